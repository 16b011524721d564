package app.config;

import android.content.Context;

import app.storage.PreferenceStore;

import b.j.a.d.i;

import com.dorrolio.tool.network.model.ConfigModel;

import coroutines.core.s1;

import q.o_2;
import q.s.j.a.h;
import q.v.b.p_2;
import q.v.c.s_2;

/**
 * Reads the cached global config. The result is null when nothing is stored under "global" or when
 * the stored value is not a ConfigModel.Response.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.global.GlobalManager$getConfigFromCache$2", f = "GlobalManager.kt", l = {}, m = "invokeSuspend")
public final class GetConfigFromCache extends h implements p_2 {
   public GetConfigFromCache(q.s.d completion) {
      super(2, completion);
   }

   @Override
   public final q.s.d<o_2> a(Object value, q.s.d<?> completion) {
      q.v.c.h.e(completion, "completion");
      return (q.s.d<o_2>) (q.s.d) new GetConfigFromCache(completion);
   }

   // Does the same lookup as h, but runs it directly on this instance.
   @Override
   public final Object g(Object value, Object continuation) {
      q.s.d completion = (q.s.d) continuation;
      q.v.c.h.e(completion, "completion");
      completion.getContext();
      i.b0(o_2.a);
      t.b.b.n.a scope = s1.i().a.a();
      q.z.b_2 contextClass = s_2.a(Context.class);
      ConfigModel.Response config = null;
      Object cached = PreferenceStore.of((Context) scope.a(contextClass, null, null), "global_config").get("global");
      // A stored value of any other type is treated as a cache miss instead of causing a cast
      // failure.
      ConfigModel.Response cachedConfig = (ConfigModel.Response) (!(cached instanceof ConfigModel.Response) ? null : cached);
      if (cachedConfig != null) {
         config = cachedConfig;
      } else {
         v.a.a.d.a("config no cache", new Object[0]);
      }
      return config;
   }

   @Override
   public final Object h(Object result) {
      i.b0(result);
      Object cached = PreferenceStore.of((Context) s1.i().a.a().a(s_2.a(Context.class), null, null), "global_config").get("global");
      ConfigModel.Response config = (ConfigModel.Response) (!(cached instanceof ConfigModel.Response) ? null : cached);
      if (config != null) {
         return config;
      }
      v.a.a.d.a("config no cache", new Object[0]);
      return null;
   }
}
