/*
 * Abstract camera engine base that forwards both the view callback and the engine callback to its
 * parent and gives subclasses one shared logger.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class CameraEngineBase extends CameraEngine {

    private final static String TAG = "sw";

    /**
     * Shared by every subclass through the "sw" tag.
     */
    protected static final CameraLogger LOG = CameraLogger.create(TAG);

    @SuppressWarnings("WeakerAccess")
    public CameraEngineBase(@NonNull com.otaliastudios.cameraview.engine.CameraEngine.Callback viewCallback, @NonNull CameraEngine.Callback callback) {
        super(viewCallback, callback);
    }
}
