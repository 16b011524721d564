/*
 * Routes a CommonDialog button click to the dialog's listener: kind 0 calls onCancel, kind 1 calls
 * onConfirm.
 */
package unnamed;

public final class ChoiceClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final Object target;

   public final void onClick(android.view.View view)
   {
      switch(this.kind)
      {
         case 0:
            // The listener is read at click time, so one set after this object is built still
            // applies; when none is set, the click does nothing.
            app.dialog.CommonDialog.DialogClickListener cancelListener = ((app.dialog.CommonDialog) this.target).listener;
            if(cancelListener != null)
                cancelListener.onCancel();
            break;
         case 1:
            app.dialog.CommonDialog.DialogClickListener confirmListener = ((app.dialog.CommonDialog) this.target).listener;
            if(confirmListener != null)
                confirmListener.onConfirm();
            break;
         default:
            throw null;
      }
   }

   public ChoiceClickListener(int kind, Object target)
   {
      this.kind = kind;
      this.target = target;
   }
}
