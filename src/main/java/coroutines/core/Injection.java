/*
 * Wraps a Koin instance, taken either from an Android component or from the global context, and
 * exposes its root scope through Registry. Each call builds a new wrapper that holds only the Koin
 * reference, so it keeps no state between calls. Both ways need Koin to have been started.
 */
package coroutines.core;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Reaches Koin's root scope, from an Android component or from the global context.
 */
public final class Injection {
    public final Registry registry;

    private Injection(Koin koin) {
        this.registry = new Registry(koin);
    }

    public static Injection from(ComponentCallbacks component) {
        return new Injection(ComponentCallbackExtKt.getKoin(component));
    }

    public static Injection global() {
        // Use this where no Android component is at hand.
        return new Injection(GlobalContext.INSTANCE.get());
    }

    public static final class Registry {
        private final Koin koin;

        Registry(Koin koin) {
            this.koin = koin;
        }

        public Scope rootScope() {
            // Looked up on each call, so the result is whatever root scope Koin holds at that
            // moment.
            return koin.getScopeRegistry().getRootScope();
        }
    }
}
