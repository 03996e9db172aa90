/*
 * Robolectric tests of the buy-channel check that FeatureInitializer.init starts, run against a
 * local server that answers a user type per device id. A system property set for the whole class
 * points requests at that server and is restored afterwards. Before each test, requests in flight
 * are awaited, the channel prefs are cleared and the checker's static instance is cleared by
 * reflection so the check can run again. A last test covers the adwords parser chain and a user
 * built from conversion data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.tensor.buychannel.BuychannelUtils;
import com.tensor.buychannel.ChannelManager;
import com.tensor.buychannel.bean.Buychannel;
import com.tensor.buychannel.bean.UserTypeInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.FixUserTypeServer;

@RunWith(RobolectricTestRunner.class)
public class BuychannelCheckerTest {
    /**
     * The earlier property value, empty if unset, put back after the class.
     */
    private static final String STAND_IN_BEFORE = System.getProperty(RetrofitClient.STAND_IN, "");
    private static FixUserTypeServer server;
    private Application app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FixUserTypeServer().start();
        System.setProperty(RetrofitClient.STAND_IN, "buychannel.example=" + server.address());
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty(RetrofitClient.STAND_IN, STAND_IN_BEFORE);
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = ChannelManager.getInstance(app).getSharedPreferences(app);
        // The app's start may have begun a check; waiting first keeps its late write from landing
        // after the clear.
        awaitRequests(); // the check the app's start ran
        prefs.edit().clear().commit();
        resetChecker();
    }

    @Test
    public void serverTypeReplacesStoredTypeOncePerInstall() throws Exception {
        // The server answers by ANDROID_ID, so this id picks up the type 801 put next.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "user-1");
        server.putUserType("user-1", 801);
        FeatureInitializer.init(app);
        awaitRequests();
        assertEquals("801", BuychannelUtils.getBuychannel(app).getSecondUserType());
        assertTrue(prefs.getBoolean("check_server_buy", false));

        // After a finished check the 'check_server_buy' flag stays in prefs, so a new checker
        // makes no call and 801 stays although the server now answers 802.
        server.putUserType("user-1", 802);
        resetChecker();
        FeatureInitializer.init(app);
        assertEquals(0, HttpClient.CLIENT.dispatcher().runningCallsCount());
        assertEquals("801", BuychannelUtils.getBuychannel(app).getSecondUserType());
    }

    @Test
    public void answer800AndErrorsLeaveStoredTypeButMarkDone() throws Exception {
        // Type 5 is stored and user-2 has no entry on the server; the test expects that answer to
        // keep type 5 yet still set the done flag.
        Buychannel stored = new Buychannel();
        stored.setSecondUserType("5");
        prefs.edit().putString("buychannel_set", stored.toJsonStr()).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "user-2");
        FeatureInitializer.init(app);
        awaitRequests();
        assertEquals("5", BuychannelUtils.getBuychannel(app).getSecondUserType());
        assertTrue(prefs.getBoolean("check_server_buy", false));

        // Clearing only the flag and the instance lets the check run again; port 1 on localhost
        // makes the request fail, and finally points the property back at the server even if init
        // throws.
        prefs.edit().remove("check_server_buy").commit();
        resetChecker();
        System.setProperty(RetrofitClient.STAND_IN, "buychannel.example=127.0.0.1:1");
        try {
            FeatureInitializer.init(app);
            awaitRequests();
        } finally {
            System.setProperty(RetrofitClient.STAND_IN, "buychannel.example=" + server.address());
        }
        assertEquals("5", BuychannelUtils.getBuychannel(app).getSecondUserType());
        assertTrue(prefs.getBoolean("check_server_buy", false));
    }

    @Test
    public void adwordsParserAndUser() {
        // In these cases only the pair with both the adwords source and the ab_google channel
        // gives ADWORDS_AUTO; a pair missing either falls to the successor, which returns null.
        UserTypeParser parser = new AdwordsAutoUserTypeParser();
        parser.setSuccessor(new UserTypeParser() {
            @Override
            public UserTypeInfo.SecondUserType parseData(TrackingInfo data) {
                return null;
            }
        });
        assertEquals(UserTypeInfo.SecondUserType.ADWORDS_AUTO,
                parser.parseData(new TrackingInfo("google adwords", "AB_Google")));
        assertEquals(null, parser.parseData(new TrackingInfo("Google Adwords", "fb")));
        assertEquals(null, parser.parseData(new TrackingInfo("Facebook Ads", "ab_google")));

        // The user built from conversion data for campaign-7 counts as userbuy and gives that
        // campaign as its ab channel.
        AdwordsAutoUser user = new AdwordsAutoUser(new AppContextHolder(RuntimeEnvironment.getApplication(),
                new AppflyerUserBase.AppflyerConversionDataBean("campaign-7")));
        assertEquals(UserTypeInfo.SecondUserType.ADWORDS_AUTO, user.getSecondUserType());
        assertEquals(UserTypeInfo.UserType.userbuy, user.getUserType());
        assertEquals("campaign-7", user.getAbChannel());
    }

    private static void resetChecker() throws Exception {
        // Clears the private static instance so the next init builds a new checker.
        Field instance = BuychannelChecker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void awaitRequests() throws InterruptedException {
        // Polls every 20 ms for at most 500 rounds, about 10 seconds, until no call is running or
        // queued; on timeout it returns without failing.
        for (int i = 0; i < 500 && HttpClient.CLIENT.dispatcher().runningCallsCount()
                + HttpClient.CLIENT.dispatcher().queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }
}
