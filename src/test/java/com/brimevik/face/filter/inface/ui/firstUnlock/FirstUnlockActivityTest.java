/*
 * Robolectric tests for FirstUnlockActivity: each test seeds preferences, builds the activity
 * through setup, then clicks or presses back and checks which activity the shadow records as
 * started next. The VIP button's target depends on a preference read at click time, so one
 * activity instance can open two different pages.
 */
package com.brimevik.face.filter.inface.ui.firstUnlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.widget.ImageView;

import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.brimevik.face.filter.inface.ui.scanning.ScanningActivityTest;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.face.secret.faceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedPrefsHelper;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class FirstUnlockActivityTest {

    /**
     * Pops the most recently started intent from the shadow. A call made when nothing was started
     * throws a NullPointerException on getComponent.
     */
    private static String nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backgroundShowsAndVipOpensOneVipPageInOrder() throws Exception {
        // The background must be stored Base64-encoded before the activity is built, because setup
        // is when the screen reads it into unlockImage.
        SpUtils.getInstance("sp_time_camera").put("KEY_UNLOCK_BG",
                Base64.encodeToString(ScanningActivityTest.jpeg(true), Base64.DEFAULT));
        FirstUnlockActivity activity = Robolectric.buildActivity(FirstUnlockActivity.class).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.unlockImage)).getDrawable());
        // The unlock seek bar is expected to stay disabled, so it can't be dragged to unlock.
        assertFalse(activity.findViewById(R.id.seekBar).isEnabled());

        activity.findViewById(R.id.vipButton).performClick();
        assertEquals(CommonVipActivity.class.getName(), nextActivity(activity));
        // The activity is not rebuilt, so the switch to RateVipActivity shows the flag is checked
        // on each click.
        SharedPrefsHelper.put(activity, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        activity.findViewById(R.id.vipButton).performClick();
        assertEquals(RateVipActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void skipAndBackOpenCapture() {
        FirstUnlockActivity activity = Robolectric.buildActivity(FirstUnlockActivity.class).setup().get();
        activity.findViewById(R.id.skipButton).performClick();
        assertEquals(CaptureActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());

        // A new activity is needed because the first one is already finishing after skip.
        activity = Robolectric.buildActivity(FirstUnlockActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(CaptureActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
    }
}
