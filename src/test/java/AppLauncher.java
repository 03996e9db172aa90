import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.inface.ui.splash.SplashActivity;
import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ConfigApiServer;
import standin.FaceppServer;
import standin.FixUserTypeServer;
import unnamed.RetrofitClient;
import unnamed.SharedPrefsHelper;
import unnamed.TimeRangeUtils;
import unnamed.VipUtils;

/**
 * The start: starts the stand-in servers, points the app at them, brings the app up under
 * Robolectric (Application, then the activity named by -Dlaunch, default the splash screen), lets
 * the main looper run and prints the screen's texts, the stand-ins' exchanges and every activity
 * that was started. Run: mvn -q test -Dtest=AppLauncher [-Dlaunch=<activity class>]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static ConfigApiServer config;
    private static FaceppServer facepp;
    private static FixUserTypeServer buyChannel;

    @BeforeClass
    public static void startStandIns() throws Exception {
        config = new ConfigApiServer().start();
        // The config API's rules for this app: the rate page stays off, the remote subscription
        // page is open all day.
        SubsScoreBean score = new SubsScoreBean();
        score.setStatus(0);
        config.addScoreRule("com.face.secret.faceapp", score);
        SubsPageConfigBean page = new SubsPageConfigBean();
        page.setSubType(2);
        page.setSubId("face_vip_weekly");
        SubsPageConfigBean.OpenTimeBean time = page.new OpenTimeBean();
        time.setStartTime("00:00");
        time.setEndTime("23:59");
        page.setOpenTime(Collections.singletonList(time));
        config.addPageConfig("com.face.secret.faceapp", page);
        facepp = new FaceppServer().start();
        buyChannel = new FixUserTypeServer().start();
        System.setProperty(RetrofitClient.STAND_IN, "api.example=" + config.address() + "," + facepp.hosts()
                + ",buychannel.example=" + buyChannel.address());
        System.out.println("== Stand-in setting: -D" + RetrofitClient.STAND_IN + "=" + System.getProperty(RetrofitClient.STAND_IN));
    }

    @AfterClass
    public static void stopStandIns() {
        config.stop();
        facepp.stop();
        buyChannel.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName() + ".onCreate ran: Firebase apps "
                + FirebaseApp.getApps(app).size() + ", first open time " + SharedPrefsHelper.get(app, "KEY_GET_FIRST_APP_TIME", 0L)
                + ", span to tomorrow " + TimeRangeUtils.getFirstTomorrowStartTimeMilli(app) + " ms, VIP " + VipUtils.isVip(app));
        String name = System.getProperty("launch", "");
        Class<? extends Activity> screen = name.isEmpty() ? SplashActivity.class : Class.forName(name).asSubclass(Activity.class);
        // Animation frames follow the app's clock, which the loop below advances.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        System.out.println("== Screen " + screen.getName() + " texts:");
        printTexts(activity.getWindow().getDecorView());
        // About six seconds of the app's clock, frame by frame, with real time for the stand-ins to answer.
        for (long t = 0; t < 6000; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            Thread.sleep(10);
        }
        print("Config API stand-in", config.exchanges);
        print("Face++ stand-in", facepp.exchanges);
        print("Buy-channel stand-in", buyChannel.exchanges);
        // Robolectric hands the started activities back newest first.
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        print("Started activities", started);
        System.out.println("== " + screen.getSimpleName() + (activity.isFinishing() ? " finished" : " still shown"));
    }

    private static void print(String title, List<String> lines) {
        System.out.println("== " + title + ":");
        for (String line : lines) {
            System.out.println("  " + line);
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
