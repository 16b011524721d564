/*
 * A star-rating dialog. onCreate inflates the layout, routes rating changes to
 * RatingChangeListener and routes the close button to DismissClickListener. Outside touches do not
 * close it, but back presses still do, because setCancelable is left at its default.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ui.binding.DialogRateBinding;

import com.dorrolio.tool.R;

import kotlin.jvm.internal.Intrinsics;

public final class RateDialog
  extends Dialog
{
  public DialogRateBinding binding;
  
  public RateDialog(Context context)
  {
    super(context, R.style.commonDialog);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DialogRateBinding inflated = DialogRateBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "DialogRateBinding.inflate(layoutInflater)");
    this.binding = inflated;
    setContentView(inflated.root);
    setCanceledOnTouchOutside(false);
    DialogRateBinding dialogBinding = this.binding;
    if (dialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // Assigned as a field on KRatingBar rather than through a setter, which replaces any listener
    // it had.
    dialogBinding.ratingBar.ratingListener = new RatingChangeListener(this);
    dialogBinding.closeButton.setOnClickListener(new DismissClickListener(this));
  }
}
