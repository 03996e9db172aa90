/*
 * Posts a notification built from a NotifyObject with its icon, title, subtext and text; a tap on
 * it opens the object's activityClass. The object's type serves both as the notification id and as
 * the PendingIntent request code.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brimevik.face.filter.inface.fcm.local.bean.NotifyObject;
import com.face.secret.faceapp.R;

/**
 * Posts the notifications the push and alarm services describe with a NotifyObject.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "notify";

    /**
     * Posts the object's notification under its type as id; a tap opens its activityClass.
     */
    public static void notifyByAlarmByReceiver(Context context, NotifyObject object) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward; creating the channel again on
        // each call with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the context that posts the notification may not be an
        // activity.
        Intent intent = new Intent(context, object.activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Since type is the request code, each type gets its own PendingIntent; UPDATE_CURRENT
        // replaces the intent of an earlier one with the same type.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, object.type, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A second notification with the same type, for example 3, replaces the first one still
        // showing; auto-cancel removes it once it is tapped.
        manager.notify(object.type, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(object.icon)
                .setContentTitle(object.title)
                .setSubText(object.subText)
                .setContentText(object.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
