/*
 * Flowable that carries a fixed key, set once and exposed by getKey.
 */
package unnamed;

public abstract class KeyedFlowable<K, T> extends io.reactivex.Flowable<T> {
    final K key;

    protected KeyedFlowable(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }

}
