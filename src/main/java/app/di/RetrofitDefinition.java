/*
 * A Koin factory that assembles the shared Retrofit instance from the container's OkHttpClient and
 * Gson plus a base URL. ApiServiceDefinition then turns that instance into the API client.
 */
package app.di;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

import app.net.gson.GsonConverterFactory;

public final class RetrofitDefinition
  extends Lambda
  implements Function2
{
  public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

  /** System property that points the base URL at another server, such as a local one; unset, the URL below is used. */
  public static final String BASE_URL_PROPERTY = "app.baseUrl";

  public RetrofitDefinition()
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
    Retrofit.Builder builder = new Retrofit.Builder();
    OkHttpClient client = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
    Objects.requireNonNull(client, "client == null");
    // The property is read when the bean is built, so it must be set before Retrofit is first
    // requested. Later changes do not affect the singleton.
    String url = System.getProperty(BASE_URL_PROPERTY, "http://api.app.example/");
    Intrinsics.checkNotNullParameter(url, "$this$toHttpUrl");
    // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad property value
    // fails here.
    HttpUrl baseUrl = HttpUrl.get(url);
    List<String> pathSegments = baseUrl.pathSegments();
    // A trailing slash leaves an empty last path segment, so the default passes. A base path
    // ending in v1 with no slash gives the last segment "v1" and throws. Relative endpoint paths
    // resolve against that slash.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
    Objects.requireNonNull(gson, "gson == null");
    builder.addConverterFactory(new GsonConverterFactory(gson));
    return builder.client(client).baseUrl(baseUrl).build();
  }
}
