package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

/**
 * The camera session that runs actions: it feeds them capture results until they leave it.
 */
public interface CameraSession {
    void addAction(Action action);

    void removeAction(Action action);

    CameraCharacteristics getCharacteristics(Action action);

    TotalCaptureResult getLastResult(Action action);
}
