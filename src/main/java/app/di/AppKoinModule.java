/*
 * The Koin module holding every definition that AppModuleDefinition registers, built once at class
 * load.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppKoinModule
{
  public static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
