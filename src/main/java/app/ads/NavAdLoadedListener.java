package app.ads;

import com.dorrolio.tool.network.model.ConfigModel;

public final class NavAdLoadedListener
  implements b.h.b.c.a.x.b_2.c
{
  public final String place;
  public final ConfigModel.AdSource adSource;
  
  public NavAdLoadedListener(String place, ConfigModel.AdSource adSource)
  {
    this.place = place;
    this.adSource = adSource;
  }
  
  @Override
  public final void a(b.h.b.c.a.x.b_2 nativeAd)
  {
    AdManager.adCache.put(place, new AdManager.AdModel(nativeAd, "nav", adSource.getPlaceId(), adSource.getWeight(), System.currentTimeMillis()));
    v.a.a.d.a("loadNavAd successful --- place=" + place + ", id=" + adSource.getPlaceId(), new Object[0]);
  }
}
