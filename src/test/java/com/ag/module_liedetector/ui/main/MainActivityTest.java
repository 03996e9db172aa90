/*
 * Follows the path into the lie detector from the settings screen. It clicks the lie detector
 * entry, takes the intent that was started, builds MainActivity from it, and checks that start
 * opens DetectorActivity and close finishes the screen.
 */
package com.ag.module_liedetector.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.detector.DetectorActivity;
import com.brimevik.face.filter.inface.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivitySettingBinding;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void openedFromSettingsStartOpensDetectorAndCloseFinishes() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The binding is taken from the first child of the content frame, where the inflated
        // layout root sits.
        ActivitySettingBinding settingBinding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        // Flushing pending bindings first makes sure whatever the binding sets on lieDetectorView
        // is in place before the click.
        settingBinding.executePendingBindings();
        settingBinding.lieDetectorView.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // MainActivity is built from the intent settings actually sent, so it gets the same extras
        // it would in the app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.startButton).performClick();
        assertEquals(DetectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the close button's effect is checked here; the start click before it finishes
        // nothing.
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
