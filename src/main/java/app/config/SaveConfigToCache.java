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
 * Writes the response under the "global" key of the "global_config" store, which is the entry
 * GetConfigFromCache reads back.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.global.GlobalManager$saveConfigInCache$2", f = "GlobalManager.kt", l = {}, m = "invokeSuspend")
public final class SaveConfigToCache extends h implements p_2 {
   public final ConfigModel.Response response;

   public SaveConfigToCache(ConfigModel.Response response, q.s.d completion) {
      super(2, completion);
      this.response = response;
   }

   @Override
   public final q.s.d<o_2> a(Object value, q.s.d<?> completion) {
      q.v.c.h.e(completion, "completion");
      // Every instance created here carries the same response to store.
      return (q.s.d<o_2>) (q.s.d) new SaveConfigToCache(this.response, completion);
   }

   @Override
   public final Object g(Object value, Object continuation) {
      q.s.d completion = (q.s.d) continuation;
      q.v.c.h.e(completion, "completion");
      ConfigModel.Response response = this.response;
      completion.getContext();
      o_2 unit = o_2.a;
      i.b0(unit);
      PreferenceStore.of((Context) s1.i().a.a().a(s_2.a(Context.class), null, null), "global_config").put("global", response);
      return unit;
   }

   @Override
   public final Object h(Object result) {
      i.b0(result);
      PreferenceStore.of((Context) s1.i().a.a().a(s_2.a(Context.class), null, null), "global_config").put("global", this.response);
      return o_2.a;
   }
}
