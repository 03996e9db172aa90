/*
 * Exercises the camera screen: permission requests, a front picture going into edit mode and being
 * rotated, back in both modes, confirming with and without a network, and picking from the album.
 * Most tests build the activity through start, which can grant permissions first and returns the
 * activity's view model. That gives them photoMode (1 while the take-photo controls show, 2 in
 * edit mode) and the LiveData bitmaps. Clicks go through click, which idles the main looper.
 * Picture handling is awaited by polling, and results are checked in the Base folder from base and
 * in the SpUtils store.
 */
package com.brimevik.face.filter.inface.ui.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.inface.ui.scanning.ScanningActivity;
import com.brimevik.face.filter.inface.ui.selectPicture.SelectPictureActivity;
import com.face.secret.faceapp.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.SpUtils;

/**
 * Native graphics give bitmaps real pixels, which JPEG compression, decoding, rotation and the
 * pixel colour checks below rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * Set by start, or directly by a test that grants its own permissions.
     */
    private CaptureActivity activity;

    /**
     * When granted is false nothing is granted, so the activity asks for permissions during setup.
     */
    private CaptureViewModel start(boolean granted) {
        if (granted) { // CameraView asks for RECORD_AUDIO as well
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        return ViewModelProviders.of(activity).get(CaptureViewModel.class);
    }

    /**
     * Idling after the click lets work the click posted to the main looper finish before
     * assertions.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Folder under external storage that the activity creates once permitted and removes when the
     * app closes from the camera.
     */
    private static File base() {
        return new File(Environment.getExternalStorageDirectory(), "Oldify/Base");
    }

    /**
     * Loose thresholds absorb JPEG colour drift: pure blue passes, pure red fails.
     */
    private static boolean blue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    @Test
    public void withPermissionOpensCamera() {
        assertEquals(1, start(true).photoMode);
        // With everything granted, no permission request is made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(base().isDirectory());
    }

    @Test
    public void cameraAloneStillAsksForStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The request holds exactly the one missing permission.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void refusalShowsToastAndKeepsTakePhotoControls() {
        CaptureViewModel viewModel = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED, sent for both requested permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is compared as stored in the app, character for character.
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewModel.photoMode);
        // After the refusal the screen stays in camera mode with the take-photo controls and no
        // edit controls.
        assertEquals(View.VISIBLE, visibility(R.id.takePhotoLayout));
        assertEquals(View.GONE, visibility(R.id.editLayout));
    }

    @Test
    public void frontPictureMirroredThenRotatedFromOriginalAndBackReturnsToCamera() throws Exception {
        CaptureViewModel viewModel = start(true);
        // 40 wide, 20 high: x 0–19 red, x 20–39 blue, so a horizontal flip shows at either edge.
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888); // left red, right blue
        halves.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) halves.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        halves.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.facing = Facing.FRONT;
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg.toByteArray();
        // The first listener registered on the camera view is taken as the activity's own. It is
        // handed a result marked front-facing JPEG, as the camera would send after a shot.
        List<CameraListener> listeners = ReflectionHelpers.getField(activity.findViewById(R.id.cameraView), "mListeners");
        listeners.get(0).onPictureTaken(ReflectionHelpers.callConstructor(PictureResult.class,
                ClassParameter.from(PictureResult.Stub.class, stub)));
        // The picture is handled away from the test thread. This polls up to 3000 times, idling
        // the main looper each round (about 30 s), until edit mode (2) is reached.
        for (int i = 0; i < 3000 && viewModel.photoMode != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, visibility(R.id.editLayout));
        // Pixel (2,10) is red in the source; blue there shows the front picture was flipped left
        // to right.
        assertTrue("mirrored", blue(viewModel.uiEvents.previewBitmap.getValue().getPixel(2, 10)));

        // Each click adds a quarter turn, applied to the mirrored picture rather than to the last
        // result. Step 0 (90°) moves the mirrored picture's blue left column to the top row; step
        // 1 (180°) leaves red at the left edge; step 3 is back to the mirrored picture itself.
        boolean[] firstEdgeBlue = {true, false, false, true}; // 90, 180, 270, 0 from the original
        for (int step = 0; step < 4; step++) {
            click(R.id.rotateButton);
            Bitmap rotated = viewModel.uiEvents.editBitmap.getValue();
            // Odd quarter turns (90°, 270°) stand the 40×20 picture upright, 40 high.
            assertEquals(step % 2 == 0 ? 40 : 20, rotated.getHeight());
            // Upright results are sampled on the top row, flat ones on the left column.
            int edge = step % 2 == 0 ? rotated.getPixel(10, 2) : rotated.getPixel(2, 10);
            assertEquals("step " + step, firstEdgeBlue[step], blue(edge));
        }
        // Back in edit mode returns to the take-photo controls instead of closing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.takePhotoLayout));
    }

    @Test
    public void backFromCameraClosesTheApp() {
        start(true);
        SecurityManager previous = System.getSecurityManager();
        // Lets every check pass except exit, which it turns into an exception carrying the status,
        // so System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            // Reached only if back returned without calling System.exit.
            throw new AssertionError("no System.exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restores the previous manager so later tests and the runner can exit normally.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // Closing from the camera removes the Base folder.
        assertFalse(base().exists());
    }

    @Test
    public void confirmWithoutNetworkShowsDialog() {
        start(true);
        // No active network makes the device look offline to the activity.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.confirmButton);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_network_error_title), dialog.getTitleView().getText().toString());
        // Offline, the confirm tap opens no next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void confirmCropsFrameClampedAtBottomStoresAndOpensScanning() {
        start(true);
        // The frame spans x 10 to 130, giving the 120 px width expected below.
        int bottom = activity.getWindow().getDecorView().getHeight();
        // The frame reaches 200 px past the bottom: the crop keeps the 100 px on screen.
        activity.findViewById(R.id.frameView).layout(10, bottom - 100, 130, bottom + 200);
        click(R.id.confirmButton);
        Bitmap face = BitmapUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString("KEY_FACE_PHOTO"));
        assertEquals(120, face.getWidth());
        assertEquals(100, face.getHeight());
        // The unlock background is clipped to the same 100 px height.
        assertEquals(100, BitmapUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString("KEY_UNLOCK_BG")).getHeight());
        // The face picture is also written as base.jpg into the Base folder.
        assertTrue(new File(base(), "base.jpg").isFile());
        assertEquals(ScanningActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumHandsThePickedPictureOnWithRequestCode3Or2() throws Exception {
        start(true);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName gallery = new ComponentName("gallery", "gallery.Gallery");
        // A gallery activity the package manager can resolve album intents to.
        packageManager.addActivityIfNotPresent(gallery);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // First only get-content is served (code 3), then picking too (code 2).
        IntentFilter[] filters = {new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*"), new IntentFilter(Intent.ACTION_PICK)};
        filters[1].addDataScheme("content");
        for (int i = 0; i < 2; i++) {
            // The default category is needed for an implicit start to match the filter.
            filters[i].addCategory(Intent.CATEGORY_DEFAULT);
            packageManager.addIntentFilterForActivity(gallery, filters[i]);
            click(R.id.albumButton);
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(filters[i].getAction(0), request.intent.getAction());
            // 3 - i gives code 3 on the first round and 2 on the second, once picking is also
            // served.
            assertEquals(3 - i, request.requestCode);
            // Returns the picked picture as the gallery would. The activity must then open
            // SelectPictureActivity with that same request code and data.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SelectPictureActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3 - i, next.getIntExtra("requestCode", -1));
            assertEquals(picture, next.getData());
        }
    }
}
