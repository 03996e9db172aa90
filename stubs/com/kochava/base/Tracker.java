// Stand-in for Kochava's ad tracking SDK (com.kochava.base.Tracker, not served here): it logs the
// events it is sent instead of reporting them.
package com.kochava.base;

import android.util.Log;

public class Tracker {

    public static void sendEvent(Event event) {
        Log.i("Tracker", "sendEvent " + event.text);
    }

    public static class Event {
        private final StringBuilder text = new StringBuilder();

        public Event(int eventType) {
            text.append("type=").append(eventType);
        }

        public Event setPrice(double price) {
            text.append(" price=").append(price);
            return this;
        }

        public Event setName(String name) {
            text.append(" name=").append(name);
            return this;
        }

        public Event setGooglePlayReceipt(String receiptJson, String signature) {
            text.append(" receipt=").append(receiptJson);
            return this;
        }
    }
}
