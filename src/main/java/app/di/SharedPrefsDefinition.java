/*
 * A Koin factory for the app's SharedPreferences, opened under the name "local_cache" from the
 * Context in the container.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SharedPrefsDefinition
  extends Lambda
  implements Function2
{
  public static final SharedPrefsDefinition INSTANCE = new SharedPrefsDefinition();
  
  public SharedPrefsDefinition()
  {
    super(2);
  }
  
  @Override
  public Object invoke(Object receiver, Object params)
  {
    Scope scope = (Scope) receiver;
    DefinitionParameters parameters = (DefinitionParameters) params;
    Intrinsics.checkNotNullParameter(scope, "$receiver");
    Intrinsics.checkNotNullParameter(parameters, "it");
    // MODE_PRIVATE keeps the file to this app. The Context lookup fails if no Context is
    // registered in the container.
    SharedPreferences preferences = ((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getSharedPreferences("local_cache", Context.MODE_PRIVATE);
    // The Kotlin check throws if Android returns null, so the singleton is never null.
    Intrinsics.checkNotNullExpressionValue(preferences, "get<Context>().getShared\u2026e\", Context.MODE_PRIVATE)");
    return preferences;
  }
}
