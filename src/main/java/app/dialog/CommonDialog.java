/*
 * A confirmation dialog with a title, a message and two buttons, configured by chaining withTitle,
 * withContent and withButtons before it is shown. onCreate copies those fields into the inflated
 * views once, so values set after creation do not reach the screen. A field left null keeps
 * whatever text the layout holds. Both buttons get a ChoiceClickListener with this dialog, told
 * apart by 0 for cancel and 1 for confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.binding.DialogCommonBinding;

import com.dorrolio.tool.R;

import unnamed.ChoiceClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class CommonDialog
  extends Dialog
{
  public DialogCommonBinding binding;
  public String cancelText;
  public String confirmText;
  public String content;
  /**
   * Set only by withButtons. This class never calls it itself.
   */
  public DialogClickListener listener;
  public String title;
  
  public CommonDialog(Context context)
  {
    super(context, R.style.commonDialog);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DialogCommonBinding inflated = DialogCommonBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "DialogCommonBinding.inflate(layoutInflater)");
    this.binding = inflated;
    setContentView(inflated.root);
    DialogCommonBinding dialogBinding = this.binding;
    if (dialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    if (this.title != null)
    {
      TextView titleView = dialogBinding.dialogTitle;
      Intrinsics.checkNotNullExpressionValue(titleView, "dialogTitle");
      titleView.setText(this.title);
    }
    if (this.content != null)
    {
      TextView contentView = dialogBinding.dialogContent;
      Intrinsics.checkNotNullExpressionValue(contentView, "dialogContent");
      contentView.setText(this.content);
    }
    if (this.cancelText != null)
    {
      TextView cancelView = dialogBinding.cancel;
      Intrinsics.checkNotNullExpressionValue(cancelView, "cancel");
      cancelView.setText(this.cancelText);
    }
    if (this.confirmText != null)
    {
      TextView confirmView = dialogBinding.confirm;
      Intrinsics.checkNotNullExpressionValue(confirmView, "confirm");
      confirmView.setText(this.confirmText);
    }
    dialogBinding.cancel.setOnClickListener(new ChoiceClickListener(0, this));
    dialogBinding.confirm.setOnClickListener(new ChoiceClickListener(1, this));
    // Back presses and outside touches are ignored, which leaves the two buttons as the user's way
    // to respond.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
  
  /**
   * Sets both labels and the listener together, so a dialog with custom button text always has a
   * listener. A null argument throws from the Kotlin checks, which name onClick1 for the listener.
   */
  public final CommonDialog withButtons(String cancel, String confirm, DialogClickListener onClick)
  {
    Intrinsics.checkNotNullParameter(cancel, "cancel");
    Intrinsics.checkNotNullParameter(confirm, "confirm");
    Intrinsics.checkNotNullParameter(onClick, "onClick1");
    this.cancelText = cancel;
    this.confirmText = confirm;
    this.listener = onClick;
    return this;
  }
  
  public final CommonDialog withContent(String content)
  {
    Intrinsics.checkNotNullParameter(content, "content1");
    this.content = content;
    return this;
  }
  
  /**
   * Returns this so calls chain, for example new
   * CommonDialog(ctx).withTitle(t).withContent(c).withButtons(no, yes, l).show().
   */
  public final CommonDialog withTitle(String title)
  {
    Intrinsics.checkNotNullParameter(title, "title1");
    this.title = title;
    return this;
  }
  
  /**
   * The callback for the two buttons, with one method for each.
   */
  public static abstract interface DialogClickListener
  {
    public abstract void onCancel();
    
    public abstract void onConfirm();
  }
}
