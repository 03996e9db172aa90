/*
 * Robolectric tests of library classes in this package, each driven directly without a screen. The
 * camera action tests run actions against Session, an ActionHolder that only records which actions
 * are added and removed, so a test sees when an action joins or leaves; Step counts its aborts.
 * The other tests build camera2 characteristics for two cameras and read the supported options
 * from them, check provider caching and instance identity, read back a gzip-moved file, and count
 * view events before and after disposing observers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.CamcorderProfile;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Every getter returns null and applyBuilder does nothing, so these tests exercise only the
     * action bookkeeping.
     */
    static class Session implements ActionHolder {
        final List<Action> actions = new ArrayList<>();

        @Override public void addAction(Action action) { actions.add(action); }
        @Override public void removeAction(Action action) { actions.remove(action); }
        @Override public CameraCharacteristics getCharacteristics(Action action) { return null; }
        @Override public TotalCaptureResult getLastResult(Action action) { return null; }
        @Override public CaptureRequest.Builder getBuilder(Action action) { return null; }
        @Override public void applyBuilder(Action source) { }
        @Override public void applyBuilder(Action source, CaptureRequest.Builder builder) { }
    }

    /**
     * Counts onAbort calls so a test can check an action is aborted once.
     */
    static class Step extends CameraAction {
        int aborts;

        @Override protected void onAbort(ActionHolder session) { aborts++; }
    }

    /**
     * start followed by onCaptureStarted puts the step into the session's action list at state 0.
     */
    private static Step started(Session session) {
        Step step = new Step();
        step.start(session);
        step.onCaptureStarted(session, null);
        return step;
    }

    @Test
    public void cameraActionsReportStatesLeaveSessionAndAbortOnce() {
        Session session = new Session();
        List<Integer> states = new ArrayList<>();
        Step step = started(session);
        // Adding a callback reports the current state 0 at once.
        step.addCallback((action, state) -> states.add(state));
        assertEquals(Arrays.asList(step), session.actions);
        step.setState(1);
        step.setState(1);
        // The repeated setState(1) is not reported again; Integer.MAX_VALUE, which the tests treat
        // as completion, is reported and removes the step from the session.
        step.setState(Integer.MAX_VALUE);
        assertEquals(Arrays.asList(0, 1, Integer.MAX_VALUE), states);
        assertTrue(session.actions.isEmpty());

        Step aborted = started(session);
        // The second abort is ignored: onAbort runs once and the step counts as completed, while
        // the step that completed normally was never aborted.
        aborted.abort(session);
        aborted.abort(session);
        assertEquals(1, aborted.aborts);
        assertTrue(aborted.isCompleted());
        assertEquals(0, step.aborts);
    }

    @Test
    public void compositeCompletesWithAllChildrenAndTimeoutAbortsChild() throws Exception {
        Session session = new Session();
        Step first = new Step();
        Step second = new Step();
        // The composite completes only once every child reaches Integer.MAX_VALUE, and then it
        // leaves the session.
        CompositeCaptureAction composite = new CompositeCaptureAction(Arrays.asList(first, second));
        composite.start(session);
        composite.onCaptureStarted(session, null);
        first.setState(Integer.MAX_VALUE);
        assertFalse(composite.isCompleted());
        second.setState(Integer.MAX_VALUE);
        assertTrue(composite.isCompleted());
        assertTrue(session.actions.isEmpty());

        Step child = new Step();
        // With a 1500 ms limit, a capture completion before then leaves the child running; after
        // 1700 ms the next completion aborts the child once and completes the timeout action.
        TimeoutCaptureAction timeout = new TimeoutCaptureAction(1500, child);
        timeout.start(session);
        timeout.onCaptureStarted(session, null);
        timeout.onCaptureCompleted(session, null, null);
        assertFalse(child.isCompleted());
        Thread.sleep(1700);
        timeout.onCaptureCompleted(session, null, null);
        assertEquals(1, child.aborts);
        assertTrue(timeout.isCompleted());
        assertTrue(session.actions.isEmpty());
    }

    @Test
    public void cameraCapabilitiesFromCamera2() throws Exception {
        // The back camera has auto white balance, a flash with the auto-flash AE mode, one JPEG
        // size of 4000x3000 and two sizes added without a format; the front camera sets only its
        // facing.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AWB_MODE_AUTO});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES, new int[0]); // read unchecked, as devices list it
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, new Size(4000, 3000))
                .addOutputSize(new Size(1920, 1080))
                .addOutputSize(new Size(3840, 2160))
                .build());
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", back);
        shadowOf(manager).addCamera("1", front);
        // A 1080p camcorder profile for camera 0 sized 1920 by 1080.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_1080P, 0, 0, 0, 30, 1920, 1080, 0, 0, 0, 0));

        // Expected: both facings; OFF and AUTO flash; the JPEG size as the only picture size,
        // returned as 3000x4000; video sizes only 1080x1920, matching the 1080p profile, with
        // 3840x2160 left out; JPEG as the only picture format; and YUV_420_888 for frame
        // processing.
        CameraCapabilities options = new CameraCapabilities(manager, "0", true, ImageFormat.JPEG);
        assertEquals(new HashSet<>(Arrays.asList(Facing.BACK, Facing.FRONT)), new HashSet<>(options.getSupportedFacing()));
        assertEquals(new HashSet<>(Arrays.asList(Flash.OFF, Flash.AUTO)), new HashSet<>(options.getSupportedFlash()));
        assertEquals(Arrays.asList(new com.otaliastudios.cameraview.size.Size(3000, 4000)),
                new ArrayList<>(options.getSupportedPictureSizes()));
        assertEquals(Arrays.asList(new com.otaliastudios.cameraview.size.Size(1080, 1920)),
                new ArrayList<>(options.getSupportedVideoSizes()));
        assertEquals(Arrays.asList(PictureFormat.JPEG), new ArrayList<>(options.getSupportedPictureFormats()));
        assertTrue(options.getSupportedFrameProcessingFormats().contains(ImageFormat.YUV_420_888));
        try {
            // With the flag false, asking for RAW_SENSOR must throw IllegalStateException; the
            // back camera lists no RAW_SENSOR size.
            new CameraCapabilities(manager, "0", false, ImageFormat.RAW_SENSOR);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void providers() {
        int[] calls = new int[1];
        // Each call returns a new array holding the call count, so identity shows caching: the
        // lazy wrapper calls the provider once and returns the same object twice.
        Provider<Object> provider = () -> new Object[]{calls[0]++};
        Lazy<Object> lazy = LazyProvider.lazy(provider);
        assertSame(lazy.get(), lazy.get());
        assertEquals(1, calls[0]);

        RepositoryFactory factory = RepositoryFactory.create(() -> new DataSource() { }, () -> new DataSource() { },
                () -> new Settings() { }, () -> new Mapper() { });
        // The factory builds a new repository on each get.
        assertNotSame(factory.get(), factory.get());

        // The event-clock factory gives the same instance as the module's eventClock.
        assertSame(EventClockModule.eventClock(), EventClockFactory.create().get());
    }

    @Test
    public void gzipFileStoreCompressesWhatItMoves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File working = new File(context.getCacheDir(), "events.tmp");
        try (FileOutputStream out = new FileOutputStream(working)) {
            out.write("hello events".getBytes("UTF-8"));
        }
        // move compresses the working file into batch1.gz and deletes the original; reading it
        // back through GZIPInputStream must give the same text.
        File moved = new GzipFileStore(context, working, ".gz", "sent").move("batch1");
        assertFalse(working.exists());
        assertEquals("batch1.gz", moved.getName());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new FileInputStream(moved))) {
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
        }
        assertEquals("hello events", bytes.toString("UTF-8"));
    }

    @Test
    public void viewObservablesEmitUntilDisposed() {
        View view = new View(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        TestObserver<Object> clicks = new ViewClickObservable(view).test();
        TestObserver<Object> draws = new ViewDrawObservable(view).test();
        // The long-click predicate returns true, so the long click is handled and performLongClick
        // returns true while subscribed.
        TestObserver<Object> longClicks = new ViewLongClickObservable(view, () -> true).test();
        view.performClick();
        view.getViewTreeObserver().dispatchOnDraw();
        assertTrue(view.performLongClick());
        // After dispose, clicks, draws and long clicks emit nothing and the long click is no
        // longer handled, so each observer holds exactly one value.
        clicks.dispose();
        draws.dispose();
        longClicks.dispose();
        view.performClick();
        view.getViewTreeObserver().dispatchOnDraw();
        assertFalse(view.performLongClick());
        clicks.assertValueCount(1);
        draws.assertValueCount(1);
        longClicks.assertValueCount(1);
    }
}
