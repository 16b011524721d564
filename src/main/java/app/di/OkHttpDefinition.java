package app.di;

import app.network.interceptor.EncryptionInterceptor;

import q.v.b.p_2;
import q.v.c.i;

import r.d0;

public final class OkHttpDefinition
  extends i
  implements p_2
{
  public static final OkHttpDefinition INSTANCE = new OkHttpDefinition();
  
  public OkHttpDefinition()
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
    d0.a builder = new d0.a();
    r.p0.a logging = new r.p0.a(null, 1);
    r.p0.a.a_2 level = r.p0.a.a_2.BODY;
    q.v.c.h.e(level, "level");
    logging.b_5 = level;
    q.v.c.h.e(logging, "interceptor");
    builder.c_3.add(logging);
    EncryptionInterceptor encryption = new EncryptionInterceptor();
    q.v.c.h.e(encryption, "interceptor");
    builder.c_3.add(encryption);
    return new d0(builder);
  }
}
