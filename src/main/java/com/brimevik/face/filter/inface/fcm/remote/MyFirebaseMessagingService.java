/*
 * Receives Firebase Cloud Messaging messages. It logs the sender and any data payload, then turns
 * the notification part's title and body into a NotifyObject that opens FcmRecActivity and passes
 * it to NotificationHelper. Messages carrying only data are logged but produce no notification.
 * Token refreshes are logged without the token value.
 */
package com.brimevik.face.filter.inface.fcm.remote;

import com.brimevik.face.filter.inface.fcm.local.bean.NotifyObject;
import com.brimevik.face.filter.inface.fcm.ui.FcmRecActivity;
import com.face.secret.faceapp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.DebugLog;
import unnamed.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        DebugLog.d(TAG,"From: " + remoteMessage.getFrom());

        if(remoteMessage.getData().size() > 0) {
            DebugLog.d(TAG,"Message data payload: " + remoteMessage.getData());
        }

        // Only the notification part drives a notification. A null title or body is passed on as
        // it is.
        if(remoteMessage.getNotification() != null) {
            DebugLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        // 不在日志中输出令牌内容
        DebugLog.d(TAG,"Refreshed token");
    }

    /**
     * Builds an object with type 2, firstTime 0, empty subText and an empty times list. It then
     * hands the object to the same helper AlarmService uses.
     */
    private void showNotification(String title, String content) {
        NotifyObject object = new NotifyObject();
        object.type = 2;
        object.title = title;
        object.subText = "";
        object.content = content;
        object.firstTime = 0L;
        object.activityClass = FcmRecActivity.class;
        object.icon = R.mipmap.spash_icon;
        NotificationHelper.notifyByAlarmByReceiver(this,object);
    }
}
