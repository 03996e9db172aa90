/*
 * Runs several camera actions as one. The constructor keeps every child in actions and a copy in
 * pendingActions. It registers a callback on each child that removes that child from
 * pendingActions when it reports state Integer.MAX_VALUE, and completes this action once
 * pendingActions is empty. Each lifecycle call (start, capture started, progressed, completed,
 * abort) first runs the base behaviour and then goes to each unfinished child in list order.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionCallback;
import com.otaliastudios.cameraview.engine.action.ActionHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CompositeCaptureAction extends CameraAction {
    /**
     * Never shrinks, so the forwarding loops see every child and filter by isCompleted.
     */
    private final List<CameraAction> actions = new ArrayList<>();
    /**
     * Shrinks as children report Integer.MAX_VALUE; this action completes when it is empty.
     */
    private final List<CameraAction> pendingActions = new ArrayList<>();

    /**
     * With an empty list no callback is registered, so no child can ever move this action to
     * Integer.MAX_VALUE.
     */
    CompositeCaptureAction(List<CameraAction> actions) {
        this.actions.addAll(actions);
        this.pendingActions.addAll(actions);
        Iterator<CameraAction> iterator = actions.iterator();

        while (iterator.hasNext()) {
            CameraAction action = iterator.next();
            action.addCallback(new ActionCallback() {
                // this action reaches the final state once every child has reached it
                @Override
                public void onActionStateChanged(Action changedAction, int state) {
                    // Only Integer.MAX_VALUE counts as finished; any other state change leaves the
                    // child pending.
                    if (state == Integer.MAX_VALUE) {
                        CompositeCaptureAction.this.pendingActions.remove(changedAction);
                    }

                    // Runs on every callback. With children A and B, A finishing leaves [B] and
                    // nothing happens; B finishing empties the list and completes this action.
                    if (CompositeCaptureAction.this.pendingActions.isEmpty()) {
                        CompositeCaptureAction.this.setState(Integer.MAX_VALUE);
                    }
                }
            });
        }

    }

    @Override
    protected void onStart(ActionHolder session) {
        super.onStart(session);
        Iterator<CameraAction> iterator = this.actions.iterator();

        while (iterator.hasNext()) {
            CameraAction it = iterator.next();
            // Finished children are skipped, so they get no further lifecycle calls.
            if (!it.isCompleted()) {
                it.onStart(session);
            }
        }

    }

    @Override
    public void onCaptureCompleted(ActionHolder session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        Iterator<CameraAction> iterator = this.actions.iterator();

        while (iterator.hasNext()) {
            CameraAction it = iterator.next();
            if (!it.isCompleted()) {
                it.onCaptureCompleted(session, request, result);
            }
        }

    }

    @Override
    public void onCaptureProgressed(ActionHolder session, CaptureRequest request, CaptureResult result) {
        super.onCaptureProgressed(session, request, result);
        Iterator<CameraAction> iterator = this.actions.iterator();

        while (iterator.hasNext()) {
            CameraAction it = iterator.next();
            if (!it.isCompleted()) {
                it.onCaptureProgressed(session, request, result);
            }
        }

    }

    @Override
    public void onCaptureStarted(ActionHolder session, CaptureRequest request) {
        super.onCaptureStarted(session, request);
        Iterator<CameraAction> iterator = this.actions.iterator();

        while (iterator.hasNext()) {
            CameraAction it = iterator.next();
            if (!it.isCompleted()) {
                it.onCaptureStarted(session, request);
            }
        }

    }

    @Override
    protected void onAbort(ActionHolder session) {
        super.onAbort(session);
        Iterator<CameraAction> iterator = this.actions.iterator();

        while (iterator.hasNext()) {
            CameraAction it = iterator.next();
            if (!it.isCompleted()) {
                it.onAbort(session);
            }
        }

    }
}
