/*
 * Hands built RemoteMessages straight to MyFirebaseMessagingService.onMessageReceived and inspects
 * the posted notifications. A push with a notification part must post one that opens
 * FcmRecActivity; a data-only push must post none.
 */
package com.brimevik.face.filter.inface.fcm.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.brimevik.face.filter.inface.fcm.ui.FcmRecActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The service is created and its onCreate run once per test instance, so each test starts with
     * no notifications.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private NotificationManager notifications() {
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushWithNotificationPostsOneOpeningTheOffer() {
        // The gcm.n. keys make RemoteMessage carry a notification part with this title and body.
        Bundle push = new Bundle();
        push.putString("from", "sender");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Limited offer");
        push.putString("gcm.n.body", "One hour left");
        service.onMessageReceived(new RemoteMessage(push));

        // Only the first posted notification is checked.
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Limited offer", shadowOf(n).getContentTitle());
        assertEquals("One hour left", shadowOf(n).getContentText());
        assertEquals(FcmRecActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushWithDataOnlyPostsNone() {
        // Only a data key besides the sender, so the message has no notification part.
        Bundle push = new Bundle();
        push.putString("from", "sender");
        push.putString("offer", "year");
        service.onMessageReceived(new RemoteMessage(push));

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
