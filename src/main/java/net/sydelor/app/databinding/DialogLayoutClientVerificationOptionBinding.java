/*
 * Binds three AppCompatButtons (later, signature and voice) that sit under a LinearLayout root.
 * Either inflate overload loads the layout, attaches it only when asked, and calls bind on the
 * result. bind looks up the buttons in the order later, signature, voice and stops at the first
 * one that is missing, so when several are absent the error names the later button's id. Only a
 * root with all three buttons yields an instance, and its fields are final and non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class DialogLayoutClientVerificationOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOptionLater;

  @NonNull
  public final AppCompatButton btnOptionSignature;

  @NonNull
  public final AppCompatButton btnOptionVoice;

  /**
   * Only stores the references; all lookups and checks happen in bind before this is reached.
   */
  private DialogLayoutClientVerificationOptionBinding(@NonNull LinearLayout rootView,
                                                      @NonNull AppCompatButton btnOptionLater, @NonNull AppCompatButton btnOptionSignature,
                                                      @NonNull AppCompatButton btnOptionVoice) {
    this.rootView = rootView;
    this.btnOptionLater = btnOptionLater;
    this.btnOptionSignature = btnOptionSignature;
    this.btnOptionVoice = btnOptionVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionBinding inflate(
      @NonNull
          LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionBinding inflate(
      @NonNull
          LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; a true attachToParent then adds it with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_client_verification_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutClientVerificationOptionBinding bind(
      @NonNull
          View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one button is
      // missing.
      id = R.id.btn_option_later;
      AppCompatButton btnOptionLater = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionLater == null) {
        break missingId;
      }

      id = R.id.btn_option_signature;
      AppCompatButton btnOptionSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionSignature == null) {
        break missingId;
      }

      id = R.id.btn_option_voice;
      AppCompatButton btnOptionVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionVoice == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type throws ClassCastException here
      // after all three lookups have succeeded.
      return new DialogLayoutClientVerificationOptionBinding((LinearLayout) rootView,
          btnOptionLater, btnOptionSignature, btnOptionVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
