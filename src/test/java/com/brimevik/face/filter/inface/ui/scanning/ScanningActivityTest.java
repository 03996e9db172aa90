/*
 * Tests the scanning screen, which sends the saved photo to a local FaceppServer and then opens
 * the next screen or shows a failure dialog. It also holds the shared helpers jpeg, writePhoto and
 * waitFor that the oldify and first-unlock tests call. Setup points RetrofitClient's STAND_IN
 * property at the server and pauses the Choreographer, so frames run only as waitFor advances the
 * main looper's clock. Teardown restores the property and VipUtils.enableVipCheck, which tests
 * here change.
 */
package com.brimevik.face.filter.inface.ui.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.inface.ui.firstUnlock.FirstUnlockActivity;
import com.brimevik.face.filter.inface.ui.oldify.OldifyActivity;
import com.face.secret.faceapp.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.FaceppServer;
import unnamed.RetrofitClient;
import unnamed.SpUtils;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {
    /**
     * Captured at class load, "" when unset, so teardown can restore the value seen before any
     * test ran.
     */
    private static final String STAND_IN_BEFORE = System.getProperty(RetrofitClient.STAND_IN, "");
    private FaceppServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new FaceppServer().start();
        System.setProperty(RetrofitClient.STAND_IN, server.hosts());
        // The scan line's two animations start each other without end: frames follow the clock,
        // which waitFor moves.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.setProperty(RetrofitClient.STAND_IN, STAND_IN_BEFORE);
        // The merge test turns the check off for its VIP pass, and this static would otherwise
        // leak into later tests.
        VipUtils.enableVipCheck = true;
    }

    /** A shaded JPEG (a face to the stand-in) or one of one colour (no face). */
    public static byte[] jpeg(boolean face) throws Exception {
        // 120 wide by 160 high, with every pixel starting at the same colour.
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        // With face false the outer condition fails at once, so the image keeps its single
        // starting colour.
        for (int y = 0; face && y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                // Red is twice x, green is y and blue is fixed at 90; for example x=10, y=20 gives
                // red 20, green 20, blue 90, and the largest values, 238 and 159, stay within one
                // byte each.
                image.setRGB(x, y, (x * 2) << 16 | y << 8 | 90);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The photo as the capture screen leaves it: base.jpg and KEY_FACE_PHOTO. */
    public static void writePhoto(boolean face) throws Exception {
        // The same base.jpg path that SelectPictureActivityTest checks after confirm; mkdirs
        // creates the folders on first use.
        File file = new File(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(face));
        }
        // The photo is also kept Base64-encoded in preferences, so both copies the scan reads
        // exist.
        SpUtils.getInstance("sp_time_camera").put("KEY_FACE_PHOTO", Base64.encodeToString(jpeg(face), Base64.DEFAULT));
    }

    /** Runs the main looper until done holds (at most 30 s) while worker threads reach the stand-in. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 rounds of 25 ms gives the 30 s cap: each round advances the looper clock by
        // 25 ms, running due messages and frames, and sleeps 25 ms of real time so network threads
        // can progress.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // Runs anything already due after the last check; on timeout nothing throws here, so the
        // caller's assertions report the failure.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mergeOpensFirstUnlockOrAgingResult() throws Exception {
        writePhoto(true);
        // The first pass runs with the VIP check on, the second with it off.
        for (boolean vip : new boolean[]{false, true}) {
            VipUtils.enableVipCheck = !vip;
            // Cleared before each pass so the later assertion proves this scan set it.
            SpUtils.getInstance("sp_time_camera").put("KEY_FINAL_MERGE_RESULT", false);
            // Only create is run, so the text watcher is attached before start and resume can
            // change the status text.
            ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).create();
            ScanningActivity activity = controller.get();
            List<String> texts = new ArrayList<>();
            ((TextView) activity.findViewById(R.id.statusText)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) { texts.add(s.toString()); }
            });
            controller.start().resume();
            if (!vip) {
                assertNotNull(((ImageView) activity.findViewById(R.id.faceImage)).getDrawable());
                // Both rings must have an animation set once the screen is resumed.
                assertNotNull(activity.findViewById(R.id.ringView1).getAnimation());
                assertNotNull(activity.findViewById(R.id.ringView2).getAnimation());
            }
            waitFor(activity::isFinishing);
            if (!vip) {
                // Exactly two status changes are expected, analyzing then generating, with nothing
                // in between.
                assertEquals(List.of(activity.getString(R.string.analyzing_face), activity.getString(R.string.generating_results)), texts);
                assertTrue(SpUtils.getInstance("sp_time_camera").getBoolean("KEY_FINAL_MERGE_RESULT"));
            }
            // With the check on the scan leads to FirstUnlockActivity; with it off, straight to
            // OldifyActivity.
            assertEquals((vip ? OldifyActivity.class : FirstUnlockActivity.class).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Opens the scan screen and gives the text of the new dialog it shows. */
    private static String nextDialog() throws InterruptedException {
        // Kept so the wait below can tell a new dialog from one left by an earlier call.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(ScanningActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // The dialog is expected to be a MaterialDialog, and its content view holds the message
        // compared against string resources.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void failureCodesShowTheirDialogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A picture with no face: detect answers none (110), the merge dialog.
        writePhoto(false);
        assertEquals(app.getString(R.string.dialog_merge_fail_content), nextDialog());

        // 112, the merge dialog: the template can't be copied (a folder stands in its place)...
        writePhoto(true);
        // A folder at effect.jpg makes the template copy fail; mkdirs returning true shows nothing
        // was there before.
        File effect = new File(Environment.getExternalStorageDirectory(), "Oldify/Base/effect.jpg");
        assertTrue(effect.mkdirs());
        assertEquals(app.getString(R.string.dialog_merge_fail_content), nextDialog());
        // Removed afterwards so the next cases can copy the template again.
        assertTrue(effect.delete());
        // ...or the merge answers a gateway's error page or nothing.
        HttpServer http = ReflectionHelpers.getField(server, "server");
        for (String page : new String[]{"<html>502 Bad Gateway</html>", ""}) {
            http.removeContext("/imagepp/v1/mergeface");
            http.createContext("/imagepp/v1/mergeface", ex -> {
                byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
                // For the empty page, -1 tells HttpExchange to send no body; otherwise the exact
                // byte length is declared.
                ex.sendResponseHeaders(502, bytes.length == 0 ? -1 : bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            assertEquals(app.getString(R.string.dialog_merge_fail_content), nextDialog());
        }

        // The stand-in unreachable: 101, the network dialog.
        server.stop();
        assertEquals(app.getString(R.string.dialog_network_error), nextDialog());
        // A failed scan must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closingCancelsTheRequests() throws Exception {
        writePhoto(true);
        // Port 0 takes any free port on loopback, with a backlog of one; the socket accepts but
        // never answers, so the request hangs open.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Routes the API host to the silent socket instead of the FaceppServer.
            System.setProperty(RetrofitClient.STAND_IN, "server.example=127.0.0.1:" + silent.getLocalPort());
            // accept gives up after 5 s with an exception, so a missing request fails the test
            // instead of hanging it.
            silent.setSoTimeout(5000);
            ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).setup();
            Socket keyRequest = silent.accept();
            controller.get().findViewById(R.id.closeButton).performClick();
            assertTrue(controller.get().isFinishing());
            // Running the lifecycle to destroy is what must cancel the outstanding requests.
            controller.pause().stop().destroy();
            // The unanswered key request ends at once (end of stream), not at its 20 s timeout.
            keyRequest.setSoTimeout(5000);
            InputStream in = keyRequest.getInputStream();
            // Reading until -1 means the client closed the connection; if it stays open, the 5 s
            // read timeout throws and fails the test.
            while (in.read() != -1) {
            }
        }
    }
}
