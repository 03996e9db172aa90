/*
 * Tests the splash screen's startup: two config requests to a local ConfigApiServer, the flags
 * stored from their answers, and the activities started once the five-second animation ends, plus
 * the push-click shortcut. Setup routes the API host through RetrofitClient's STAND_IN property,
 * runs RxJava IO work on the calling thread and pauses the Choreographer; teardown undoes all
 * three. launch idles the main looper so answers are applied before assertions, and started drains
 * the shadow's queue back into start order.
 */
package com.brimevik.face.filter.inface.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.inface.fcm.ui.FcmRecActivity;
import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.dalroria.vip.view.activity.FirstVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.face.secret.faceapp.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.ConfigApiServer;
import unnamed.RetrofitClient;
import unnamed.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Read at class load, "" when unset, so teardown restores the earlier value.
     */
    private static final String STAND_IN_BEFORE = System.getProperty(RetrofitClient.STAND_IN, "");
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ConfigApiServer().start();
        // Routes the API host to the local server's address.
        System.setProperty(RetrofitClient.STAND_IN, "api.example=" + server.address());
        // The requests run at once on the calling thread; their answers still go through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Animation frames run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Removes the trampoline handler so later tests get the normal IO scheduler.
        RxJavaPlugins.reset();
        System.setProperty(RetrofitClient.STAND_IN, STAND_IN_BEFORE);
        server.stop();
    }

    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs the answers posted to the main looper, so the flags are stored once launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Plays the 5-second splash animation out: each frame moves it on by one frame delay. */
    private static void playAnimation() {
        // Steps the clock one frame delay at a time until 5100 ms is covered, slightly past the 5
        // s animation so its end callback runs; with a delay of d ms that is ceil(5100 / d) steps.
        for (long t = 0; t < 5100; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    /** The started activities' class names, in the order they were started. */
    private static List<String> started(SplashActivity splash) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            // getNextStartedActivity hands back the most recent start first, so inserting at index
            // 0 restores start order; the queue is emptied, so a later call sees only later
            // starts.
            names.add(0, i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void answersSetKeysThenCaptureAndRatePageStart() {
        SubsScoreBean score = new SubsScoreBean();
        // A score status of 1 is what sets KEY_OPEN_RATE_VIP_FUNCTION.
        score.setStatus(1);
        server.addScoreRule(app.getPackageName(), score);
        SubsPageConfigBean config = new SubsPageConfigBean();
        config.setSubType(2);
        config.setSubId("weekly_sub");
        // OpenTimeBean is an inner class, so it is created through the config instance.
        SubsPageConfigBean.OpenTimeBean time = config.new OpenTimeBean();
        time.setStartTime("08:00");
        time.setEndTime("20:00");
        config.setOpenTime(Collections.singletonList(time));
        server.addPageConfig(app.getPackageName(), config);

        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertNotNull(splash.findViewById(R.id.icon_view).getAnimation());
        assertNotNull(splash.findViewById(R.id.app_name_view).getAnimation());
        // Exactly two requests reach the server, score and page config.
        assertEquals(2, server.exchanges.size());
        assertTrue(SharedPrefsHelper.get(app, "KEY_OPEN_RATE_VIP_FUNCTION", false));
        assertTrue(SharedPrefsHelper.get(app, "KEY_OPEN_SUBS_REMOTE_VIP", false));
        assertEquals("weekly_sub", SharedPrefsHelper.get(app, "KEY_OPEN_SUBS_SUBID_VIP", ""));
        assertEquals("08:00", ((Map<?, ?>) SharedPrefsHelper.getDataList(app, "KEY_OPEN_SUBS_OPEN_TIMES").get(0)).get("startTime"));

        // Nothing starts until the animation has played out.
        assertTrue(started(splash).isEmpty());
        playAnimation();
        // Capture starts first, then the rate page.
        assertEquals(Arrays.asList(CaptureActivity.class.getName(), RateVipActivity.class.getName()), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void errorAnswerSetsKeysFalseAndFirstVipPageStarts() {
        // Both flags start true so the test shows an error answer resets them to false.
        SharedPrefsHelper.put(app, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        SharedPrefsHelper.put(app, "KEY_OPEN_SUBS_REMOTE_VIP", true);

        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertFalse(SharedPrefsHelper.get(app, "KEY_OPEN_RATE_VIP_FUNCTION", true));
        assertFalse(SharedPrefsHelper.get(app, "KEY_OPEN_SUBS_REMOTE_VIP", true));

        playAnimation();
        // With both flags false, the first VIP page follows capture, and the guide is marked as
        // shown.
        assertEquals(Arrays.asList(CaptureActivity.class.getName(), FirstVipActivity.class.getName()), started(splash));
        assertTrue(SharedPrefsHelper.get(app, "KEY_HAS_SHOWED_VIP_GUIDE", false));
    }

    @Test
    public void pushClickActionStartsPushOfferAndClosesSplash() {
        // With the push click action, only FcmRecActivity starts and the splash finishes without
        // playing the animation.
        SplashActivity splash = launch(new Intent(app, SplashActivity.class).putExtra("click_action", "open_push_vip"));
        assertEquals(Collections.singletonList(FcmRecActivity.class.getName()), started(splash));
        assertTrue(splash.isFinishing());
    }
}
