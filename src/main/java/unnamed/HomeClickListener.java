package unnamed;

/**
 * Kind 0 works on the drawer and kind 1 opens the clean screen. Any other kind throws
 * NullPointerException.
 */
public final class HomeClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final Object activity;

   public final void onClick(android.view.View view)
   {
      switch(this.kind)
      {
         case 0:
            androidx.drawerlayout.widget.DrawerLayout drawer = ((app.ui.binding.HomeBinding) ((com.dorrolio.tool.home.HomeActivity) this.activity).binding).drawer;
            drawer.openDrawer(((app.ui.binding.HomeBinding) ((com.dorrolio.tool.home.HomeActivity) this.activity).binding).navigationView);
            break;
         case 1:
            android.app.Activity home = (com.dorrolio.tool.home.HomeActivity) this.activity;
            android.content.Intent intent = new android.content.Intent(((com.dorrolio.tool.home.HomeActivity) this.activity), com.dorrolio.tool.clean.CleanActivity.class);
            com.dorrolio.tool.home.HomeActivity homeActivity = (com.dorrolio.tool.home.HomeActivity) this.activity;
            // The delegate value must be a Number, or the cast throws ClassCastException. It is
            // passed as a long under the extra "junk_size".
            home.startActivity(intent.putExtra("junk_size", ((java.lang.Number) homeActivity.junkSize.getValue(homeActivity, com.dorrolio.tool.home.HomeActivity.junkSizeProperties[0])).longValue()));
            break;
         default:
            throw null;
      }
   }

   public HomeClickListener(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
