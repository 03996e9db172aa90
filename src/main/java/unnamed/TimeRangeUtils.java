package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Times and spans the start-up and VIP rules compare.
 */
public class TimeRangeUtils {
    private static final String KEY_FIRST_TOMORROW_START = "KEY_FIRST_TOMORROW_START_TIME_MILLI";

    /**
     * The current time. It is read from the device clock; no time server is asked.
     */
    public static Date getNetTime() {
        return new Date();
    }

    public static long getTotalMillisecondByDays(int days) {
        return days * 24L * 60 * 60 * 1000;
    }

    /**
     * Stores the span from the given time to the start of the next day.
     */
    public static void setFirstTomorrowStartTimeMilli(Context context, Date date) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(date);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        SharedPrefsHelper.put(context, KEY_FIRST_TOMORROW_START, tomorrow.getTimeInMillis() - date.getTime());
    }

    public static long getFirstTomorrowStartTimeMilli(Context context) {
        return SharedPrefsHelper.get(context, KEY_FIRST_TOMORROW_START, 0L);
    }

    /**
     * Whether the time lies strictly between begin and end.
     */
    public static boolean belongCalendar(Date time, Date begin, Date end) {
        Calendar date = Calendar.getInstance();
        date.setTime(time);
        Calendar after = Calendar.getInstance();
        after.setTime(begin);
        Calendar before = Calendar.getInstance();
        before.setTime(end);
        return date.after(after) && date.before(before);
    }
}
