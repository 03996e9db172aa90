// Stand-in for the MVVMHabit framework's BaseViewModel (not served by any registry): an
// AndroidViewModel that asks its activity, through UIChangeLiveData, to start screens or finish.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import unnamed.SingleLiveEvent;

public class BaseViewModel<M> extends AndroidViewModel {
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void startActivity(Class<?> clz) {
        send(getUC().startActivityEvent, clz);
    }

    public void finish() {
        send(getUC().finishEvent, null);
    }

    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    /**
     * Called when the activity is destroyed.
     */
    public void onDestroy() {
    }

    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Class<?>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
