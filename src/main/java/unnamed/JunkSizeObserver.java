/*
 * Keeps a total junk size in step with four per-group LiveData sources of CleanViewModel. Each
 * instance watches one group, chosen by kind. On every change it adds the new value to the current
 * values of the other three, read from the view model, and sets the sum on the MediatorLiveData
 * total. Groups with no value yet count as zero, so a total is produced before every scan has
 * reported.
 */
package unnamed;

/**
 * 某一类垃圾大小变化时，与其余三类相加写入总大小
 */
public final class JunkSizeObserver<T> implements androidx.lifecycle.Observer<T> {
   public final int kind;
   public final Object total;
   public final Object viewModel;

   @Override
   public final void onChanged(T value)
   {
      switch(this.kind)
      {
         // Kind 0: the changed value is the cache size, added to the log, ads and APK sizes.
         case 0:
         {
            java.lang.Long changedSize = (java.lang.Long) value;
            androidx.lifecycle.MutableLiveData totalSize = (androidx.lifecycle.MediatorLiveData) this.total;
            // Unboxing requires a non-null new value; a null one throws NullPointerException here.
            long changed = changedSize;
            java.lang.Long logSize = ((app.clean.CleanViewModel) this.viewModel).getLogSize().getValue();
            // A group that has not reported yet reads as null and counts as zero.
            if(logSize == null)
                logSize = 0L;
            long sum = logSize + changed;
            java.lang.Long adsSize = ((app.clean.CleanViewModel) this.viewModel).getAdsSize().getValue();
            if(adsSize == null)
                adsSize = 0L;
            long sum2 = adsSize + sum;
            java.lang.Long apkSize = ((app.clean.CleanViewModel) this.viewModel).getApkSize().getValue();
            if(apkSize == null)
                apkSize = 0L;
            // The delivered value is used instead of reading its own source back.
            totalSize.setValue(apkSize + sum2);
            break;
         }
         // Kind 1: the changed value is the ads size. E.g. cache 1000, ads 300, log unset, APK 200
         // gives 1000+300=1300, then +0, then +200 = 1500.
         case 1:
         {
            java.lang.Long changedSize = (java.lang.Long) value;
            androidx.lifecycle.MutableLiveData totalSize = (androidx.lifecycle.MediatorLiveData) this.total;
            long changed = changedSize;
            java.lang.Long cacheSize = ((app.clean.CleanViewModel) this.viewModel).getCacheSize().getValue();
            if(cacheSize == null)
                cacheSize = 0L;
            long sum = cacheSize + changed;
            java.lang.Long logSize = ((app.clean.CleanViewModel) this.viewModel).getLogSize().getValue();
            if(logSize == null)
                logSize = 0L;
            long sum2 = logSize + sum;
            java.lang.Long apkSize = ((app.clean.CleanViewModel) this.viewModel).getApkSize().getValue();
            if(apkSize == null)
                apkSize = 0L;
            totalSize.setValue(apkSize + sum2);
            break;
         }
         // Kind 2: the changed value is the log size, added to the cache, ads and APK sizes.
         case 2:
         {
            java.lang.Long changedSize = (java.lang.Long) value;
            androidx.lifecycle.MutableLiveData totalSize = (androidx.lifecycle.MediatorLiveData) this.total;
            long changed = changedSize;
            java.lang.Long cacheSize = ((app.clean.CleanViewModel) this.viewModel).getCacheSize().getValue();
            if(cacheSize == null)
                cacheSize = 0L;
            long sum = cacheSize + changed;
            java.lang.Long adsSize = ((app.clean.CleanViewModel) this.viewModel).getAdsSize().getValue();
            if(adsSize == null)
                adsSize = 0L;
            long sum2 = adsSize + sum;
            java.lang.Long apkSize = ((app.clean.CleanViewModel) this.viewModel).getApkSize().getValue();
            if(apkSize == null)
                apkSize = 0L;
            totalSize.setValue(apkSize + sum2);
            break;
         }
         // Kind 3: the changed value is the APK size, added to the cache, ads and log sizes.
         case 3:
         {
            java.lang.Long changedSize = (java.lang.Long) value;
            androidx.lifecycle.MutableLiveData totalSize = (androidx.lifecycle.MediatorLiveData) this.total;
            long changed = changedSize;
            java.lang.Long cacheSize = ((app.clean.CleanViewModel) this.viewModel).getCacheSize().getValue();
            if(cacheSize == null)
                cacheSize = 0L;
            long sum = cacheSize + changed;
            java.lang.Long adsSize = ((app.clean.CleanViewModel) this.viewModel).getAdsSize().getValue();
            if(adsSize == null)
                adsSize = 0L;
            long sum2 = adsSize + sum;
            java.lang.Long logSize = ((app.clean.CleanViewModel) this.viewModel).getLogSize().getValue();
            if(logSize == null)
                logSize = 0L;
            totalSize.setValue(logSize + sum2);
            break;
         }
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }
   }

   /**
    * The total is stored as Object and cast to MediatorLiveData on each change, so it must be of
    * that type.
    */
   public JunkSizeObserver(int kind, Object total, Object viewModel)
   {
      this.kind = kind;
      this.total = total;
      this.viewModel = viewModel;
   }
}
