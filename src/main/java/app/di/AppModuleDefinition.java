/*
 * Builds the app's Koin module by registering five singletons in the root scope:
 * SharedPreferences, Gson, OkHttpClient, Retrofit and ApiService. Each bean pairs its type with
 * the factory object that creates it. Koin calls that factory on the first request, so
 * registration order does not fix build order. A bean's dependencies are fetched from the same
 * container when its factory runs. Retrofit needs OkHttpClient and Gson, and ApiService needs
 * Retrofit. SharedPreferences needs a Context that this module never declares, so that Context
 * must already be registered before preferences are first requested.
 */
package app.di;

import android.content.SharedPreferences;

import app.network.api.ApiService;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import retrofit2.Retrofit;

public final class AppModuleDefinition
  extends Lambda
  implements Function1
{
  public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();
  
  public AppModuleDefinition()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object receiver)
  {
    Module module = (Module) receiver;
    Intrinsics.checkNotNullParameter(module, "$receiver");
    SharedPrefsDefinition sharedPrefsDefinition = SharedPrefsDefinition.INSTANCE;
    // With both flags false, neither eager creation nor override is asked for beyond what the
    // module itself sets, and AppKoinModule also passes false for both.
    Options sharedPrefsOptions = module.makeOptions(false, false);
    Qualifier sharedPrefsScope = module.getRootScope();
    // One empty list serves all five beans. None is bound to an extra type, so each resolves only
    // under its own class.
    List noSecondaryTypes = CollectionsKt.emptyList();
    KClass sharedPrefsType = Reflection.getOrCreateKotlinClass(SharedPreferences.class);
    // Kind.Single makes Koin keep the first instance it builds and hand that same instance back on
    // every later get.
    Kind single = Kind.Single;
    // The null qualifier means callers fetch each bean by type alone, as the factories here do
    // with scope.get(type, null, null).
    BeanDefinition sharedPrefsBean = new BeanDefinition<>(sharedPrefsScope, sharedPrefsType, null, sharedPrefsDefinition, single, noSecondaryTypes, sharedPrefsOptions, new Properties(new HashMap<>()));
    ModuleKt.addDefinition(module.getDefinitions(), sharedPrefsBean);
    GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
    Options gsonOptions = module.makeOptions(false, false);
    Qualifier gsonScope = module.getRootScope();
    KClass gsonType = Reflection.getOrCreateKotlinClass(Gson.class);
    BeanDefinition gsonBean = new BeanDefinition<>(gsonScope, gsonType, null, gsonDefinition, single, noSecondaryTypes, gsonOptions, new Properties(new HashMap<>()));
    ModuleKt.addDefinition(module.getDefinitions(), gsonBean);
    OkHttpDefinition okHttpDefinition = OkHttpDefinition.INSTANCE;
    Options okHttpOptions = module.makeOptions(false, false);
    Qualifier okHttpScope = module.getRootScope();
    KClass okHttpType = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
    BeanDefinition okHttpBean = new BeanDefinition<>(okHttpScope, okHttpType, null, okHttpDefinition, single, noSecondaryTypes, okHttpOptions, new Properties(new HashMap<>()));
    ModuleKt.addDefinition(module.getDefinitions(), okHttpBean);
    RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
    Options retrofitOptions = module.makeOptions(false, false);
    Qualifier retrofitScope = module.getRootScope();
    KClass retrofitType = Reflection.getOrCreateKotlinClass(Retrofit.class);
    BeanDefinition retrofitBean = new BeanDefinition<>(retrofitScope, retrofitType, null, retrofitDefinition, single, noSecondaryTypes, retrofitOptions, new Properties(new HashMap<>()));
    ModuleKt.addDefinition(module.getDefinitions(), retrofitBean);
    ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
    Options apiServiceOptions = module.makeOptions(false, false);
    Qualifier apiServiceScope = module.getRootScope();
    KClass apiServiceType = Reflection.getOrCreateKotlinClass(ApiService.class);
    BeanDefinition apiServiceBean = new BeanDefinition<>(apiServiceScope, apiServiceType, null, apiServiceDefinition, single, noSecondaryTypes, apiServiceOptions, new Properties(new HashMap<>()));
    ModuleKt.addDefinition(module.getDefinitions(), apiServiceBean);
    return Unit.INSTANCE;
  }
}
