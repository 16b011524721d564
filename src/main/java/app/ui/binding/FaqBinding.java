/*
 * Inflates the FAQ layout, whose root is a LinearLayout, and binds five numbered groups of views:
 * an expandable section, an expand icon and a row container for each index, plus the toolbar.
 * inflate resolves twenty-six child views in a fixed order: sections, images, titles, icons, rows,
 * then the toolbar. It stops at the first absent id and throws with its name. Views with the same
 * number share that number in their ids, so a caller can work with one group, for example
 * expandRow2 with expandIcon2 and expandableView2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.view.ExpandableLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding for {@code activity_faq.xml}. */
public final class FaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The five section fields take indexes 1 to 5 from the ids expandableView1 to expandableView5; a
   * missing section stops inflate before any image or title is checked.
   */
  @NonNull
  public final ExpandableLayout expandableView1;

  @NonNull
  public final ExpandableLayout expandableView2;

  @NonNull
  public final ExpandableLayout expandableView3;

  @NonNull
  public final ExpandableLayout expandableView4;

  @NonNull
  public final ExpandableLayout expandableView5;

  /**
   * Icon fields take their views from the ivExpand constructor parameters, so the field names do
   * not match the parameter or id names.
   */
  @NonNull
  public final ImageView expandIcon1;

  @NonNull
  public final ImageView expandIcon2;

  @NonNull
  public final ImageView expandIcon3;

  @NonNull
  public final ImageView expandIcon4;

  @NonNull
  public final ImageView expandIcon5;

  /**
   * Row fields come from the rlExpand parameters, looked up by the ids rl_expand1 to rl_expand5.
   */
  @NonNull
  public final RelativeLayout expandRow1;

  @NonNull
  public final RelativeLayout expandRow2;

  @NonNull
  public final RelativeLayout expandRow3;

  @NonNull
  public final RelativeLayout expandRow4;

  @NonNull
  public final RelativeLayout expandRow5;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twenty-seven arguments arrive in lookup order; all five ImageView groups and TextView groups
   * share types, so a call that shifts one argument by a position still compiles but fills the
   * wrong field.
   */
  public FaqBinding(@NonNull LinearLayout rootView, @NonNull ExpandableLayout expandableView1,
      @NonNull ExpandableLayout expandableView2, @NonNull ExpandableLayout expandableView3,
      @NonNull ExpandableLayout expandableView4, @NonNull ExpandableLayout expandableView5,
      @NonNull ImageView faq1, @NonNull ImageView faq2, @NonNull ImageView faq3,
      @NonNull ImageView faq4, @NonNull ImageView faq5, @NonNull TextView faqTitle1,
      @NonNull TextView faqTitle2, @NonNull TextView faqTitle3, @NonNull TextView faqTitle4,
      @NonNull TextView faqTitle5, @NonNull ImageView ivExpand1, @NonNull ImageView ivExpand2,
      @NonNull ImageView ivExpand3, @NonNull ImageView ivExpand4, @NonNull ImageView ivExpand5,
      @NonNull RelativeLayout rlExpand1, @NonNull RelativeLayout rlExpand2,
      @NonNull RelativeLayout rlExpand3, @NonNull RelativeLayout rlExpand4,
      @NonNull RelativeLayout rlExpand5, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.expandableView1 = expandableView1;
    this.expandableView2 = expandableView2;
    this.expandableView3 = expandableView3;
    this.expandableView4 = expandableView4;
    this.expandableView5 = expandableView5;
    // Mapping by index: ivExpand3, the view with id iv_expand3, becomes expandIcon3, and likewise
    // for the other four.
    this.expandIcon1 = ivExpand1;
    this.expandIcon2 = ivExpand2;
    this.expandIcon3 = ivExpand3;
    this.expandIcon4 = ivExpand4;
    this.expandIcon5 = ivExpand5;
    // rlExpand1 to rlExpand5 fill expandRow1 to expandRow5 one for one.
    this.expandRow1 = rlExpand1;
    this.expandRow2 = rlExpand2;
    this.expandRow3 = rlExpand3;
    this.expandRow4 = rlExpand4;
    this.expandRow5 = rlExpand5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root LinearLayout's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps rootView the LinearLayout itself; with true, LayoutInflater would return
    // the parent and the later cast would target the wrong view.
    View rootView = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(rootView);
    }
    int id;
    // Each step writes id before its lookup, so after a break id names the view that was not found
    // and the code after the block reports it.
    missingId: {
      id = R.id.expandableView1;
      ExpandableLayout expandableView1 = rootView.findViewById(id);
      if (expandableView1 == null) {
        break missingId;
      }

      id = R.id.expandableView2;
      ExpandableLayout expandableView2 = rootView.findViewById(id);
      if (expandableView2 == null) {
        break missingId;
      }

      id = R.id.expandableView3;
      ExpandableLayout expandableView3 = rootView.findViewById(id);
      if (expandableView3 == null) {
        break missingId;
      }

      id = R.id.expandableView4;
      ExpandableLayout expandableView4 = rootView.findViewById(id);
      if (expandableView4 == null) {
        break missingId;
      }

      id = R.id.expandableView5;
      ExpandableLayout expandableView5 = rootView.findViewById(id);
      if (expandableView5 == null) {
        break missingId;
      }

      // The faq1 to faq5 images are required like every other view here, so dropping one from the
      // layout makes inflate throw.
      id = R.id.faq1;
      ImageView faq1 = rootView.findViewById(id);
      if (faq1 == null) {
        break missingId;
      }

      id = R.id.faq2;
      ImageView faq2 = rootView.findViewById(id);
      if (faq2 == null) {
        break missingId;
      }

      id = R.id.faq3;
      ImageView faq3 = rootView.findViewById(id);
      if (faq3 == null) {
        break missingId;
      }

      id = R.id.faq4;
      ImageView faq4 = rootView.findViewById(id);
      if (faq4 == null) {
        break missingId;
      }

      id = R.id.faq5;
      ImageView faq5 = rootView.findViewById(id);
      if (faq5 == null) {
        break missingId;
      }

      // Title ids use underscores, faq_title_1 to faq_title_5, unlike the other numbered ids in
      // this layout.
      id = R.id.faq_title_1;
      TextView faqTitle1 = rootView.findViewById(id);
      if (faqTitle1 == null) {
        break missingId;
      }

      id = R.id.faq_title_2;
      TextView faqTitle2 = rootView.findViewById(id);
      if (faqTitle2 == null) {
        break missingId;
      }

      id = R.id.faq_title_3;
      TextView faqTitle3 = rootView.findViewById(id);
      if (faqTitle3 == null) {
        break missingId;
      }

      id = R.id.faq_title_4;
      TextView faqTitle4 = rootView.findViewById(id);
      if (faqTitle4 == null) {
        break missingId;
      }

      id = R.id.faq_title_5;
      TextView faqTitle5 = rootView.findViewById(id);
      if (faqTitle5 == null) {
        break missingId;
      }

      // Expand icon ids are iv_expand1 to iv_expand5, bound to the expandIcon fields.
      id = R.id.iv_expand1;
      ImageView ivExpand1 = rootView.findViewById(id);
      if (ivExpand1 == null) {
        break missingId;
      }

      id = R.id.iv_expand2;
      ImageView ivExpand2 = rootView.findViewById(id);
      if (ivExpand2 == null) {
        break missingId;
      }

      id = R.id.iv_expand3;
      ImageView ivExpand3 = rootView.findViewById(id);
      if (ivExpand3 == null) {
        break missingId;
      }

      id = R.id.iv_expand4;
      ImageView ivExpand4 = rootView.findViewById(id);
      if (ivExpand4 == null) {
        break missingId;
      }

      id = R.id.iv_expand5;
      ImageView ivExpand5 = rootView.findViewById(id);
      if (ivExpand5 == null) {
        break missingId;
      }

      // Row container ids are rl_expand1 to rl_expand5, bound to the expandRow fields.
      id = R.id.rl_expand1;
      RelativeLayout rlExpand1 = rootView.findViewById(id);
      if (rlExpand1 == null) {
        break missingId;
      }

      id = R.id.rl_expand2;
      RelativeLayout rlExpand2 = rootView.findViewById(id);
      if (rlExpand2 == null) {
        break missingId;
      }

      id = R.id.rl_expand3;
      RelativeLayout rlExpand3 = rootView.findViewById(id);
      if (rlExpand3 == null) {
        break missingId;
      }

      id = R.id.rl_expand4;
      RelativeLayout rlExpand4 = rootView.findViewById(id);
      if (rlExpand4 == null) {
        break missingId;
      }

      id = R.id.rl_expand5;
      RelativeLayout rlExpand5 = rootView.findViewById(id);
      if (rlExpand5 == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only when all twenty-five numbered views
      // are present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws ClassCastException after every
      // lookup has passed.
      return new FaqBinding((LinearLayout) rootView, expandableView1, expandableView2,
          expandableView3, expandableView4, expandableView5, faq1, faq2, faq3, faq4, faq5,
          faqTitle1, faqTitle2, faqTitle3, faqTitle4, faqTitle5, ivExpand1, ivExpand2, ivExpand3,
          ivExpand4, ivExpand5, rlExpand1, rlExpand2, rlExpand3, rlExpand4, rlExpand5, toolbar);
    }
    // For example, a layout without rl_expand4 passes the first twenty-three checks and throws
    // with a message ending in id/rl_expand4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
