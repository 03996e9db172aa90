/*
 * Turns clicks on one view into an Observable that emits a shared placeholder item for each click.
 * A subscription must happen on the main thread. It installs a listener that forwards clicks until
 * disposed, and disposal removes the view's click listener.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewClickObservable extends Observable<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override protected void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread, checkMainThread sends the observer an error and returns false, so
        // no listener is set.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        ViewClickDisposable listener = new ViewClickDisposable(view, observer);
        // The disposable is handed over before the listener is set, so the observer can dispose
        // before any click arrives.
        observer.onSubscribe(listener);
        // Replaces any existing click listener on the view, so only one subscriber receives clicks
        // at a time.
        view.setOnClickListener(listener);
    }

    static final class ViewClickDisposable extends MainThreadDisposable
            implements View.OnClickListener {

        private final View view;
        private final Observer<? super Object> observer;

        ViewClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override protected void onDispose() {
            // MainThreadDisposable runs this on the main thread, where changing a view's listeners
            // is permitted.
            view.setOnClickListener(null);
        }

        @Override public void onClick(View view) {
            // Guards against a click that is delivered after dispose but before the listener is
            // removed.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
