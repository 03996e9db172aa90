/*
 * Three-argument function that may throw any checked exception.
 */
package unnamed;

public interface TriFunction<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
