package app.boot;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import v.a.a;

public final class AppLovinInitListener
  implements AppLovinSdk.SdkInitializationListener
{
  public static final AppLovinInitListener INSTANCE = new AppLovinInitListener();
  
  @Override
  public final void onSdkInitialized(AppLovinSdkConfiguration configuration)
  {
    a.d.a("AppLovin SDK is initialized, start loading ads", new Object[0]);
  }
}
