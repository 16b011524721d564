package app.boot;

import b.j.a.d.i;

import coroutines.core.b1;
import coroutines.core.y0;
import coroutines.core.z;

public final class AppScope
{
  public static final z scope;
  
  static
  {
    q.s.f context = i.a(null, 1);
    // a job is added only when the context does not carry one yet
    scope = new l.a.a.e(context.get(y0.e) == null ? context.plus(new b1(null)) : context);
  }
}
