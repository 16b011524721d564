/*
 * One click handler for several VpnActivity controls, picked by kind: open the server list,
 * connect, refresh, or refresh at most once a second and show an ad.
 */
package unnamed;

public final class ActivityClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final Object activity;

   public final void onClick(android.view.View view)
   {
      switch(this.kind)
      {
         // Request code 1000 is what the activity's result callback receives when the server list
         // returns.
         case 0:
            ((com.dorrolio.tool.vpn.VpnActivity) this.activity).startActivityForResult(new android.content.Intent(((com.dorrolio.tool.vpn.VpnActivity) this.activity), com.dorrolio.tool.vpn.ServerListActivity.class), 1000);
            break;
         case 1:
            ((com.dorrolio.tool.vpn.VpnActivity) this.activity).connect();
            break;
         case 2:
            ((com.dorrolio.tool.vpn.VpnActivity) this.activity).getViewModel().refresh();
            break;
         case 3:
            // E.g. with lastUpdateTime stored at 5000, a click at 5800 (800 ms later) is ignored,
            // while one at 6000 passes because the check is inclusive.
            long now = System.currentTimeMillis();
            // 两次点击至少间隔一秒
            if(now - ((com.dorrolio.tool.vpn.VpnActivity) this.activity).lastUpdateTime >= 1000L)
            {
                ((com.dorrolio.tool.vpn.VpnActivity) this.activity).getViewModel().refresh();
                // Refresh and the ad run before the time is stored, and the time is read again
                // afterwards. The one-second window therefore starts after this work finishes.
                com.dorrolio.tool.vpn.VpnActivity.showAd(((com.dorrolio.tool.vpn.VpnActivity) this.activity));
                ((com.dorrolio.tool.vpn.VpnActivity) this.activity).lastUpdateTime = System.currentTimeMillis();
            }
            break;
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }
   }

   public ActivityClickListener(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
