/*
 * Binds the views of a scrolling options layout: a hint label, a verification label and a
 * verified-by label, a ThLabeledYesNoRadioGroup, two LinearLayout containers, a Spinner, and two
 * AppCompatButtons for later and start. The ScrollView root acts both as the root and as the
 * bottomSheetLayout field, so the two hold the same object. inflate loads the layout unattached,
 * adds it to the parent on request, and calls bind. bind checks nine child ids in a fixed order
 * and throws a NullPointerException naming the first one that is missing. It builds the instance
 * only after all nine are found.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;

public final class DialogLayoutClientVerificationOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Never looked up by id: bind fills this with the root itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ScrollView bottomSheetLayout;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final AppCompatButton laterButton;

  @NonNull
  public final TextView verificationLabel;

  @NonNull
  public final ThLabeledYesNoRadioGroup verificationMethod;

  @NonNull
  public final LinearLayout verificationOptionsLayout;

  @NonNull
  public final TextView verifiedByLabel;

  @NonNull
  public final LinearLayout verifiedByLayout;

  @NonNull
  public final Spinner verifiedBySpinner;

  @NonNull
  public final AppCompatButton verifyStartButton;

  private DialogLayoutClientVerificationOptionsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView bottomSheetLayout, @NonNull TextView hintLabel,
      @NonNull AppCompatButton laterButton, @NonNull TextView verificationLabel,
      @NonNull ThLabeledYesNoRadioGroup verificationMethod,
      @NonNull LinearLayout verificationOptionsLayout, @NonNull TextView verifiedByLabel,
      @NonNull LinearLayout verifiedByLayout, @NonNull Spinner verifiedBySpinner,
      @NonNull AppCompatButton verifyStartButton) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.hintLabel = hintLabel;
    this.laterButton = laterButton;
    this.verificationLabel = verificationLabel;
    this.verificationMethod = verificationMethod;
    this.verificationOptionsLayout = verificationOptionsLayout;
    this.verifiedByLabel = verifiedByLabel;
    this.verifiedByLayout = verifiedByLayout;
    this.verifiedBySpinner = verifiedBySpinner;
    this.verifyStartButton = verifyStartButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionsBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below and
    // then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_layout_client_verification_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first step, before any child lookup, so a root that is not a ScrollView fails
      // with ClassCastException even if every child id is present.
      ScrollView bottomSheetLayout = (ScrollView) rootView;

      // From here on each lookup sets id before searching, so the id held at a break is exactly
      // the one that was not found.
      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.later_button;
      AppCompatButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.verification_label;
      TextView verificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationLabel == null) {
        break missingId;
      }

      id = R.id.verification_method;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id that is not a ThLabeledYesNoRadioGroup throws ClassCastException instead
      // of causing a break.
      ThLabeledYesNoRadioGroup verificationMethod = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethod == null) {
        break missingId;
      }

      id = R.id.verification_options_layout;
      LinearLayout verificationOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationOptionsLayout == null) {
        break missingId;
      }

      id = R.id.verified_by_label;
      TextView verifiedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifiedByLabel == null) {
        break missingId;
      }

      id = R.id.verified_by_layout;
      LinearLayout verifiedByLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedByLayout == null) {
        break missingId;
      }

      id = R.id.verified_by_spinner;
      Spinner verifiedBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBySpinner == null) {
        break missingId;
      }

      // This is the last of the nine checks; reaching the return means every field can be filled
      // with a non-null view.
      id = R.id.verify_start_button;
      AppCompatButton verifyStartButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyStartButton == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as bottomSheetLayout.
      return new DialogLayoutClientVerificationOptionsBinding((ScrollView) rootView,
          bottomSheetLayout, hintLabel, laterButton, verificationLabel, verificationMethod,
          verificationOptionsLayout, verifiedByLabel, verifiedByLayout, verifiedBySpinner,
          verifyStartButton);
    }
    // The message uses the resource name of the id, which is more readable than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
