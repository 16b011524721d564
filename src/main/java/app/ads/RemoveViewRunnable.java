/*
 * Removes one child view from a frame layout when run, wrapped as a Runnable so the removal can be
 * posted to happen later.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

public final class RemoveViewRunnable
  implements Runnable
{
  public final FrameLayout layout;
  public final View view;
  
  public RemoveViewRunnable(FrameLayout layout, View view)
  {
    this.layout = layout;
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    layout.removeView(view);
  }
}
