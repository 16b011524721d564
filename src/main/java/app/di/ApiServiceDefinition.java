package app.di;

import app.network.api.ApiService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import q.v.b.p_2;
import q.v.c.i;
import q.v.c.s_2;

import app.net.a0;
import app.net.v_2;
import app.net.z;

public final class ApiServiceDefinition
  extends i
  implements p_2
{
  public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();
  
  public ApiServiceDefinition()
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
    a0 retrofit = (a0) scope.a(s_2.a(a0.class), null, null);
    Objects.requireNonNull(retrofit);
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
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
    // validate all service methods up front when eager validation is on
    if (retrofit.g)
    {
      v_2 platform = v_2.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }
    return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[] { ApiService.class }, new z(retrofit, ApiService.class));
  }
}
