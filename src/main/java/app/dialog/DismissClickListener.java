/*
 * Dismisses the held rating dialog on click. RateDialog attaches it to its close button.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener
  implements View.OnClickListener
{
  public final RateDialog dialog;
  
  public DismissClickListener(RateDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
