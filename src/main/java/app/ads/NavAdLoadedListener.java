/*
 * Runs when a native ad for a place finishes loading. It stores the ad in AdManager.adCache under
 * that place, tagged "nav" with the source's place id, its weight and the load time, and then logs
 * success.
 */
package app.ads;

import com.dorrolio.tool.network.model.ConfigModel;
import com.google.android.gms.ads.nativead.NativeAd;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class NavAdLoadedListener
  implements NativeAd.OnNativeAdLoadedListener
{
  public final String place;
  public final ConfigModel.AdSource adSource;
  
  public NavAdLoadedListener(String place, ConfigModel.AdSource adSource)
  {
    this.place = place;
    this.adSource = adSource;
  }
  
  @Override
  public final void onNativeAdLoaded(NativeAd nativeAd)
  {
    AdManager.adCache.put(place, new AdManager.AdModel(nativeAd, "nav", adSource.getPlaceId(), adSource.getWeight(), System.currentTimeMillis()));
    Timber.d("loadNavAd successful --- place=" + place + ", id=" + adSource.getPlaceId());
    // the splash waits for this event
    if ("start".equals(place)) {
      EventBus.getDefault().post("start");
    }
  }
}
