package app.boost;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Logs exceptions thrown by coroutines started from the boost screen. */
public final class BoostExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements
    CoroutineExceptionHandler {
    /**
     * Every uncaught exception goes to Timber.e. The context argument is ignored.
     */
    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        timber.log.Timber.e(exception);
    }

    public BoostExceptionHandler(kotlin.coroutines.CoroutineContext.Key<?> key) {
        super(key);
    }
}
