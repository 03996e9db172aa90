/*
 * Observable base that carries a key fixed at construction, readable by subclasses and callers.
 */
package unnamed;

import io.reactivex.Observable;

/**
 * keyed 的 observable
 *
 */
public abstract class KeyedObservable<K, T> extends Observable<T>{

    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
