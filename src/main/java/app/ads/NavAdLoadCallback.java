package app.ads;

import android.app.Activity;

import b.h.b.c.a.k;

import com.dorrolio.tool.network.model.ConfigModel;

import q.v.c.h;

public final class NavAdLoadCallback
  extends b.h.b.c.a.c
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
  public void c(k error)
  {
    h.e(error, "p0");
    AdManager.advanceAndLoad(AdManager.INSTANCE, place, activity);
    v.a.a.d.a("loadNavAd failed --- place=" + place + ", id=" + adSource.getPlaceId() + ", code=" + error.a, new Object[0]);
  }
  
  @Override
  public void v() {}
}
