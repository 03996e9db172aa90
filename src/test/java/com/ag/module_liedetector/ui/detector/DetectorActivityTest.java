/*
 * Drives the lie-detector screen under Robolectric by touching the back image and checking the
 * timer text and three light images. setUp builds a fresh activity each time and fetches the view
 * model held in its store, so a test can read or set the result field directly. A result shows
 * only when a press lasts through five seconds of main-looper time before the release.
 */
package com.ag.module_liedetector.ui.detector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ag.module_liedetector.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DetectorActivityTest {
    /**
     * Layout resource ids of the light drawables; the light images are compared against the id
     * that each drawable's shadow records it was created from.
     */
    private static final int YELLOW = R.mipmap.lie_light_yellow, GREEN = R.mipmap.lie_light_green, RED = R.mipmap.lie_light_red;

    private DetectorActivity activity;
    private DetectorViewModel viewModel;
    private TextView text;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DetectorActivity.class).setup().get();
        viewModel = ViewModelProviders.of(activity).get(DetectorViewModel.class);
        text = activity.findViewById(R.id.timerText);
    }

    /**
     * Down time, event time and coordinates are all zero, so the action is the only thing that
     * changes between calls.
     */
    private void touch(int action) {
        activity.findViewById(R.id.backImage).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Holds the back image, sets the result meanwhile, lets the heart-beat animation end, releases. */
    private void holdUntilFinished(int result) {
        touch(MotionEvent.ACTION_DOWN);
        // The result is set after the press, because a press resets it to 0 (see the first test),
        // so a value set before pressing would be lost.
        viewModel.result = result;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP);
    }

    /**
     * Checks the left, right and close images in that order against the expected resource ids.
     */
    private void assertLights(int left, int right, int close) {
        int[] ids = {R.id.leftImage, R.id.rightImage, R.id.closeImage};
        int[] expected = {left, right, close};
        for (int i = 0; i < 3; i++) {
            ImageView light = activity.findViewById(ids[i]);
            assertEquals(expected[i], shadowOf(light.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * A shown result is visible text with the matching string and colour, plus the matching
     * arrangement of lights.
     */
    private void assertResult(int textId, String colour, int left, int right, int close) {
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(activity.getString(textId), text.getText().toString());
        assertEquals(Color.parseColor(colour), text.getCurrentTextColor());
        assertLights(left, right, close);
    }

    /**
     * After a finished hold with code 1, a new press resets the result to 0, hides the text and
     * puts the lights back to yellow, green, red. A release straight away, even with five seconds
     * idled afterwards, still shows no text.
     */
    @Test
    public void pressClearsResultAndReleaseBeforeTheEndShowsNone() {
        holdUntilFinished(1);
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(0, viewModel.result);
        assertEquals(View.GONE, text.getVisibility());
        assertLights(YELLOW, GREEN, RED);

        touch(MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, text.getVisibility());
    }

    /**
     * Code 1 gives truth in #7ED321 with lights green, yellow, red. Code 2 gives lie in #E32F45
     * with lights red, green, yellow.
     */
    @Test
    public void eachResultCodeSetsItsTextColourAndLights() {
        holdUntilFinished(1);
        assertResult(R.string.truth, "#7ED321", GREEN, YELLOW, RED);
        holdUntilFinished(2);
        assertResult(R.string.lie, "#E32F45", RED, GREEN, YELLOW);
        // None set: a coin flip shows one of the two, with its own colour and lights.
        holdUntilFinished(0);
        // Code 0 can show either answer, so the shown text picks which full set of colour and
        // lights to expect.
        if (text.getText().toString().equals(activity.getString(R.string.truth))) {
            assertResult(R.string.truth, "#7ED321", GREEN, YELLOW, RED);
        } else {
            assertResult(R.string.lie, "#E32F45", RED, GREEN, YELLOW);
        }
    }
}
