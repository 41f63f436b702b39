/*
 * Binds the views of the isp_data_evv_layout resource to typed fields so callers can reach them
 * without looking up ids themselves. `inflate` adds the layout's views directly into a required
 * parent and then hands that parent to `bind`. `bind` looks up each of the ten views by id and
 * builds an instance only when all of them exist; otherwise it throws, naming the first id it
 * could not find.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IspDataEvvLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to `bind`; after `inflate` this is the caller's parent, not a view
   * created from the layout.
   */
  private final View rootView;

  /**
   * The `ViewStub` fields keep pointing at the stubs; once a stub is inflated, Android replaces it
   * in the hierarchy with its layout, so the field then refers to a detached stub.
   */
  public final ViewStub evvCheckInOutTimeDuration;

  public final TextView evvCheckinAddress;

  public final ViewStub evvCheckinTime;

  public final TextView evvCheckoutAddress;

  public final ViewStub evvCheckoutTime;

  public final ViewStub evvEndDate;

  public final ViewStub evvIspDataSignatureStub;

  public final LinearLayout evvSignatureLayout;

  public final ViewStub evvSlotFormId;

  public final ViewStub evvStartDate;

  /**
   * Only `bind` calls this, and only after all ten lookups returned a non-null view.
   */
  private IspDataEvvLayoutBinding(View rootView, ViewStub evvCheckInOutTimeDuration,
      TextView evvCheckinAddress, ViewStub evvCheckinTime, TextView evvCheckoutAddress,
      ViewStub evvCheckoutTime, ViewStub evvEndDate, ViewStub evvIspDataSignatureStub,
      LinearLayout evvSignatureLayout, ViewStub evvSlotFormId, ViewStub evvStartDate) {
    this.rootView = rootView;
    this.evvCheckInOutTimeDuration = evvCheckInOutTimeDuration;
    this.evvCheckinAddress = evvCheckinAddress;
    this.evvCheckinTime = evvCheckinTime;
    this.evvCheckoutAddress = evvCheckoutAddress;
    this.evvCheckoutTime = evvCheckoutTime;
    this.evvEndDate = evvEndDate;
    this.evvIspDataSignatureStub = evvIspDataSignatureStub;
    this.evvSignatureLayout = evvSignatureLayout;
    this.evvSlotFormId = evvSlotFormId;
    this.evvStartDate = evvStartDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent cannot be null because the inflated views are attached straight to it, and the
   * binding then searches that parent.
   */
  public static IspDataEvvLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, `inflate` attaches the new views to `parent`.
    inflater.inflate(R.layout.isp_data_evv_layout, parent);
    return bind(parent);
  }

  /**
   * `findChildViewById` searches the children of `rootView` and their descendants but never
   * matches `rootView` itself.
   */
  public static IspDataEvvLayoutBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.evv_check_in_out_time_duration;
      ViewStub evvCheckInOutTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (evvCheckInOutTimeDuration == null) {
        break missingId;
      }

      id = R.id.evv_checkin_address;
      TextView evvCheckinAddress = ViewBindings.findChildViewById(rootView, id);
      if (evvCheckinAddress == null) {
        break missingId;
      }

      id = R.id.evv_checkin_time;
      ViewStub evvCheckinTime = ViewBindings.findChildViewById(rootView, id);
      if (evvCheckinTime == null) {
        break missingId;
      }

      id = R.id.evv_checkout_address;
      TextView evvCheckoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (evvCheckoutAddress == null) {
        break missingId;
      }

      id = R.id.evv_checkout_time;
      ViewStub evvCheckoutTime = ViewBindings.findChildViewById(rootView, id);
      if (evvCheckoutTime == null) {
        break missingId;
      }

      id = R.id.evv_end_date;
      ViewStub evvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (evvEndDate == null) {
        break missingId;
      }

      id = R.id.evv_isp_data_signature_stub;
      ViewStub evvIspDataSignatureStub = ViewBindings.findChildViewById(rootView, id);
      if (evvIspDataSignatureStub == null) {
        break missingId;
      }

      id = R.id.evv_signature_layout;
      LinearLayout evvSignatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (evvSignatureLayout == null) {
        break missingId;
      }

      id = R.id.evv_slot_form_id;
      ViewStub evvSlotFormId = ViewBindings.findChildViewById(rootView, id);
      if (evvSlotFormId == null) {
        break missingId;
      }

      id = R.id.evv_start_date;
      ViewStub evvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (evvStartDate == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new IspDataEvvLayoutBinding(rootView, evvCheckInOutTimeDuration, evvCheckinAddress,
          evvCheckinTime, evvCheckoutAddress, evvCheckoutTime, evvEndDate,
          evvIspDataSignatureStub, evvSignatureLayout, evvSlotFormId, evvStartDate);
    }
    // `id` still holds the id whose lookup failed. For example, if only evv_end_date is missing,
    // the six views found before it are discarded and the message gives that id's full resource
    // name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
