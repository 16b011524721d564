/*
 * A single shared AppLovin SDK initialization callback. It only writes a debug log line and never
 * reads the configuration it receives.
 */
package app.boot;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import timber.log.Timber;

public final class AppLovinInitListener
  implements AppLovinSdk.SdkInitializationListener
{
  public static final AppLovinInitListener INSTANCE = new AppLovinInitListener();
  
  @Override
  public final void onSdkInitialized(AppLovinSdkConfiguration configuration)
  {
    Timber.d("AppLovin SDK is initialized, start loading ads");
  }
}
