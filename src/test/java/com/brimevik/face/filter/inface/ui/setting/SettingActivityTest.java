/*
 * Tests the settings screen: the VIP entry's look and target, the feedback and document rows, and
 * back. open builds the activity and takes the data binding of the content view's first child, so
 * each test must set preferences before calling it. tapVipEntry clicks the entry and reports the
 * started activity's class name, or null when nothing started.
 */
package com.brimevik.face.filter.inface.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dalroria.vip.view.activity.CommonSubsVipActivity;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivitySettingBinding;
import unnamed.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SettingActivity settings;
    private ActivitySettingBinding binding;

    private void open() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        binding = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        // Applies bound values now instead of on the next frame, so visibility assertions see the
        // preference state.
        binding.executePendingBindings();
    }

    private String tapVipEntry() {
        binding.vipEntryView.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Consumes the started intent, so repeated taps each see only their own start.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void vipUserSeesStatusAndCannotTapTheEntry() {
        // Set before open, since the binding reads it when the screen is built.
        SharedPrefsHelper.put(context, "subs", true);
        open();
        assertEquals(View.VISIBLE, binding.vipStatusView.getVisibility());
        assertEquals(View.GONE, binding.vipTipView.getVisibility());
        assertEquals(View.GONE, binding.vipArrowView.getVisibility());
        assertFalse(binding.vipEntryView.isClickable());
        // A VIP user's tap starts nothing.
        assertNull(tapVipEntry());
    }

    @Test
    public void entryOpensOneVipPageInTheCodesOrder() {
        open();
        assertEquals(View.GONE, binding.vipStatusView.getVisibility());
        assertEquals(View.VISIBLE, binding.vipTipView.getVisibility());
        assertEquals(View.VISIBLE, binding.vipArrowView.getVisibility());
        assertTrue(binding.vipEntryView.isClickable());

        // With no flags set, the entry opens CommonVipActivity.
        assertEquals(CommonVipActivity.class.getName(), tapVipEntry());

        Map<String, String> allDay = new HashMap<>();
        // A span around the whole day (read leniently), so that every minute lies strictly inside.
        allDay.put("startTime", "-1:00");
        allDay.put("endTime", "24:01");
        // The time window is stored as a list of maps with startTime and endTime keys.
        SharedPrefsHelper.putDataList(context, "KEY_OPEN_SUBS_OPEN_TIMES", Collections.singletonList(allDay));
        // Both the window and the remote flag are needed for CommonSubsVipActivity.
        SharedPrefsHelper.put(context, "KEY_OPEN_SUBS_REMOTE_VIP", true);
        assertEquals(CommonSubsVipActivity.class.getName(), tapVipEntry());

        // With the rate flag added on top, the rate page wins, so it is checked before the
        // subscription page.
        SharedPrefsHelper.put(context, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        assertEquals(RateVipActivity.class.getName(), tapVipEntry());
    }

    @Test
    public void feedbackAndDocStartTheirTargetsAndBackFinishes() {
        open();
        binding.feedbackView.performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // Feedback sends a mailto intent with ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        binding.docView.performClick();
        Intent doc = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, doc.getAction());
        // The document row opens a web address with ACTION_VIEW.
        assertTrue(doc.getData().toString().startsWith("https://docs.google.com/"));

        binding.backView.performClick();
        assertTrue(settings.isFinishing());
    }
}
