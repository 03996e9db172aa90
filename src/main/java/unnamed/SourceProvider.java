/*
 * Supplies an RxJava SingleSource of T on each call to source.
 */
package unnamed;

public interface SourceProvider<T> {
    io.reactivex.SingleSource<T> source();
}
