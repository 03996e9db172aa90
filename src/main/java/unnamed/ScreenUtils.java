package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.Camera;

/**
 * Screen size and the legacy camera (android.hardware.Camera) helpers. The capture screen shoots
 * through CameraView, which owns the camera, so no legacy camera is opened and the preview and
 * picture calls have nothing to act on.
 */
public class ScreenUtils {
    private static int sCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getCameraID() {
        return sCameraID;
    }

    public static void setSafeToTakePicture(boolean safe) {
    }

    public static void startPreview() {
    }

    public static void stopPreview() {
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
    }

    /**
     * The rotation the camera preview needs to appear upright for the activity's display rotation
     * (0 when the device has no such camera).
     */
    public static int calculateCameraPreviewOrientation(Activity activity) {
        if (sCameraID >= Camera.getNumberOfCameras()) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(sCameraID, info);
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
