package unnamed;

/**
 * Marks a provider's value as not yet set.
 */
public final class Sentinel {
}
