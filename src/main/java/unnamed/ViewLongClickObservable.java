/*
 * Emits a notification each time the view is long-clicked and the callable returns true.
 * Subscribing on the main thread creates a listener that serves as both the view's long-click
 * listener and the subscriber's disposable, and disposing it removes the listener from the view.
 * The listener's return value tells the view whether the long click was consumed.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

final class ViewLongClickObservable extends Observable<Object> {
    private final Callable<Boolean> callable;
    private final View view;

    static final class  LongClickListener extends MainThreadDisposable implements View.OnLongClickListener {
        private final Observer<? super Object> observer;
        private final Callable<Boolean> callable;

        private final View view;

        LongClickListener(View view, Callable<Boolean> callable, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
            this.callable = callable;
        }

        @Override
        protected void onDispose() {
            this.view.setOnLongClickListener(null);
        }

        @Override
        public boolean onLongClick(View v) {
            // After disposal, nothing is emitted and the click is not consumed.
            if (!isDisposed()) {
                try {
                    if (this.callable.call()) {
                        this.observer.onNext(Notification.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    this.observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }

    ViewLongClickObservable(View view, Callable<Boolean> callable) {
        this.view = view;
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // When the main-thread check fails, no listener is created or attached.
        if (Preconditions.checkMainThread(observer)) {
            LongClickListener listener = new LongClickListener(this.view, this.callable, observer);
            // onSubscribe comes first so the observer holds the disposable before any long click
            // can arrive.
            observer.onSubscribe(listener);
            this.view.setOnLongClickListener(listener);
        }
    }
}
