/*
 * Handles two HomeActivity clicks by kind: 0 opens the navigation drawer, 1 starts CleanActivity
 * with the current junk size.
 */
package unnamed;

public final class HomeClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final Object activity;

   public final void onClick(android.view.View view)
   {
      switch(this.kind)
      {
         case 0:
            androidx.drawerlayout.widget.DrawerLayout drawer = ((com.dorrolio.tool.home.HomeActivity) this.activity).binding.drawer;
            // Opens the drawer on whichever side the navigation view is laid out.
            drawer.openDrawer(((com.dorrolio.tool.home.HomeActivity) this.activity).binding.navigationView);
            break;
         case 1:
            com.dorrolio.tool.home.HomeActivity homeActivity = (com.dorrolio.tool.home.HomeActivity) this.activity;
            // The delegated junk size must be non-null at click time, since longValue() is called
            // on it.
            android.content.Intent intent = new android.content.Intent(homeActivity, com.dorrolio.tool.clean.CleanActivity.class);
            // The junk size is passed as a long under the extra "junk_size".
            homeActivity.startActivity(intent.putExtra("junk_size", homeActivity.junkSize.getValue(homeActivity, com.dorrolio.tool.home.HomeActivity.junkSizeProperties[0]).longValue()));
            break;
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }
   }

   public HomeClickListener(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
