/*
 * A single-button notice dialog. onCreate inflates the layout, blocks back presses and outside
 * touches, and wires the OK button to the listener field. The caller must set listener directly,
 * since no setter exists here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.DialogLimitBinding;

import com.dorrolio.tool.R;

import kotlin.jvm.internal.Intrinsics;

public final class LimitDialog
  extends Dialog
{
  public DialogLimitBinding binding;
  public LimitClickListener listener;
  
  public LimitDialog(Context context)
  {
    super(context, R.style.commonDialog);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DialogLimitBinding inflated = DialogLimitBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "DialogLimitBinding.inflate(layoutInflater)");
    this.binding = inflated;
    setContentView(inflated.root);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    DialogLimitBinding dialogBinding = this.binding;
    if (dialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // listener is read at click time, so it may be set before or after showing. With none set, the
    // click does nothing. The dialog neither dismisses itself nor can be cancelled, so it stays
    // up.
    dialogBinding.tvOk.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        LimitClickListener clickListener = LimitDialog.this.listener;
        if (clickListener != null) {
          clickListener.onConfirm();
        }
      }
    });
  }
  
  public static abstract interface LimitClickListener
  {
    public abstract void onConfirm();
  }
}
