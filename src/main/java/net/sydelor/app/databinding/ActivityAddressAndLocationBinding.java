/*
 * View binding for the address and location layout. It inflates that layout or takes a root that
 * is already inflated, looks up 25 required descendant views by id, and passes them to a private
 * constructor that stores them as final fields. Both inflate overloads funnel into bind, which is
 * the single place where lookups happen. If a view is absent, bind stops at the first missing one
 * and throws with that view's resource name, so a binding that is returned has every field
 * non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;

public final class ActivityAddressAndLocationBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, exposed through getRoot rather than as a public field like
   * the child views.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat addressContainer;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressSelector;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final AppCompatEditText cityInput;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final LinearLayoutCompat countryContainer;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countrySelector;

  @NonNull
  public final CardView doneCard;

  @NonNull
  public final LinearLayoutCompat locationContainer;

  @NonNull
  public final TextView locationSelector;

  @NonNull
  public final TextView locationTitle;

  /**
   * A LinearLayoutCompat found below the root with id main; it is a descendant, not the root
   * itself.
   */
  @NonNull
  public final LinearLayoutCompat main;

  /**
   * Per the Maps SDK, the hosting screen must forward its lifecycle calls to this MapView for the
   * map to render.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final CardView mapViewCard;

  @NonNull
  public final LinearLayoutCompat stateContainer;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView stateSelector;

  @NonNull
  public final AppCompatEditText street1Input;

  @NonNull
  public final TextInputLayout street1InputLayout;

  @NonNull
  public final AppCompatEditText street2Input;

  @NonNull
  public final TextInputLayout street2InputLayout;

  @NonNull
  public final AppCompatEditText zipInput;

  @NonNull
  public final TextInputLayout zipInputLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * assigned in the same order as the fields.
   */
  private ActivityAddressAndLocationBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final LinearLayoutCompat addressContainer, @NonNull final TextView addressLabel,
      @NonNull final TextView addressSelector, @NonNull final TextView addressTitle,
      @NonNull final AppCompatEditText cityInput, @NonNull final TextInputLayout cityInputLayout,
      @NonNull final LinearLayoutCompat countryContainer, @NonNull final TextView countryLabel,
      @NonNull final TextView countrySelector, @NonNull final CardView doneCard,
      @NonNull final LinearLayoutCompat locationContainer, @NonNull final TextView locationSelector,
      @NonNull final TextView locationTitle, @NonNull final LinearLayoutCompat main,
      @NonNull final MapView mapView, @NonNull final CardView mapViewCard,
      @NonNull final LinearLayoutCompat stateContainer, @NonNull final TextView stateLabel,
      @NonNull final TextView stateSelector, @NonNull final AppCompatEditText street1Input,
      @NonNull final TextInputLayout street1InputLayout, @NonNull final AppCompatEditText street2Input,
      @NonNull final TextInputLayout street2InputLayout, @NonNull final AppCompatEditText zipInput,
      @NonNull final TextInputLayout zipInputLayout) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressLabel = addressLabel;
    this.addressSelector = addressSelector;
    this.addressTitle = addressTitle;
    this.cityInput = cityInput;
    this.cityInputLayout = cityInputLayout;
    this.countryContainer = countryContainer;
    this.countryLabel = countryLabel;
    this.countrySelector = countrySelector;
    this.doneCard = doneCard;
    this.locationContainer = locationContainer;
    this.locationSelector = locationSelector;
    this.locationTitle = locationTitle;
    this.main = main;
    this.mapView = mapView;
    this.mapViewCard = mapViewCard;
    this.stateContainer = stateContainer;
    this.stateLabel = stateLabel;
    this.stateSelector = stateSelector;
    this.street1Input = street1Input;
    this.street1InputLayout = street1InputLayout;
    this.street2Input = street2Input;
    this.street2InputLayout = street2InputLayout;
    this.zipInput = zipInput;
    this.zipInputLayout = zipInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  public static ActivityAddressAndLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater so layout parameters can be generated from it, but attachment
   * happens by hand below. A true attachToParent therefore needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  public static ActivityAddressAndLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_and_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs every lookup inside the labeled block missingId. Each step stores the id before
   * searching, so a break leaves id naming exactly the view that failed, and the lookups stop at
   * the first absence in the listed order.
   */
  public static ActivityAddressAndLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_container;
      // Searches the root's descendants; null means no view carries this id. A view with this id
      // but another type fails with a ClassCastException at this assignment instead of returning
      // null.
      LinearLayoutCompat addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.address_selector;
      TextView addressSelector = ViewBindings.findChildViewById(rootView, id);
      if (addressSelector == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.city_input;
      AppCompatEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.country_container;
      LinearLayoutCompat countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.country_selector;
      TextView countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.done_card;
      CardView doneCard = ViewBindings.findChildViewById(rootView, id);
      if (doneCard == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayoutCompat locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_selector;
      TextView locationSelector = ViewBindings.findChildViewById(rootView, id);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayoutCompat main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // This id is camel-cased while its neighbours use underscores; the lookup goes by
      // R.id.mapView exactly as declared.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_card;
      CardView mapViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mapViewCard == null) {
        break missingId;
      }

      id = R.id.state_container;
      LinearLayoutCompat stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.state_selector;
      TextView stateSelector = ViewBindings.findChildViewById(rootView, id);
      if (stateSelector == null) {
        break missingId;
      }

      id = R.id.street1_input;
      AppCompatEditText street1Input = ViewBindings.findChildViewById(rootView, id);
      if (street1Input == null) {
        break missingId;
      }

      id = R.id.street1_input_layout;
      TextInputLayout street1InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (street1InputLayout == null) {
        break missingId;
      }

      id = R.id.street2_input;
      AppCompatEditText street2Input = ViewBindings.findChildViewById(rootView, id);
      if (street2Input == null) {
        break missingId;
      }

      id = R.id.street2_input_layout;
      TextInputLayout street2InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (street2InputLayout == null) {
        break missingId;
      }

      id = R.id.zip_input;
      AppCompatEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      // Last of the 25 checks; reaching the return below means every lookup found its view.
      id = R.id.zip_input_layout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose top element is not a CoordinatorLayout
      // fails here with a ClassCastException.
      return new ActivityAddressAndLocationBinding((CoordinatorLayout) rootView, addressContainer,
          addressLabel, addressSelector, addressTitle, cityInput, cityInputLayout, countryContainer,
          countryLabel, countrySelector, doneCard, locationContainer, locationSelector, locationTitle,
          main, mapView, mapViewCard, stateContainer, stateLabel, stateSelector, street1Input,
          street1InputLayout, street2Input, street2InputLayout, zipInput, zipInputLayout);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name; for example, a missing zip input gives a message ending in
    // id/zip_input.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception fires at bind time, before any caller can receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
