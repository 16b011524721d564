package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import q.v.b.p_2;
import q.v.c.i;
import q.v.c.s_2;

public final class SharedPrefsDefinition
  extends i
  implements p_2
{
  public static final SharedPrefsDefinition INSTANCE = new SharedPrefsDefinition();
  
  public SharedPrefsDefinition()
  {
    super(2);
  }
  
  @Override
  public Object g(Object receiver, Object params)
  {
    t.b.b.n.a scope = (t.b.b.n.a) receiver;
    t.b.b.k.a parameters = (t.b.b.k.a) params;
    q.v.c.h.e(scope, "$receiver");
    q.v.c.h.e(parameters, "it");
    SharedPreferences preferences = ((Context) scope.a(s_2.a(Context.class), null, null)).getSharedPreferences("local_cache", 0);
    q.v.c.h.d(preferences, "get<Context>().getShared\u2026e\", Context.MODE_PRIVATE)");
    return preferences;
  }
}
