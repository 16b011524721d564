/*
 * Lets one observer class serve five CleanActivity LiveData sources; each instance casts the
 * delivered value to Long and writes it into the activity's item state or views.
 */
package unnamed;

/**
 * Observer for one CleanActivity value, selected by kind. Kinds 0, 1, 3 and 4 store a size on one
 * junk group and redraw the list; kind 2 shows the total.
 */
public final class CleanObserver<T> implements androidx.lifecycle.Observer<T> {
   public final int kind;
   public final Object activity;

   @Override
   public final void onChanged(T value)
   {
      switch(this.kind)
      {
         case 0:
            // Each group case sets the size before notifyDataSetChanged, so the rebind reads the
            // new value; the whole list is redrawn, not just the changed row.
            java.lang.Long redundantApkSize = (java.lang.Long) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).redundantApkItem.size = redundantApkSize;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            break;
         case 1:
            java.lang.Long adsSize = (java.lang.Long) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).adsGarbageItem.size = adsSize;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            break;
         case 2:
            java.lang.Long totalSize = (java.lang.Long) value;
            // 格式化后的末两位是单位，其余是数值
            java.lang.String formatted = common.format.SizeFormatter.format(totalSize);
            android.widget.TextView junkSizeUnit = ((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.junkSizeUnit;
            // Requires a formatted string of at least two characters; a shorter one makes
            // substring throw.
            junkSizeUnit.setText(formatted.substring(formatted.length() - 2));
            android.widget.TextView junkSizeText = ((com.dorrolio.tool.clean.CleanActivity) this.activity).binding.junkSize;
            // E.g. a result of "12.5MB" would show "MB" as the unit and "12.5" as the number.
            junkSizeText.setText(formatted.substring(0, formatted.length() - 2));
            break;
         case 3:
            java.lang.Long cacheSize = (java.lang.Long) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).appCacheItem.size = cacheSize;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            break;
         case 4:
            java.lang.Long logSize = (java.lang.Long) value;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).appLogItem.size = logSize;
            ((com.dorrolio.tool.clean.CleanActivity) this.activity).getJunkAdapter().notifyDataSetChanged();
            break;
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }
   }

   /**
    * The activity is kept as Object and cast on each call, so a wrong type only fails when a value
    * arrives.
    */
   public CleanObserver(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
