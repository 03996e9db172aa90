package unnamed;

import io.reactivex.android.MainThreadDisposable;

/**
 * A disposable whose onDispose() runs on the main thread, once.
 */
public abstract class BaseDisposable extends MainThreadDisposable {
}
