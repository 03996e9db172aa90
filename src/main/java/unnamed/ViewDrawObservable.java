/*
 * Turns each draw pass of a view into an Rx event. Subscribing on the main thread creates a
 * disposable that is also a draw listener, hands it to the observer, and registers it. The
 * listener emits Notification.INSTANCE on each onDraw until disposal, when the listener removes
 * itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewDrawObservable extends Observable<Object> {
    private final View view;

    ViewDrawObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // When the call is not on the main thread the check fails and no listener is registered.
        if (Preconditions.checkMainThread(observer)) {
            ViewDrawObservable.ViewDrawDisposable disposable = new ViewDrawObservable.ViewDrawDisposable(this.view, observer);
            // The observer gets its disposable before the listener is added, so it can dispose
            // before the first draw event.
            observer.onSubscribe(disposable);
            this.view.getViewTreeObserver().addOnDrawListener(disposable);
        }

    }

    static final class ViewDrawDisposable extends MainThreadDisposable implements ViewTreeObserver.OnDrawListener {
        private final View view;
        private final Observer<? super Object> observer;

        ViewDrawDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            this.view.getViewTreeObserver().removeOnDrawListener(this);
        }

        @Override
        public void onDraw() {
            // Guards against a draw that arrives after disposal but before the listener has been
            // removed.
            if (!this.isDisposed()) {
                this.observer.onNext(Notification.INSTANCE);
            }

        }
    }
}
