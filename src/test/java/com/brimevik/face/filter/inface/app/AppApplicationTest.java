/*
 * Checks what the application's onCreate leaves behind: Firebase set up, a stored first-open time,
 * the span to the next midnight, the push-VIP flag and the buy-channel check. Robolectric has
 * already run onCreate once when a test starts. Later tests edit preferences and call onCreate
 * again to see how it reacts to an older first-open time.
 */
package com.brimevik.face.filter.inface.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.tensor.buychannel.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import unnamed.BuychannelChecker;
import unnamed.SharedPrefsHelper;
import unnamed.TimeRangeUtils;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    /**
     * The application Robolectric created for this test, with onCreate already run.
     */
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchStoresOpenTimeAndSpanToTomorrow() {
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        long first = SharedPrefsHelper.get(app, "KEY_GET_FIRST_APP_TIME", 0L);
        // The stored first-open time must lie within a minute of a fresh network-time reading.
        assertTrue(Math.abs(TimeRangeUtils.getNetTime().getTime() - first) < 60_000);
        // Expected span: the next local 00:00 after the open time, minus the open time. For
        // example, an open at 22:30 gives 5,400,000 ms.
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(first);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The span is taken from a second reading of the clock, a moment after the open time.
        assertEquals(midnight.getTimeInMillis() - first, TimeRangeUtils.getFirstTomorrowStartTimeMilli(app), 30_000);
        assertFalse(SharedPrefsHelper.get(app, "KEY_IS_GET_PUSH_VIP", false));
    }

    @Test
    public void laterLaunchSetsPushVipOnlyPastTheSpan() {
        long span = TimeRangeUtils.getFirstTomorrowStartTimeMilli(app);
        // First open one minute short of a full span ago: with a span of 3,600,000 ms it is set to
        // now minus 3,540,000, so the span has not passed and the flag stays false.
        SharedPrefsHelper.put(app, "KEY_GET_FIRST_APP_TIME", TimeRangeUtils.getNetTime().getTime() - span + 60_000);
        app.onCreate();
        assertFalse(SharedPrefsHelper.get(app, "KEY_IS_GET_PUSH_VIP", false));

        // One second past the span, for example now minus 3,601,000, so onCreate now sets the
        // flag.
        SharedPrefsHelper.put(app, "KEY_GET_FIRST_APP_TIME", TimeRangeUtils.getNetTime().getTime() - span - 1000);
        app.onCreate();
        assertTrue(SharedPrefsHelper.get(app, "KEY_IS_GET_PUSH_VIP", false));
    }

    @Test
    public void startRunsTheBuyChannelCheck() throws Exception {
        ReflectionHelpers.setStaticField(BuychannelChecker.class, "instance", null); // a checker left by an earlier test
        app.onCreate();
        // The request to the closed stand-in port fails, and the check still marks itself done.
        SharedPreferences prefs = ChannelManager.getInstance(app).getSharedPreferences(app);
        // Waits at most 3000 rounds of 10 ms, about 30 s, for the background check to write its
        // flag.
        for (int i = 0; i < 3000 && !prefs.getBoolean("check_server_buy", false); i++) {
            Thread.sleep(10);
        }
        assertTrue(prefs.getBoolean("check_server_buy", false));
    }
}
