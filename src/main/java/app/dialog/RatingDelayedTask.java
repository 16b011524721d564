/*
 * A Runnable posted by RatingChangeListener that acts on the rate dialog once the delay expires.
 * listener is stored as Object and cast back to RatingChangeListener, so any other type fails with
 * ClassCastException.
 */
package app.dialog;

import android.content.Context;

import app.home.AppLinks;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDelayedTask
  implements Runnable
{
  // 0 handles a high rating, 1 a low rating
  public final int action;
  public final Object listener;
  
  public RatingDelayedTask(int action, Object listener)
  {
    this.action = action;
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    switch (this.action)
    {
    default: 
      throw null;
    // Sends feedback using the dialog's context, then dismisses the dialog. Only 0 and 1 are
    // handled; any other action throws.
    case 1: 
      Context context = ((RatingChangeListener)this.listener).dialog.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      AppLinks.sendFeedback(context);
      ((RatingChangeListener)this.listener).dialog.dismiss();
      return;
    // Breaks out to open the store page for this app's own package. The dialog is left open on
    // this path.
    case 0:
      break;
    }
    Context context = ((RatingChangeListener)this.listener).dialog.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    String packageName = context.getPackageName();
    Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
    AppLinks.openStorePage(context, packageName);
  }
}
