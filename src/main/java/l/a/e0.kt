package l.a

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("LeakingThis")
internal open class e0<T>(
    context: CoroutineContext,
    active: Boolean
) : b_2<T>(context, active), d0<T> {

    // Returns the completed value, rethrows a failure, or suspends until the job completes.
    public override suspend fun S(): T {
        // Retries until the state is complete or G accepts the active state; only then is
        // suspension set up.
        while (true) {
            val state = s()
            if (state !is t0) {
                // A failed completion is rethrown to the caller.
                if (state is r_2) throw state.b
                @Suppress("UNCHECKED_CAST")
                return e1.a(state) as T
            }
            if (G(state) >= 0) break
        }
        @Suppress("UNCHECKED_CAST")
        return suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
            val cont: h<Any?> = d1.a(uCont.intercepted(), this)
            cont.q(k0(I(false, true, m1(this, cont))))
            cont.p()
        } as T
    }
}
