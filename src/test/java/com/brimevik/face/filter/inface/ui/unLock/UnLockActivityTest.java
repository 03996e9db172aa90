/*
 * Robolectric check that the unlock screen comes up with its tips text visible and set to the
 * unlock_tips string, and its ad button visible.
 */
package com.brimevik.face.filter.inface.ui.unLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.face.secret.faceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnLockActivityTest {
    @Test
    public void opensAndShowsItsLayout() {
        // setup() runs create, start and resume, so isShown reflects views that are attached and
        // laid out.
        UnLockActivity activity = Robolectric.buildActivity(UnLockActivity.class).setup().get();
        TextView tips = activity.findViewById(R.id.tips_text);
        assertTrue(tips.isShown());
        assertEquals(activity.getString(R.string.unlock_tips), tips.getText().toString());
        assertTrue(activity.findViewById(R.id.ad_button).isShown());
    }
}
