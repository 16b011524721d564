package app.di;

import android.content.SharedPreferences;

import app.network.api.ApiService;

import coroutines.core.s1;

import q.o_2;
import q.q.j;
import q.v.b.l_2;
import q.v.c.i;
import q.v.c.s_2;

import r.d0;

import app.net.a0;

public final class AppModuleDefinition
  extends i
  implements l_2
{
  public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();
  
  public AppModuleDefinition()
  {
    super(1);
  }
  
  @Override
  public Object j(Object receiver)
  {
    t.b.b.j.a module = (t.b.b.j.a) receiver;
    q.v.c.h.e(module, "$receiver");
    SharedPrefsDefinition sharedPrefsDefinition = SharedPrefsDefinition.INSTANCE;
    t.b.b.f.c sharedPrefsOptions = module.a(false, false);
    t.b.b.l.a sharedPrefsScope = module.a;
    j noSecondaryTypes = j.f;
    q.z.b_2 sharedPrefsType = s_2.a(SharedPreferences.class);
    t.b.b.f.b_2 single = t.b.b.f.b_2.Single;
    t.b.b.f.a sharedPrefsBean = new t.b.b.f.a<>(sharedPrefsScope, sharedPrefsType, null, sharedPrefsDefinition, single, noSecondaryTypes, sharedPrefsOptions, null, 128);
    s1.b(module.d, sharedPrefsBean);
    GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
    t.b.b.f.c gsonOptions = module.a(false, false);
    t.b.b.l.a gsonScope = module.a;
    q.z.b_2 gsonType = s_2.a(b.h.e.j.class);
    t.b.b.f.a gsonBean = new t.b.b.f.a<>(gsonScope, gsonType, null, gsonDefinition, single, noSecondaryTypes, gsonOptions, null, 128);
    s1.b(module.d, gsonBean);
    OkHttpDefinition okHttpDefinition = OkHttpDefinition.INSTANCE;
    t.b.b.f.c okHttpOptions = module.a(false, false);
    t.b.b.l.a okHttpScope = module.a;
    q.z.b_2 okHttpType = s_2.a(d0.class);
    t.b.b.f.a okHttpBean = new t.b.b.f.a<>(okHttpScope, okHttpType, null, okHttpDefinition, single, noSecondaryTypes, okHttpOptions, null, 128);
    s1.b(module.d, okHttpBean);
    RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
    t.b.b.f.c retrofitOptions = module.a(false, false);
    t.b.b.l.a retrofitScope = module.a;
    q.z.b_2 retrofitType = s_2.a(a0.class);
    t.b.b.f.a retrofitBean = new t.b.b.f.a<>(retrofitScope, retrofitType, null, retrofitDefinition, single, noSecondaryTypes, retrofitOptions, null, 128);
    s1.b(module.d, retrofitBean);
    ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
    t.b.b.f.c apiServiceOptions = module.a(false, false);
    t.b.b.l.a apiServiceScope = module.a;
    q.z.b_2 apiServiceType = s_2.a(ApiService.class);
    t.b.b.f.a apiServiceBean = new t.b.b.f.a<>(apiServiceScope, apiServiceType, null, apiServiceDefinition, single, noSecondaryTypes, apiServiceOptions, null, 128);
    s1.b(module.d, apiServiceBean);
    return o_2.a;
  }
}
