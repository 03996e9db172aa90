/*
 * Holds the data for one notification and converts it to and from Java serialization, either as
 * raw bytes or as a string that can travel in a String extra. AlarmService reads that string back
 * with from.
 */
package com.brimevik.face.filter.inface.fcm.local.bean;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyObject implements Serializable {

    public List<Long> times = new ArrayList<>();    // 固定时间
    public Long firstTime; // 首次推送时间
    public Integer type; // 推送类型
    public Class<? extends Activity> activityClass; // 目标Activity
    public String param; // 参数
    public String title;
    public String subText;
    public String content;

    public int icon;

    /**
     * Reverses to: each char of the string becomes one byte again under ISO-8859-1, and the bytes
     * are then deserialized. A stream holding another type fails with ClassCastException.
     */
    public static NotifyObject from(String str) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        NotifyObject object = null;
        bais = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        ois = new ObjectInputStream(bais);
        object = (NotifyObject) ois.readObject();
        ois.close();
        bais.close();
        return object;
    }

    public static String to(NotifyObject object) throws IOException {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream out = null;
        baos = new ByteArrayOutputStream();
        out = new ObjectOutputStream(baos);
        out.writeObject(object);
        // Closing first flushes the object stream's buffered data into baos, so toByteArray sees
        // the complete stream.
        out.close();
        byte[] array = baos.toByteArray();
        // ISO-8859-1 maps every byte 0 to 255 to exactly one char and back, so no byte is lost and
        // from can rebuild the object.
        String dat = new String(array,"ISO-8859-1");
        baos.close();
        return dat;
    }

    /**
     * Same serialization as to, but returns the bytes without the string conversion.
     */
    public static byte[] toBytes(NotifyObject object) throws IOException {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream out = null;
        baos = new ByteArrayOutputStream();
        out = new ObjectOutputStream(baos);
        out.writeObject(object);
        out.close();
        byte[] array = baos.toByteArray();
        baos.close();
        return array;
    }
}
