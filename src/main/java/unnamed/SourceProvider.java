package unnamed;

/**
 * Single-method interface whose implementers return a source of T.
 */
public interface SourceProvider<T> {
    io.reactivex.o0<T> source();
}
