/*
 * Robolectric tests of the portrait photo page. One reaches it from the settings screen, answers
 * its album pick with a real PNG file and expects the photo view to get a drawable. The other
 * builds a front-camera JPEG whose left half is red and right half blue, hands it to the camera
 * view's first listener, and expects the shown bitmap to be mirrored. Both read the photoView
 * drawable, which is null until a picture arrives.
 */
package com.luckly.module_protrait.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.brimevik.face.filter.inface.ui.setting.SettingActivity;
import com.luckly.module_protrait.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.ActivitySettingBinding;

@RunWith(RobolectricTestRunner.class)
public class ProtraitPhotoActivityTest {

    @Test
    public void openedFromSettingsShowsThePickedPhoto() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings uses data binding, so the binding is found from the content view's first child
        // and its pending bindings are run before the click.
        ActivitySettingBinding settingBinding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        settingBinding.executePendingBindings();
        settingBinding.protraitView.performClick();
        // The portrait item must start the photo page, and that intent is used to build it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProtraitPhotoActivity.class.getName(), intent.getComponent().getClassName());

        ProtraitPhotoActivity activity = Robolectric.buildActivity(ProtraitPhotoActivity.class, intent).setup().get();
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers a gallery activity for the pick intent so it resolves in the shadowed package
        // manager before the album button is clicked.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        ImageView photo = activity.findViewById(R.id.photoView);
        assertNull(photo.getDrawable());

        activity.findViewById(R.id.albumButton).performClick();
        // The album button's pick request is recorded, not run; its intent is used to deliver the
        // result below.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // A real 8 by 8 PNG in the cache dir gives the result a file URI the page can open and
        // decode.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds RESULT_OK with the file URI into the page's result handling, as if the gallery had
        // answered.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotNull(photo.getDrawable());
    }

    /**
     * Native graphics mode gives real JPEG encoding and decoding and real pixel reads.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void frontCameraPictureShowsMirrored() throws Exception {
        ProtraitPhotoActivity activity = Robolectric.buildActivity(ProtraitPhotoActivity.class).setup().get();
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888); // left red, right blue
        halves.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) halves.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        halves.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // PictureResult and its Stub are built by reflection and filled with the front-facing JPEG
        // bytes.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.facing = Facing.FRONT;
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg.toByteArray();
        // Reads the camera view's mListeners field and calls its first listener as if a picture
        // had been taken.
        List<CameraListener> listeners = ReflectionHelpers.getField(activity.findViewById(R.id.cameraView), "mListeners");
        listeners.get(0).onPictureTaken(ReflectionHelpers.callConstructor(PictureResult.class,
                ClassParameter.from(PictureResult.Stub.class, stub)));
        ImageView photo = activity.findViewById(R.id.photoView);
        // The drawable may arrive later, so the loop sleeps 10 ms and idles the main looper up to
        // 3000 times, about 30 seconds.
        for (int i = 0; i < 3000 && photo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pixel (2,10) is in the red left half of the source; after mirroring the blue half lands
        // there, so blue must be high and red low, with margins for JPEG loss.
        int pixel = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(2, 10);
        assertTrue("mirrored", Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }
}
