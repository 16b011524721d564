package app.di;

import coroutines.core.s1;

public final class AppKoinModule
{
  public static final t.b.b.j.a appModule = s1.p(false, false, AppModuleDefinition.INSTANCE, 3);
}
