package app.di;

import b.h.e.a0;
import b.h.e.c0.o_2;
import b.h.e.j;
import b.h.e.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import q.v.b.p_2;
import q.v.c.i;

public final class GsonDefinition
  extends i
  implements p_2
{
  public static final GsonDefinition INSTANCE = new GsonDefinition();
  
  public GsonDefinition()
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
    o_2 excluder = o_2.f;
    x policy = x.DEFAULT;
    b.h.e.c naming = b.h.e.c.IDENTITY;
    HashMap creators = new HashMap();
    ArrayList<a0> factories = new ArrayList<>();
    ArrayList<a0> hierarchyFactories = new ArrayList<>();
    ArrayList<a0> allFactories = new ArrayList<>(factories.size() + hierarchyFactories.size() + 3);
    allFactories.addAll(factories);
    Collections.reverse(allFactories);
    ArrayList<a0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
    Collections.reverse(reversedHierarchyFactories);
    allFactories.addAll(reversedHierarchyFactories);
    return new j(excluder, naming, creators, false, false, false, true, false, false, false, policy, null, 2, 2, factories, hierarchyFactories, allFactories);
  }
}
