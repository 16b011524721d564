/*
 * Coroutine body that stores the response captured at construction in the "global_config"
 * PreferenceStore under "global", the slot that GetConfigFromCache reads. create copies the
 * captured response into each new instance, so a restarted coroutine saves the same value. invoke
 * and invokeSuspend do the same put and return Unit.
 */
package app.config;

import android.content.Context;

import app.storage.PreferenceStore;

import com.dorrolio.tool.network.model.ConfigModel;

import coroutines.core.Injection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


@DebugMetadata(c = "com.dorrolio.tool.global.GlobalManager$saveConfigInCache$2", f = "GlobalManager.kt", l = {}, m = "invokeSuspend")
public final class SaveConfigToCache extends SuspendLambda implements Function2<Object, Object, Object> {
   // Kept on the instance so that each copy made by create writes the same object.
   public final ConfigModel.Response response;

   public SaveConfigToCache(ConfigModel.Response response, Continuation completion) {
      super(2, completion);
      this.response = response;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation<Unit>) (Continuation) new SaveConfigToCache(this.response, completion);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Continuation completion = (Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      completion.getContext();
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(unit);
      // Each save overwrites whatever was stored under "global" before, so only the latest
      // response is cached.
      PreferenceStore.of((Context) Injection.global().registry.rootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "global_config").put("global", this.response);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume rethrows here, and nothing is written.
      ResultKt.throwOnFailure(result);
      PreferenceStore.of((Context) Injection.global().registry.rootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "global_config").put("global", this.response);
      return Unit.INSTANCE;
   }
}
