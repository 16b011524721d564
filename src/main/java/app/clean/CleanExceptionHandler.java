package app.clean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import timber.log.Timber;

/** Logs exceptions thrown by coroutines started from the clean screen. */
public final class CleanExceptionHandler extends AbstractCoroutineContextElement implements
    CoroutineExceptionHandler {
    /**
     * Every uncaught exception goes to Timber.e. The context argument is ignored.
     */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Timber.e(exception);
    }

    public CleanExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
