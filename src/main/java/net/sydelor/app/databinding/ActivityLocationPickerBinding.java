/*
 * Binds the location-picker layout to typed final fields, one per required view, so callers reach
 * those views without looking up IDs themselves. Both inflate overloads end in bind, and a caller
 * can also hand an already-inflated root straight to bind. bind resolves all seven children before
 * it calls the private constructor. An instance therefore exists only when every child was found;
 * otherwise bind throws, naming the first absent ID.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityLocationPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as main, because bind passes the one rootView to
   * both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself rather than a child: bind casts rootView to fill it instead of looking
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView recenterCardButton;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView searchLocation;

  /**
   * The generic lookup in bind assigns straight to this type, so a view of another class under
   * search_location_input fails with ClassCastException rather than being skipped.
   */
  @NonNull
  public final EditText searchLocationInput;

  @NonNull
  public final TextView useLocationAndAddressText;

  @NonNull
  public final LinearLayoutCompat useLocationLayout;

  @NonNull
  public final TextView useLocationText;

  private ActivityLocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull CardView recenterCardButton,
      @NonNull CardView searchCard, @NonNull TextView searchLocation,
      @NonNull EditText searchLocationInput, @NonNull TextView useLocationAndAddressText,
      @NonNull LinearLayoutCompat useLocationLayout, @NonNull TextView useLocationText) {
    this.rootView = rootView;
    this.main = main;
    this.recenterCardButton = recenterCardButton;
    this.searchCard = searchCard;
    this.searchLocation = searchLocation;
    this.searchLocationInput = searchLocationInput;
    this.useLocationAndAddressText = useLocationAndAddressText;
    this.useLocationLayout = useLocationLayout;
    this.useLocationText = useLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done by hand
    // afterwards. Inflating with attach set to true would return the parent instead of the
    // inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so only the code after the
    // block runs; id is still set to the ID that failed.
    missingId: {
      // Fails with ClassCastException if the layout's root is not a ConstraintLayout; the
      // constructor call below casts the same reference again for rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recenter_card_button;
      CardView recenterCardButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterCardButton == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_location;
      TextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.search_location_input;
      EditText searchLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationInput == null) {
        break missingId;
      }

      id = R.id.use_location_and_address_text;
      TextView useLocationAndAddressText = ViewBindings.findChildViewById(rootView, id);
      if (useLocationAndAddressText == null) {
        break missingId;
      }

      id = R.id.use_location_layout;
      LinearLayoutCompat useLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLocationLayout == null) {
        break missingId;
      }

      id = R.id.use_location_text;
      TextView useLocationText = ViewBindings.findChildViewById(rootView, id);
      if (useLocationText == null) {
        break missingId;
      }

      return new ActivityLocationPickerBinding((ConstraintLayout) rootView, main,
          recenterCardButton, searchCard, searchLocation, searchLocationInput,
          useLocationAndAddressText, useLocationLayout, useLocationText);
    }
    // Reached only through a break, so id is the first ID that was not found. For example, if
    // search_card and use_location_text are both absent, the search_card lookup breaks first and
    // only search_card is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
