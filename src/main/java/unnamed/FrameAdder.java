/*
 * Runnable that adds a child view to a FrameLayout with the given layout params, so the add can be
 * posted to run later; both kinds do the same add.
 */
package unnamed;

public final class FrameAdder implements Runnable {
   public final int kind;
   public final Object parent;
   public final Object child;
   public final Object params;

   public final void run()
   {
      switch(this.kind)
      {
         case 0:
            ((android.widget.FrameLayout) this.parent).addView(((android.view.View) this.child), ((android.widget.FrameLayout.LayoutParams) this.params));
            break;
         case 1:
            ((android.widget.FrameLayout) this.parent).addView(((android.view.View) this.child), ((android.widget.FrameLayout.LayoutParams) this.params));
            break;
         default:
            // Any other kind throws NullPointerException.
            throw null;
      }

   }

   /**
    * Parent, child and params are stored untyped and are only cast when run.
    */
   public FrameAdder(int kind, Object parent, Object child, Object params)
   {
      this.kind = kind;
      this.parent = parent;
      this.child = child;
      this.params = params;
   }
}
