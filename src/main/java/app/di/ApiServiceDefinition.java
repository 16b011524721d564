/*
 * A Koin factory that fetches the shared Retrofit instance, checks that ApiService can be turned
 * into a client, and returns the client Retrofit builds for it.
 */
package app.di;

import app.network.api.ApiService;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class ApiServiceDefinition
  extends Lambda
  implements Function2
{
  public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();
  
  public ApiServiceDefinition()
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
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
    Objects.requireNonNull(retrofit);
    // ApiService must be a plain interface. A class here fails at once with
    // IllegalArgumentException.
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    // Walks breadth-first over ApiService and every interface it extends, directly or not. Any
    // generic one stops the build; for example, a parent Base<T> gives "Type parameters are
    // unsupported on <Base's name> which is an interface of app.network.api.ApiService".
    ArrayDeque deque = new ArrayDeque<>(1);
    deque.add(ApiService.class);
    while (!deque.isEmpty())
    {
      Class candidate = (Class) deque.removeFirst();
      if (candidate.getTypeParameters().length != 0)
      {
        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
        message.append(candidate.getName());
        if (candidate != ApiService.class)
        {
          message.append(" which is an interface of ");
          message.append(ApiService.class.getName());
        }
        throw new IllegalArgumentException(message.toString());
      }
      Collections.addAll(deque, candidate.getInterfaces());
    }
    // This is reached only when every interface in the hierarchy has passed. The returned proxy is
    // what Koin keeps as the ApiService singleton.
    return retrofit.create(ApiService.class);
  }
}
