/*
 * Singleton factory that supplies EventClockModule's EventClock through both get and a static
 * method, failing with a message when the module returns null.
 */
package unnamed;

public final class EventClockFactory implements Factory<EventClock> {
    private static final EventClockFactory INSTANCE = new EventClockFactory();

    public static EventClockFactory create() {
        return INSTANCE;
    }

    public static EventClock eventClock() {
        return Preconditions.checkNotNull(EventClockModule.eventClock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventClock get() {
        return eventClock();
    }
}
