/*
 * Coroutine body that reads the cached config. It takes the Context from the Injection root scope,
 * opens the "global_config" PreferenceStore and reads the entry under "global". It returns that
 * entry when it is a ConfigModel.Response; otherwise it logs and returns null. create builds a
 * fresh instance for each start, invokeSuspend does the lookup when the coroutine resumes, and
 * invoke repeats the same steps inline. SaveConfigToCache writes to the same store and key.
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

import timber.log.Timber;

@DebugMetadata(c = "com.dorrolio.tool.global.GlobalManager$getConfigFromCache$2", f = "GlobalManager.kt", l = {}, m = "invokeSuspend")
public final class GetConfigFromCache extends SuspendLambda implements Function2<Object, Object, Object> {
   // Arity 2 matches Function2. The first argument is never read by any method here.
   public GetConfigFromCache(Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation<Unit>) (Continuation) new GetConfigFromCache(completion);
   }

   // Does the same lookup as invokeSuspend, but runs it directly on this instance.
   @Override
   public final Object invoke(Object value, Object continuation) {
      Continuation completion = (Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      completion.getContext();
      ResultKt.throwOnFailure(Unit.INSTANCE);
      org.koin.core.scope.Scope scope = Injection.global().registry.rootScope();
      kotlin.reflect.KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
      ConfigModel.Response config = null;
      Object cached = PreferenceStore.of((Context) scope.get(contextClass, null, null), "global_config").get("global");
      // A missing entry, a null and a value of any other type all give null, so callers cannot
      // tell an empty cache from a value of the wrong type.
      ConfigModel.Response cachedConfig = (ConfigModel.Response) (!(cached instanceof ConfigModel.Response) ? null : cached);
      if (cachedConfig != null) {
         config = cachedConfig;
      } else {
         Timber.d("config no cache");
      }
      return config;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the coroutine was resumed with a failure, before any storage is touched.
      ResultKt.throwOnFailure(result);
      Object cached = PreferenceStore.of((Context) Injection.global().registry.rootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "global_config").get("global");
      ConfigModel.Response config = (ConfigModel.Response) (!(cached instanceof ConfigModel.Response) ? null : cached);
      if (config != null) {
         return config;
      }
      Timber.d("config no cache");
      return null;
   }
}
