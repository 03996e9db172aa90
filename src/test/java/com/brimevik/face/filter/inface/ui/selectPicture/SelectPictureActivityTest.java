/*
 * Tests the picture picking screen with native graphics. start writes a 40x20 JPEG, half red and
 * half blue, with an EXIF turn of 90 degrees, opens the activity on its file Uri with a
 * requestCode, and returns the private binding read by reflection. The rotation test then reads
 * pixels from the shown bitmap, the picker test feeds content Uris from PickerProvider, and the
 * confirm test polls for the scanning screen and checks what was stored.
 */
package com.brimevik.face.filter.inface.ui.selectPicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.exifinterface.media.ExifInterface;

import com.brimevik.face.filter.inface.ui.scanning.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySelectPictureBinding;
import unnamed.BitmapUtils;
import unnamed.SpUtils;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {
    private SelectPictureActivity activity;

    /** Opens a picked 40x20 JPEG, left red and right blue, whose EXIF says to turn it 90 degrees. */
    private ActivitySelectPictureBinding start(int requestCode) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 20 to 39 turn blue, so the left half stays red and the right half is blue.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) bitmap.setPixel(x, y, Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps colours close to pure red and blue, so the thresholds in
            // bottomRightBlue hold after compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation is written after compressing, as compress writes no EXIF; saveAttributes
        // rewrites the file in place.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                .setData(Uri.fromFile(file)).putExtra("requestCode", requestCode);
        activity = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        // The binding is a private field, so reflection reads it; the field also stays in activity
        // for later checks.
        return ReflectionHelpers.getField(activity, "binding");
    }

    private static Bitmap shown(ActivitySelectPictureBinding binding) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) binding.ivSelectPicture.getDrawable()).getBitmap();
    }

    private static boolean bottomRightBlue(Bitmap bitmap) {
        // Samples three pixels in from the bottom-right corner, away from edge pixels that JPEG
        // blending can mix.
        int pixel = bitmap.getPixel(bitmap.getWidth() - 3, bitmap.getHeight() - 3);
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    @Test
    public void pickedPictureShowsUprightAndRotateCyclesWithoutStacking() throws Exception {
        ActivitySelectPictureBinding binding = null;
        // Both request codes must show the picture turned upright.
        for (int requestCode : new int[]{2, 3}) {
            binding = start(requestCode);
            // Turning 40x20 by 90 degrees gives a 20-wide, 40-high picture, with the blue right
            // half now at the bottom.
            assertEquals("request code " + requestCode, 20, shown(binding).getWidth());
            assertTrue(bottomRightBlue(shown(binding)));
        }
        // Each click adds 90 degrees to the upright picture: from 20 wide it goes 40, 20, 40, then
        // back to 20 after the fourth click, which shows turns don't stack.
        int[] widths = {40, 20, 40, 20}; // 90, 180, 270, 0 from the upright picture
        // The blue half moves bottom, left, top, right, bottom as each click turns it clockwise,
        // so the bottom-right sample is blue only on the third and fourth click.
        boolean[] blue = {false, false, true, true};
        for (int step = 0; step < 4; step++) {
            binding.ivRotate.performClick();
            assertEquals(widths[step], shown(binding).getWidth());
            assertEquals("step " + step, blue[step], bottomRightBlue(shown(binding)));
        }
    }

    /** A document picker's answers: a row without the file path column, or no row. */
    public static class PickerProvider extends ContentProvider {
        /**
         * Collects every cursor handed out so the test can check afterwards that the activity
         * closed each one.
         */
        static final List<Cursor> answered = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only a display name column is offered; paths ending in named get one row, any other
            // path gets none.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            if (uri.getPath().endsWith("named")) cursor.addRow(new Object[]{"picked.jpg"});
            answered.add(cursor);
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickerAnswerWithoutPathOpensEmptyAndClosesItsCursors() {
        // Registers the provider under the picker authority used by the Uris below.
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        for (String path : new String[]{"named", "none"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                    .setData(Uri.parse("content://picker/" + path)).putExtra("requestCode", 2);
            activity = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
            // In both cases no bitmap is loaded.
            assertNull(activity.mBitmap);
        }
        for (Cursor cursor : PickerProvider.answered) assertTrue(cursor.isClosed());
    }

    @Test
    public void closeFinishes() throws Exception {
        start(2).ivClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmCropsFrameStoresAndOpensScanning() throws Exception {
        ActivitySelectPictureBinding binding = start(2);
        binding.ivConfirm.performClick();
        Intent next = null;
        // Confirm does not start the next screen at once, so the loop idles the main looper every
        // 10 ms for up to 30 s until an activity is started.
        for (int i = 0; i < 3000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ScanningActivity.class.getName(), next.getComponent().getClassName());
        Bitmap face = BitmapUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString("KEY_FACE_PHOTO"));
        // The stored face is cropped to the confirm frame's size.
        assertEquals(binding.ivConfirmFrame.getWidth(), face.getWidth());
        assertEquals(binding.ivConfirmFrame.getHeight(), face.getHeight());
        // Confirm also stores the unlock background that FirstUnlockActivity later shows.
        assertNotNull(BitmapUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString("KEY_UNLOCK_BG")));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Oldify/Base/base.jpg").isFile());
    }
}
