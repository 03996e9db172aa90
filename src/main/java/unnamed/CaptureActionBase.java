/*
 * Runs the camera action that getAction() supplies inside this one. onStart subscribes to the
 * inner action's state changes and copies each one into this action through setState, then starts
 * the inner action. After that, each abort and capture event goes first to this action's own
 * superclass handling and then on to the inner action, but only while the inner action has not
 * completed. Every step calls getAction() again, so the callback, the start and the later events
 * reach one action only when it returns the same instance on each call.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionCallback;
import com.otaliastudios.cameraview.engine.action.ActionHolder;

/**
 * An action that runs the action {@link #getAction()} gives: it starts it, hands it the capture
 * results while it is unfinished and takes over its states.
 */
abstract class CaptureActionBase extends CameraAction {

    /**
     * The action this one runs; it is read again on each event rather than stored here.
     */
    public abstract CameraAction getAction();

    @Override
    protected void onStart(ActionHolder session) {
        super.onStart(session);
        // The callback is added before the inner action starts, so a state change made during the
        // inner onStart already reaches setState.
        getAction().addCallback(new ActionCallback() {
            @Override
            public void onActionStateChanged(Action action, int state) {
                setState(state);
            }
        });
        getAction().onStart(session);
    }

    @Override
    protected void onAbort(ActionHolder session) {
        super.onAbort(session);
        // An inner action that has already completed is not aborted a second time; this action's
        // own abort still runs first.
        if (!getAction().isCompleted()) {
            getAction().onAbort(session);
        }
    }

    @Override
    public void onCaptureStarted(ActionHolder session, CaptureRequest request) {
        super.onCaptureStarted(session, request);
        // Once the inner action completes it gets no more capture events, but this action's
        // superclass still does.
        if (!getAction().isCompleted()) {
            getAction().onCaptureStarted(session, request);
        }
    }

    @Override
    public void onCaptureProgressed(ActionHolder session, CaptureRequest request, CaptureResult result) {
        super.onCaptureProgressed(session, request, result);
        if (!getAction().isCompleted()) {
            getAction().onCaptureProgressed(session, request, result);
        }
    }

    @Override
    public void onCaptureCompleted(ActionHolder session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        if (!getAction().isCompleted()) {
            getAction().onCaptureCompleted(session, request, result);
        }
    }
}
