/*
 * Starts AlarmService under Robolectric with and without a serialized NotifyObject, then inspects
 * the notification manager's shadow. A start carrying the object must post a notification built
 * from it; a start with no extra or a null intent must post nothing.
 */
package com.brimevik.face.filter.inface.fcm.local.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brimevik.face.filter.inface.fcm.local.bean.NotifyObject;
import com.brimevik.face.filter.inface.ui.unLock.UnLockActivity;
import com.face.secret.faceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs onCreate and then onStartCommand with flags 0 and start id 1, as a real start would
     * deliver. It then returns the notification manager so the test can read its shadow.
     */
    private NotificationManager start(Intent intent) {
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void startWithNotifyExtraPostsThatNotification() throws Exception {
        NotifyObject object = new NotifyObject();
        // The type doubles as the notification id: the test reads the notification back with id 7.
        object.type = 7;
        object.title = "Daily face";
        object.content = "See yourself older";
        object.activityClass = UnLockActivity.class;
        object.icon = R.mipmap.spash_icon;
        // The object travels as the string from NotifyObject.to under the extra key "KEY_NOTIFY".
        NotificationManager manager = start(new Intent(context, AlarmService.class).putExtra("KEY_NOTIFY", NotifyObject.to(object)));

        Notification n = shadowOf(manager).getNotification(7);
        assertEquals("Daily face", shadowOf(n).getContentTitle());
        assertEquals("See yourself older", shadowOf(n).getContentText());
        // Tapping the notification must open the object's activity class.
        assertEquals(UnLockActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void startWithoutExtraOrIntentPostsNothing() {
        NotificationManager manager = start(new Intent(context, AlarmService.class));
        // A second service gets a null intent with start id 2, as the system sends when it
        // restarts a sticky service. It must neither crash nor post.
        Robolectric.buildService(AlarmService.class).create().get().onStartCommand(null, 0, 2); // a sticky restart
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
