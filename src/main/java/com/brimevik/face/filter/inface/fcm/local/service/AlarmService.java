/*
 * Started service that reads a serialized NotifyObject from the KEY_NOTIFY extra, rebuilds it and
 * passes it to NotificationHelper.notifyByAlarmByReceiver. It offers no binding.
 */
package com.brimevik.face.filter.inface.fcm.local.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brimevik.face.filter.inface.fcm.local.bean.NotifyObject;

import java.io.IOException;

import unnamed.NotificationHelper;

public class AlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart after the process died hands in no intent.
        String impl = intent == null ? null : intent.getStringExtra("KEY_NOTIFY");

        // A missing or blank extra has nothing to show, so the default start result is returned
        // without parsing.
        if(impl == null || impl.trim().length() == 0) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Unreadable data is only logged. The service still returns the default start result.
        try {
            NotifyObject o = NotifyObject.from(impl);
            NotificationHelper.notifyByAlarmByReceiver(this, o);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
