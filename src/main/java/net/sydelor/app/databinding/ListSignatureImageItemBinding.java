/*
 * Binds list_signature_image_item, a MaterialCardView holding a divider view, a details TextView
 * and two ImageViews. inflate builds the card from the layout and hands it to bind. bind finds the
 * four children in field order and stops at the first missing one, throwing with that id's
 * resource name, so a returned binding holds all four children plus the root.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.sydelor.app.R;

public final class ListSignatureImageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so a widget of any class can sit under this id; bind checks only that it
   * is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView imageDetails;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView signatoryIcon;

  private ListSignatureImageItemBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull TextView imageDetails, @NonNull ImageView imageView,
      @NonNull ImageView signatoryIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageDetails = imageDetails;
    this.imageView = imageView;
    this.signatoryIcon = signatoryIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSignatureImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSignatureImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_signature_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSignatureImageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      // Lookup order is divider, imageDetails, imageView, signatoryIcon. If both image views are
      // missing, the message names imageView because its lookup runs first.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageDetails;
      TextView imageDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.signatoryIcon;
      ImageView signatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (signatoryIcon == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast fails with ClassCastException for any other
      // root class.
      return new ListSignatureImageItemBinding((MaterialCardView) rootView, divider, imageDetails,
          imageView, signatoryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
