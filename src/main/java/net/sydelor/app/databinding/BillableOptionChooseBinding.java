/*
 * Binds the billable_option_choose layout: a RelativeLayout root holding a RadioGroup, two
 * RadioButtons and two TextViews. The inflate overloads funnel into bind, which resolves each id
 * in turn and throws on the first one that is missing. layoutBillable and the private root are the
 * same object, so changes made through either reference affect one view.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class BillableOptionChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup billableRadioGroup;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutBillable;

  @NonNull
  public final RadioButton radioBtnBillableNo;

  @NonNull
  public final RadioButton radioBtnBillableYes;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvBillableLabel;

  private BillableOptionChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup billableRadioGroup, @NonNull RelativeLayout layoutBillable,
      @NonNull RadioButton radioBtnBillableNo, @NonNull RadioButton radioBtnBillableYes,
      @NonNull TextView text, @NonNull TextView tvBillableLabel) {
    this.rootView = rootView;
    this.billableRadioGroup = billableRadioGroup;
    this.layoutBillable = layoutBillable;
    this.radioBtnBillableNo = radioBtnBillableNo;
    this.radioBtnBillableYes = radioBtnBillableYes;
    this.text = text;
    this.tvBillableLabel = tvBillableLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillableOptionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillableOptionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters during inflation. Adding to it afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.billable_option_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillableOptionChooseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.billable_radio_group;
      RadioGroup billableRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (billableRadioGroup == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by search, so this step leaves id unchanged and
      // cannot break out of the block. A root of another type throws ClassCastException.
      RelativeLayout layoutBillable = (RelativeLayout) rootView;

      id = R.id.radio_btn_billable_no;
      RadioButton radioBtnBillableNo = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnBillableNo == null) {
        break missingId;
      }

      id = R.id.radio_btn_billable_yes;
      RadioButton radioBtnBillableYes = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnBillableYes == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_billable_label;
      TextView tvBillableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillableLabel == null) {
        break missingId;
      }

      // Reached only after all five id lookups succeed, so every argument is non-null.
      return new BillableOptionChooseBinding((RelativeLayout) rootView, billableRadioGroup,
          layoutBillable, radioBtnBillableNo, radioBtnBillableYes, text, tvBillableLabel);
    }
    // Example: a missing radio_btn_billable_yes leaves id at R.id.radio_btn_billable_yes and the
    // message names it. text and tv_billable_label are never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
