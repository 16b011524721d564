/*
 * A Koin factory for the shared OkHttpClient, which RetrofitDefinition takes as its HTTP client.
 */
package app.di;

import app.network.interceptor.EncryptionInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpDefinition
  extends Lambda
  implements Function2
{
  public static final OkHttpDefinition INSTANCE = new OkHttpDefinition();
  
  public OkHttpDefinition()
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
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY logs the headers and the full request and response bodies of every call.
    HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
    Intrinsics.checkNotNullParameter(level, "level");
    logging.setLevel(level);
    Intrinsics.checkNotNullParameter(logging, "interceptor");
    // Interceptors run in the order they are added. Logging therefore sees each request before
    // EncryptionInterceptor handles it, and sees each response only after EncryptionInterceptor
    // has returned it.
    builder.addInterceptor(logging);
    // A new EncryptionInterceptor is made for each client built. As a single bean, this factory
    // runs once per container.
    EncryptionInterceptor encryption = new EncryptionInterceptor();
    Intrinsics.checkNotNullParameter(encryption, "interceptor");
    builder.addInterceptor(encryption);
    return builder.build();
  }
}
