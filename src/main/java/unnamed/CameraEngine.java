package unnamed;

import androidx.annotation.NonNull;

/**
 * Base of the app's camera engines: built with the camera view's engine callback and the app's own
 * callback.
 */
public abstract class CameraEngine {

    /**
     * The app's side of an engine's events.
     */
    public interface Callback {
    }

    protected CameraEngine(@NonNull com.otaliastudios.cameraview.engine.CameraEngine.Callback viewCallback,
                           @NonNull Callback callback) {
    }
}
