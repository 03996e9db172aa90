/*
 * Wraps one camera action and aborts it when a capture completes after the timeout has passed
 * since this action started.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.ActionHolder;

class TimeoutCaptureAction extends CaptureActionBase {
    private long startTime;
    private long timeoutMillis;
    private CameraAction action;

    TimeoutCaptureAction(long timeoutMillis, CameraAction action) {
        this.timeoutMillis = timeoutMillis;
        this.action = action;
    }

    @Override
    protected void onStart(ActionHolder session) {
        // The clock starts here, so the timeout is measured from start and not from construction.
        this.startTime = System.currentTimeMillis();
        super.onStart(session);
    }

    @Override
    public CameraAction getAction() {
        return this.action;
    }

    @Override
    public void onCaptureCompleted(ActionHolder session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // Checked only on capture completion, so the abort can come late. For example, with a
        // start at 1000 and a timeoutMillis of 500, the first completed capture after 1500
        // triggers it.
        if (!this.isCompleted() && System.currentTimeMillis() > this.startTime + this.timeoutMillis) {
            this.getAction().abort(session);
        }

    }
}
