/*
 * Applies scan status changes to CleanActivity's junk groups: kind 0 updates the log, redundant
 * APK and ads groups together, kind 1 only the cache group, and both redraw the list.
 */
package unnamed;

public final class CleanResultObserver<T> implements androidx.lifecycle.Observer<T> {
   public final int kind;
   public final Object activity;

   @Override
   public final void onChanged(T value)
   {
      switch(this.kind)
      {
         case 0:
            app.clean.adapter.ScanGroup.ScanStatus status = (app.clean.adapter.ScanGroup.ScanStatus) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).appLogItem.setScanStatus(status);
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).redundantApkItem.setScanStatus(status);
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).adsGarbageItem.setScanStatus(status);
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            // Only Complete enables the clean button and shows the finish text; every other status
            // disables it, so the button can't be tapped mid-scan.
            if(status == app.clean.adapter.ScanGroup.ScanStatus.Complete)
            {
                ((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.scanStatus.setText(com.dorrolio.tool.R.string.scan_finish_tip);
                // With a junk size extra of zero or less, a click is posted so cleaning starts
                // without a tap; with a positive size it waits for the user.
                android.widget.TextView cleanJunk = ((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.cleanJunk;
                cleanJunk.setEnabled(true);
                // 没有可清理的垃圾时直接触发清理 (posted, so the queued sizes land in the totals first)
                if(((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkSizeExtra() <= 0L)
                    cleanJunk.post(((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.cleanJunk::performClick);
            }
            else
            {
                android.widget.TextView cleanJunk = ((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.cleanJunk;
                cleanJunk.setEnabled(false);
            }
            break;
         case 1:
            // The cache group has its own status source, separate from the other three groups.
            app.clean.adapter.ScanGroup.ScanStatus cacheStatus = (app.clean.adapter.ScanGroup.ScanStatus) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).appCacheItem.setScanStatus(cacheStatus);
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            break;
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }
   }

   public CleanResultObserver(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
