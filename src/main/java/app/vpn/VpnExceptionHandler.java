package app.vpn;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class VpnExceptionHandler extends q.s.a implements CoroutineExceptionHandler {
    @Override
    public void handleException(q.s.f context, Throwable throwable) {
        // Hands the throwable to v.a.a.d.c and neither rethrows nor cancels anything here.
        v.a.a.d.c(throwable);
    }

    public VpnExceptionHandler(q.s.f.b_2 key) {
        super(key);
    }
}
