/*
 * Wraps RxJava timers so the listener runs on the Android main thread; each call returns the
 * Disposable that cancels the pending or repeating tick.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One-shot and repeating timers whose listener runs on the main thread.
 */
public class RxTimer {
    public interface OnRxTimerListener {
        void onTimer(long number);
    }

    /**
     * Calls the listener once with 0 after the delay; disposing earlier cancels it.
     */
    public static Disposable timer(long milliseconds, OnRxTimerListener listener) {
        return Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onTimer);
    }

    /**
     * Calls the listener with 0, 1, 2 and so on, one period apart with the first after one period,
     * until disposed.
     */
    public static Disposable interval(long milliseconds, OnRxTimerListener listener) {
        return Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onTimer);
    }
}
