/*
 * Tests the aging screen against a local FaceppServer that RetrofitClient reaches through its
 * STAND_IN property. Each test starts with a base photo, a face in KEY_AGING_FACE and
 * KEY_FINAL_MERGE_RESULT set, then drives the age seek bar, compare, save and back controls.
 * release imitates a finger lifted from the bar and blocks, through ScanningActivityTest.waitFor,
 * until the screen either re-enables the bar or shows a dialog. Results are read back from the
 * "sp_time_camera" preferences held in sp.
 */
package com.brimevik.face.filter.inface.ui.oldify;

import static com.brimevik.face.filter.inface.ui.scanning.ScanningActivityTest.jpeg;
import static com.brimevik.face.filter.inface.ui.scanning.ScanningActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.brimevik.face.filter.inface.ui.customize.CompareDialog;
import com.brimevik.face.filter.inface.ui.scanning.ScanningActivityTest;
import com.face.secret.faceapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.FaceppServer;
import unnamed.RetrofitClient;
import unnamed.SpUtils;

// Saving hands the picture to MediaStore, which decodes it: that needs real graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class OldifyActivityTest {
    /**
     * Read once when the class loads, with "" when unset, so the after-method can put the earlier
     * value back for later tests in the same JVM.
     */
    private static final String STAND_IN_BEFORE = System.getProperty(RetrofitClient.STAND_IN, "");
    private FaceppServer server;
    private ActivityController<OldifyActivity> controller;
    private OldifyActivity activity;
    private SpUtils sp;

    @Before
    public void openWithMergedFace() throws Exception {
        server = new FaceppServer().start();
        // The property has to point at the server before setup, since the activity's requests read
        // it.
        System.setProperty(RetrofitClient.STAND_IN, server.hosts());
        ScanningActivityTest.writePhoto(true);
        sp = SpUtils.getInstance("sp_time_camera");
        // Seeded before setup because the opening image is taken from this key; the first test
        // keeps it as the cache for level 1.
        sp.put("KEY_AGING_FACE", Base64.encodeToString(jpeg(true), Base64.DEFAULT));
        sp.put("KEY_FINAL_MERGE_RESULT", true);
        controller = Robolectric.buildActivity(OldifyActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.setProperty(RetrofitClient.STAND_IN, STAND_IN_BEFORE);
    }

    /** Releases the seek bar at progress and waits for the face or the failure dialog. */
    private void release(int progress) throws InterruptedException {
        SeekBar bar = activity.findViewById(R.id.ageSeekBar);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is invoked directly
        // with the bar as a release would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The bar is disabled while a merge runs, so it coming back enabled means the face
        // arrived; a dialog means the merge failed.
        waitFor(() -> bar.isEnabled() || ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void seekBarBandsAskForLevelsAndMergesAreCached() throws Exception {
        String opened = sp.getString("KEY_AGING_FACE");
        assertNotNull(((ImageView) activity.findViewById(R.id.resultImage)).getDrawable());

        // Progress 9 falls in band 0, which is not the opening face, so the stored face must
        // change.
        release(9);
        assertEquals(0, sp.getInt("KEY_AGING_LEVEL", -1));
        assertNotEquals(opened, sp.getString("KEY_AGING_FACE"));

        // Progress 25 maps to level 2, whose merge is cached under KEY_AGING_FACE_SIXTY and also
        // copied to KEY_AGING_FACE.
        release(25);
        assertEquals(2, sp.getInt("KEY_AGING_LEVEL", -1));
        String merged = sp.getString("KEY_AGING_FACE_SIXTY");
        assertFalse(merged.isEmpty());
        assertEquals(merged, sp.getString("KEY_AGING_FACE"));

        // Cache hits: level 1 is the face the screen opened with, level 2 needs no stand-in.
        server.stop();
        release(10);
        assertEquals(opened, sp.getString("KEY_AGING_FACE"));
        // Progress 39 still maps to level 2, so 25 through 39 share one band.
        release(39);
        assertEquals(merged, sp.getString("KEY_AGING_FACE"));
        assertEquals(2, sp.getInt("KEY_AGING_LEVEL", -1));
        // No dialog proves neither release above reached the stopped server.
        assertNull(ShadowDialog.getLatestDialog());

        // Level 3 is not cached: with the stand-in gone its merge fails and the dialog shows.
        release(40);
        // Progress 40 starts band 3, so the band edges traced here are 9/10, 39/40.
        assertEquals(3, sp.getInt("KEY_AGING_LEVEL", -1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failureWhilePausedUnlocksTheBarWithoutDialog() throws Exception {
        // With the server stopped the merge started below is bound to fail.
        server.stop();
        SeekBar bar = activity.findViewById(R.id.ageSeekBar);
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The bar is disabled as soon as the release is handled, before any answer returns.
        assertFalse(bar.isEnabled());
        // Pausing before the failure arrives checks that a failure landing while paused only
        // unlocks the bar and shows no dialog.
        controller.pause();
        waitFor(bar::isEnabled);
        assertTrue(bar.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void compareSaveAndBack() {
        // The compare dialog must show both the result and the base image.
        activity.findViewById(R.id.compareButton).performClick();
        CompareDialog dialog = (CompareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.compareResultImage)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(R.id.compareBaseImage)).getDrawable());

        // Saving goes through MediaStore, which needs the native graphics mode set on the class.
        activity.findViewById(R.id.saveButton).performClick();
        assertEquals(activity.getString(R.string.save_picture_success), ShadowToast.getTextOfLatestToast());
        // The saved file's path is kept in KEY_AGING_FACE_PATH, and a non-zero length shows bytes
        // were written.
        assertTrue(new File(sp.getString("KEY_AGING_FACE_PATH")).length() > 0);

        activity.findViewById(R.id.backButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        // Back does not just finish: it starts CaptureActivity with backToMain set to true.
        assertTrue(intent.getBooleanExtra("backToMain", false));
    }
}
