/*
 * Base for camera actions that keep an integer state, notify registered callbacks on each change,
 * and leave the session once the state reaches Integer.MAX_VALUE. start adds the action to the
 * holder. It then calls onStart at once if a last capture result exists; otherwise it sets a
 * pending flag so the next onCaptureStarted calls it. abort removes the action and, if it is not
 * yet completed, runs onAbort and then moves to the completed state. Subclasses drive progress
 * through setState and read camera characteristics through the stored session.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionCallback;
import com.otaliastudios.cameraview.engine.action.ActionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public abstract class CameraAction implements Action  {

    private final List<ActionCallback> callbacks = new ArrayList<>();
    private int state;
    private ActionHolder session;
    private boolean pendingCapture;

    @Override
    public final int getState() {
        return state;
    }

    /**
     * Callbacks fire only on a real change. Reaching MAX_VALUE removes the action from the stored
     * session field and calls onFinish, so that field must be set before completion.
     */
    protected final void setState(int state) {
        if (state != this.state) {
            this.state = state;
            for (ActionCallback callback : callbacks) {
                callback.onActionStateChanged(this, this.state);
            }
            // Integer.MAX_VALUE marks the completed state
            if (this.state == Integer.MAX_VALUE) {
                session.removeAction(this);
                onFinish(session);
            }
        }
    }

    @Override
    public final void abort(ActionHolder session) {
        session.removeAction(this);
        if (!isCompleted()) {
            onAbort(session);
            // Completion goes through setState, so callbacks and onFinish still run, using the
            // stored session rather than the abort argument.
            setState(Integer.MAX_VALUE);
        }
        pendingCapture = false;
    }

    @Override
    public void addCallback(ActionCallback callback) {
        // A duplicate callback is ignored; a new one receives the current state immediately
        // instead of waiting for the next change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            callback.onActionStateChanged(this, getState());
        }
    }

    @Override
    public void removeCallback(ActionCallback callback) {
        callbacks.remove(callback);
    }

    protected void onFinish(ActionHolder session) {
        // do nothing
    }

    protected void onAbort(ActionHolder session) {
        // do nothing
    }

    protected void onStart(ActionHolder session) {
        setSession(session);
    }

    /**
     * 设置会话
     */
    protected void setSession(ActionHolder session) {
        this.session = session;
    }

    /**
     * Whether this action is completed, that is, its state is {@link Integer#MAX_VALUE}.
     *
     * @return true if action completed
     */
    public boolean isCompleted() {
        return state == Integer.MAX_VALUE;
    }

    protected ActionHolder getSession() {
        return session;
    }

    /**
     * Returns the fallback when the characteristics the session reports for this action have no
     * value for the key.
     */
    protected <T> T getCharacteristic(CameraCharacteristics.Key<T> key, T fallback) {
        CameraCharacteristics characteristics = session.getCharacteristics(this);
        T value = characteristics.get(key);
        return value == null ? fallback : value;
    }

    @Override
    public void onCaptureStarted(ActionHolder session, CaptureRequest request) {
        // Only the first capture start after a deferred start triggers onStart; clearing the flag
        // keeps later captures from calling it again.
        if (pendingCapture) {
            onStart(session);
            pendingCapture = false;
        }
    }

    @Override
    public void onCaptureProgressed(ActionHolder session, CaptureRequest request, CaptureResult result) {
        // do nothing
    }

    @Override
    public void onCaptureCompleted(ActionHolder session, CaptureRequest request, TotalCaptureResult result) {
        // do nothing
    }

    @Override
    public final void start(ActionHolder session) {
        this.session = session;
        this.session.addAction(this);
        if (session.getLastResult(this) != null) {
            // A result is already there, so take the session now.
            onStart(session);
        } else {
            // Signal that we need an update.
            pendingCapture = true;
        }
    }
}
