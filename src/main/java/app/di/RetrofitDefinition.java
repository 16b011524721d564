package app.di;

import b.h.e.j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import q.v.b.p_2;
import q.v.c.i;
import q.v.c.s_2;

import r.d0;
import r.z;

import app.net.a0;
import app.net.r_2;
import app.net.v_2;

public final class RetrofitDefinition
  extends i
  implements p_2
{
  public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();
  
  public RetrofitDefinition()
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
    v_2 platform = v_2.a;
    ArrayList converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    d0 client = (d0) scope.a(s_2.a(d0.class), null, null);
    Objects.requireNonNull(client, "client == null");
    q.v.c.h.e("http://api.app.example/", "$this$toHttpUrl");
    z.a urlBuilder = new z.a();
    urlBuilder.d(null, "http://api.app.example/");
    z baseUrl = urlBuilder.a();
    List<String> pathSegments = baseUrl.i_2;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    j gson = (j) scope.a(s_2.a(j.class), null, null);
    Objects.requireNonNull(gson, "gson == null");
    converterFactories.add(new u.f0.a.a(gson));
    Executor executor = platform.a();
    ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
    u.i defaultAdapterFactory = new u.i(executor);
    adapterFactories.addAll(platform.b ? Arrays.asList(new u.e.a[] { u.g.a, defaultAdapterFactory }) : Collections.singletonList(defaultAdapterFactory));
    ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
    converters.add(new u.c());
    converters.addAll(converterFactories);
    converters.addAll(platform.b ? Collections.singletonList(r_2.a) : Collections.emptyList());
    return new a0(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);
  }
}
