/*
 * Runs three steps in order as a hand-written suspend state machine: load the config, build the
 * blacklist from it, then fetch the location into AppConfig. Each suspending call either returns
 * its value, and the switch falls through to the next case, or returns the suspended marker. In
 * that case the coroutine later re-enters invokeSuspend with the value at the saved label. A
 * failure in any step stops the steps after it.
 */
package app.boot;

import app.config.AppConfig;
import app.config.BlacklistManager;
import app.config.GlobalManager;
import app.network.api.ApiService;

import com.dorrolio.tool.App;
import com.dorrolio.tool.network.model.VpsModel;
import com.google.gson.JsonObject;

import coroutines.core.Injection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/**
 * Start-up work after dependency setup: the global config (cache, else backend), the blacklist
 * from it, then the caller's location: its country code (AppConfig.userCountry) and ip
 * (AppConfig.userIp).
 */
public final class ConfigLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;
    /**
     * The step to resume at: 0 before the start, then 1 and 2 after each suspending call.
     */
    private int label;

    public ConfigLoadCoroutine(App app, Continuation completion) {
        super(2, completion);
        this.app = app;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invoke builds a fresh instance, so label starts at 0.
        return (Continuation<Unit>) (Continuation) new ConfigLoadCoroutine(app, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ConfigLoadCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // Rethrows the exception the coroutine was resumed with, if any.
                ResultKt.throwOnFailure(result);
                // Set before the call, so that a resume after suspending lands in the next case.
                label = 1;
                result = GlobalManager.INSTANCE.getConfig(this);
                if (result == suspended) {
                    return suspended;
                }
                // fall through
            case 1:
                ResultKt.throwOnFailure(result);
                BlacklistManager.INSTANCE.initBlacklist();
                // The API service comes from the root scope of the dependency registry, so that
                // setup must have run first.
                ApiService apiService = (ApiService) Injection.global().registry.rootScope()
                        .get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
                label = 2;
                result = apiService.fetchIpLocation(new JsonObject(), this);
                if (result == suspended) {
                    return suspended;
                }
                // fall through
            case 2:
                ResultKt.throwOnFailure(result);
                VpsModel.Location location = (VpsModel.Location) result;
                String country = location.getCountry_short();
                // A missing country or ip is stored as "".
                AppConfig.userCountry = country == null ? "" : country;
                String ip = location.getIp();
                AppConfig.userIp = ip == null ? "" : ip;
                Timber.d("location country=" + AppConfig.userCountry + ", ip=" + AppConfig.userIp);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
