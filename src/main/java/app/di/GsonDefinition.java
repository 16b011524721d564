/*
 * A Koin factory for the shared Gson instance, which RetrofitDefinition wraps in its converter
 * factory.
 */
package app.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class GsonDefinition
  extends Lambda
  implements Function2
{
  public static final GsonDefinition INSTANCE = new GsonDefinition();
  
  public GsonDefinition()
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
    // Both settings equal GsonBuilder's defaults. A field userName maps to the key "userName", and
    // a long 5 is written as the number 5, not the string "5".
    return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setLongSerializationPolicy(LongSerializationPolicy.DEFAULT).create();
  }
}
