/*
 * Opens FcmRecActivity with RxJava's computation scheduler swapped for a TestScheduler, so the
 * countdown moves only when a test advances it. It checks the effects of opening the screen, the
 * countdown wrapping around, the close path, and a subscribe tap when billing is unavailable.
 * Views are reached through the data binding of the layout root.
 */
package com.brimevik.face.filter.inface.fcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.BaseBinding;
import unnamed.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FcmRecActivityTest {
    /**
     * Virtual clock: time passes only through advanceTimeBy in tick.
     */
    private final TestScheduler clock = new TestScheduler();
    private FcmRecActivity activity;
    private BaseBinding binding;

    @Before
    public void setUp() {
        // The handler must be installed before the activity is built, so timers started during
        // setup already use the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        activity = Robolectric.buildActivity(FcmRecActivity.class).setup().get();
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @After
    public void tearDown() {
        // Resets RxJava's global hooks so later tests get the normal schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void openingRecordsEventAndFlagAndShakesBothButtons() {
        // The opening event is checked through the log lines written under the StatisticUtil2 tag.
        assertTrue(ShadowLog.getLogsForTag("StatisticUtil2").stream().anyMatch(l -> l.msg.startsWith("event FC01")));
        assertTrue(SharedPrefsHelper.get(activity, "KEY_IS_GET_PUSH_VIP", false));
        assertNotNull(binding.subscribeButton.getAnimation());
        assertNotNull(binding.closeButton.getAnimation());
    }

    @Test
    public void countdownRunsDownFromSixtyMinutesAndWraps() {
        // The countdown starts at 60:00. One second shows 59:59, 3599 more (3600 in all) show
        // 00:00, and one more wraps back to 59:59.
        assertTime("60", "00");
        tick(1);
        assertTime("59", "59");
        tick(3599);
        assertTime("00", "00");
        tick(1);
        assertTime("59", "59");
    }

    @Test
    public void closeFinishesAndOpensCapture() {
        binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
        // Closing also starts the capture screen.
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscribeWithBillingUnavailableBuysNothing() {
        // The first idle runs work queued during setup, so the click meets the billing state the
        // activity reached.
        shadowOf(Looper.getMainLooper()).idle();
        binding.subscribeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No stored "subs" flag, no dialog and no finish: nothing was bought.
        assertFalse(SharedPrefsHelper.get(activity, "subs", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    /**
     * Moves the virtual clock, runs the main looper so work posted there happens, and flushes the
     * bindings so the text views show the new values.
     */
    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();
    }

    private void assertTime(String minutes, String seconds) {
        // Minutes and seconds are joined so a failure shows both at once.
        assertEquals(minutes + ":" + seconds, binding.minuteTextView.getText() + ":" + binding.secondTextView.getText());
    }
}
