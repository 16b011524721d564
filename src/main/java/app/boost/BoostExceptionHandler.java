package app.boost;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Logs exceptions thrown by coroutines started from the boost screen. */
public final class BoostExceptionHandler extends q.s.a implements
    CoroutineExceptionHandler {
    /**
     * Every uncaught exception goes to v.a.a.d.c. The context argument is ignored.
     */
    @Override
    public void handleException(q.s.f context, Throwable exception) {
        v.a.a.d.c(exception);
    }

    public BoostExceptionHandler(q.s.f.b_2 key) {
        super(key);
    }
}
