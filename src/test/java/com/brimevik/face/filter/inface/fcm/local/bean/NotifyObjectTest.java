/*
 * Serializes a NotifyObject with every field filled in through NotifyObject.to, reads it back with
 * from, and compares the fields one by one.
 */
package com.brimevik.face.filter.inface.fcm.local.bean;

import static org.junit.Assert.assertEquals;

import com.brimevik.face.filter.inface.fcm.ui.FcmRecActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyObjectTest {
    @Test
    public void toAndFromGiveBackTheSameObject() throws Exception {
        NotifyObject object = new NotifyObject();
        object.times.addAll(Arrays.asList(1000L, 2000L));
        object.firstTime = 500L;
        object.type = 2;
        object.activityClass = FcmRecActivity.class;
        // Non-ASCII characters check that the text comes back unchanged through the serialized
        // form.
        object.title = "Tëst ♥";
        object.content = "body";
        object.icon = 42;

        NotifyObject back = NotifyObject.from(NotifyObject.to(object));
        assertEquals(object.times, back.times);
        assertEquals(object.firstTime, back.firstTime);
        assertEquals(object.type, back.type);
        // The activity class must come back as the same Class object, not just a matching name.
        assertEquals(FcmRecActivity.class, back.activityClass);
        assertEquals(object.title, back.title);
        assertEquals(object.content, back.content);
        // The icon is a plain int resource id and must survive unchanged.
        assertEquals(42, back.icon);
    }
}
