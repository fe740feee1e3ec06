package b.b.a.b.e;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task (shrunken names): a result or an exception; b(listener)
 * calls the listener on the main thread once the task is complete.
 */
public class h<T> {
    private final T result;
    private final Exception exception;

    public h(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task succeeded. */
    public boolean m() {
        return exception == null;
    }

    /** The result. */
    public T i() {
        return result;
    }

    /** The exception. */
    public Exception h() {
        return exception;
    }

    /** Adds a completion listener. */
    public void b(final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}
