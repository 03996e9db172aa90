/*
 * A Provider of T that adds no members of its own.
 */
package unnamed;

public interface Factory<T> extends Provider<T> {
}
