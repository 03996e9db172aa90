package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

class TimeoutCaptureAction extends CaptureActionBase {
    private long startTime;
    private long timeoutMillis;
    private CameraAction action;

    TimeoutCaptureAction(long timeoutMillis, CameraAction action) {
        this.timeoutMillis = timeoutMillis;
        this.action = action;
    }

    @Override
    protected void onStart(CameraSession session) {
        this.startTime = System.currentTimeMillis();
        super.onStart(session);
    }

    @Override
    public CameraAction getAction() {
        return this.action;
    }

    @Override
    public void onCaptureCompleted(CameraSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        if (!this.isCompleted() && System.currentTimeMillis() > this.startTime + this.timeoutMillis) {
            this.getAction().abort(session);
        }

    }
}
