package unnamed;

/**
 * A value computed on the first get() and returned again by every later one.
 */
public interface Lazy<T> {
    T get();
}
