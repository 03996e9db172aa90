package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * A step run against a camera session, following its capture results until it completes
 * (state {@link Integer#MAX_VALUE}).
 */
public interface Action {
    int getState();

    void start(CameraSession session);

    void abort(CameraSession session);

    void addCallback(ActionCallback callback);

    void removeCallback(ActionCallback callback);

    void onCaptureStarted(CameraSession session, CaptureRequest request);

    void onCaptureProgressed(CameraSession session, CaptureRequest request, CaptureResult result);

    void onCaptureCompleted(CameraSession session, CaptureRequest request, TotalCaptureResult result);
}
