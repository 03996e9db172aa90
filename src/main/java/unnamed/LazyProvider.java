/*
 * Memoizing provider that calls a wrapped provider at most once and caches its result using
 * double-checked locking. lazy and provider wrap an input only when it is not already of the
 * needed kind. The first get() stores the result, then drops the wrapped provider so it can be
 * collected; later calls return the cached value without locking.
 */
package unnamed;

public final class LazyProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Private marker object, so even a null result counts as initialized.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instanceValue = UNINITIALIZED;

  private LazyProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    // An input that already implements Lazy is returned unwrapped, so nothing gets wrapped twice.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new LazyProvider<>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
    Preconditions.checkNotNull(provider);
    if (provider instanceof LazyProvider) {
      return provider;
    }
    return new LazyProvider<>(provider);
  }

  @Override
  public T get() {
    Object result = instanceValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instanceValue;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // instanceValue is read again because a recursive get() on this thread can enter the
          // same lock and store a value first. reentrantCheck allows that only if both results are
          // the same object.
          instanceValue = reentrantCheck(instanceValue, result);

          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * A current value equal to UNINITIALIZED or of type Sentinel counts as unset; any other value
   * must be identical to the new one, or an IllegalStateException is thrown.
   */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    boolean isReentrant =
        currentInstance != UNINITIALIZED && !(currentInstance instanceof Sentinel);
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
