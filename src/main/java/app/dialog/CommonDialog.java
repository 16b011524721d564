package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.binding.DialogCommonBinding;

import com.dorrolio.tool.R;

import q.v.c.h;

public final class CommonDialog
  extends Dialog
{
  public DialogCommonBinding binding;
  public String cancelText;
  public String confirmText;
  public String content;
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
    h.d(inflated, "DialogCommonBinding.inflate(layoutInflater)");
    this.binding = inflated;
    setContentView(inflated.root);
    DialogCommonBinding dialogBinding = this.binding;
    if (dialogBinding == null) {
      h.k("binding");
      throw null;
    }
    if (this.title != null)
    {
      TextView titleView = dialogBinding.dialogTitle;
      h.d(titleView, "dialogTitle");
      titleView.setText(this.title);
    }
    if (this.content != null)
    {
      TextView contentView = dialogBinding.dialogContent;
      h.d(contentView, "dialogContent");
      contentView.setText(this.content);
    }
    if (this.cancelText != null)
    {
      TextView cancelView = dialogBinding.cancel;
      h.d(cancelView, "cancel");
      cancelView.setText(this.cancelText);
    }
    if (this.confirmText != null)
    {
      TextView confirmView = dialogBinding.confirm;
      h.d(confirmView, "confirm");
      confirmView.setText(this.confirmText);
    }
    dialogBinding.cancel.setOnClickListener(new ChoiceClickListener(0, this));
    dialogBinding.confirm.setOnClickListener(new ChoiceClickListener(1, this));
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
  
  public final CommonDialog withButtons(String cancel, String confirm, DialogClickListener onClick)
  {
    h.e(cancel, "cancel");
    h.e(confirm, "confirm");
    h.e(onClick, "onClick1");
    this.cancelText = cancel;
    this.confirmText = confirm;
    this.listener = onClick;
    return this;
  }
  
  public final CommonDialog withContent(String content)
  {
    h.e(content, "content1");
    this.content = content;
    return this;
  }
  
  public final CommonDialog withTitle(String title)
  {
    h.e(title, "title1");
    this.title = title;
    return this;
  }
  
  public static abstract interface DialogClickListener
  {
    public abstract void onCancel();
    
    public abstract void onConfirm();
  }
}
