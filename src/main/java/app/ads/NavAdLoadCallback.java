/*
 * Handles the outcome of one native ad request tied to a place and an ad source. A failure hands
 * the place and activity to AdManager.advanceAndLoad and then logs the error code. Clicks are
 * ignored.
 */
package app.ads;

import android.app.Activity;

import com.dorrolio.tool.network.model.ConfigModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class NavAdLoadCallback
  extends AdListener
{
  public final String place;
  public final Activity activity;
  public final ConfigModel.AdSource adSource;
  
  public NavAdLoadCallback(String place, Activity activity, ConfigModel.AdSource adSource)
  {
    this.place = place;
    this.activity = activity;
    this.adSource = adSource;
  }
  
  @Override
  public void onAdFailedToLoad(LoadAdError error)
  {
    // The Kotlin null check throws if a null error arrives, before AdManager is asked to load
    // anything.
    Intrinsics.checkNotNullParameter(error, "p0");
    AdManager.INSTANCE.advanceAndLoad(place, activity);
    Timber.d("loadNavAd failed --- place=" + place + ", id=" + adSource.getPlaceId() + ", code=" + error.getCode());
  }
  
  @Override
  public void onAdClicked() {}
}
