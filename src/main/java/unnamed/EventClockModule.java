package unnamed;

/**
 * Provides the clock events are stamped with: one clock for the whole app.
 */
public final class EventClockModule {
    private static final EventClock EVENT_CLOCK = new EventClock() {
    };

    private EventClockModule() {
    }

    public static EventClock eventClock() {
        return EVENT_CLOCK;
    }
}
