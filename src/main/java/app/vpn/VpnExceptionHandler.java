package app.vpn;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class VpnExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        // Hands the throwable to Timber.e and neither rethrows nor cancels anything here.
        Timber.e(throwable);
    }

    public VpnExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
