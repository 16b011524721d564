package unnamed;

import com.dorrolio.tool.home.LauncherActivity;
import com.dorrolio.tool.view.GradientTextView;

/**
 * Both kinds call LauncherActivity.navigateHome when the text animation finishes. The kind only
 * tells the callers apart; any other kind throws NullPointerException.
 */
public final class LauncherCallback implements GradientTextView.Callback
{
   public final int kind;
   public final Object activity;

   @Override
   public final void onFinish() {
      switch (kind)
      {
         case 0:
            LauncherActivity.navigateHome((LauncherActivity)activity);
            break;
         case 1:
            LauncherActivity.navigateHome((LauncherActivity)activity);
            break;
         default:
            throw null;
      }
   }

   public LauncherCallback(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
