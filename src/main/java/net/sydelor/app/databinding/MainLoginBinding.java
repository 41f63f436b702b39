/*
 * Gives typed access to the fourteen required views of the main_login layout: input fields,
 * buttons, images and labels under a ScrollView root. The inflate methods build the tree from that
 * layout and pass its root to bind. bind checks the views one by one and throws a
 * NullPointerException naming the first ID it cannot find. If all are present, bind passes them to
 * the private constructor, the only place a binding is created, so no field is null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MainLoginBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Declared as AppCompatImageButton, so the view at this ID must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  public final AppCompatImageButton biometric;

  public final LinearLayout biometricBloc;

  public final TextView changeLoginMode;

  public final EditText edtLoginName;

  public final EditText edtOfflinePin;

  public final EditText edtProviderCode;

  public final ImageView headerBackground;

  public final AppCompatButton login;

  public final TextView loginNotice;

  public final CardView loginNoticeParent;

  public final ImageView logo;

  public final TextView offlineLoginHeader;

  public final TextView tvAppVersion;

  public final TextView tvCopyrightLabel;

  /**
   * Three EditText and several TextView parameters sit side by side. Arguments passed in the wrong
   * order would compile yet swap the fields.
   */
  private MainLoginBinding(ScrollView rootView,
      AppCompatImageButton biometric, LinearLayout biometricBloc,
      TextView changeLoginMode, EditText edtLoginName,
      EditText edtOfflinePin, EditText edtProviderCode,
      ImageView headerBackground, AppCompatButton login,
      TextView loginNotice, CardView loginNoticeParent, ImageView logo,
      TextView offlineLoginHeader, TextView tvAppVersion,
      TextView tvCopyrightLabel) {
    this.rootView = rootView;
    this.biometric = biometric;
    this.biometricBloc = biometricBloc;
    this.changeLoginMode = changeLoginMode;
    this.edtLoginName = edtLoginName;
    this.edtOfflinePin = edtOfflinePin;
    this.edtProviderCode = edtProviderCode;
    this.headerBackground = headerBackground;
    this.login = login;
    this.loginNotice = loginNotice;
    this.loginNoticeParent = loginNoticeParent;
    this.logo = logo;
    this.offlineLoginHeader = offlineLoginHeader;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyrightLabel = tvCopyrightLabel;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, leaving the root detached and without parent layout params.
   */
  public static MainLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. The root is added to it afterward when
   * attachToParent is true, which then requires a non-null parent.
   */
  public static MainLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainLoginBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id always holds the ID of the current lookup, so after a break it identifies the missing
    // view.
    missingId: {
      // All fourteen IDs must exist in whatever variant of main_login the inflater picks. A view
      // left out of one variant makes bind throw for that configuration, even if the code would
      // otherwise hide the view.
      id = R.id.biometric;
      AppCompatImageButton biometric = ViewBindings.findChildViewById(rootView, id);
      if (biometric == null) {
        break missingId;
      }

      id = R.id.biometricBloc;
      LinearLayout biometricBloc = ViewBindings.findChildViewById(rootView, id);
      if (biometricBloc == null) {
        break missingId;
      }

      id = R.id.changeLoginMode;
      TextView changeLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (changeLoginMode == null) {
        break missingId;
      }

      id = R.id.edt_login_name;
      EditText edtLoginName = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginName == null) {
        break missingId;
      }

      id = R.id.edt_offline_pin;
      EditText edtOfflinePin = ViewBindings.findChildViewById(rootView, id);
      if (edtOfflinePin == null) {
        break missingId;
      }

      id = R.id.edt_provider_code;
      EditText edtProviderCode = ViewBindings.findChildViewById(rootView, id);
      if (edtProviderCode == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginNotice;
      TextView loginNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginNotice == null) {
        break missingId;
      }

      id = R.id.loginNoticeParent;
      CardView loginNoticeParent = ViewBindings.findChildViewById(rootView, id);
      if (loginNoticeParent == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.offline_login_header;
      TextView offlineLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (offlineLoginHeader == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright_label;
      TextView tvCopyrightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the root to be a
      // ScrollView.
      return new MainLoginBinding((ScrollView) rootView, biometric, biometricBloc, changeLoginMode,
          edtLoginName, edtOfflinePin, edtProviderCode, headerBackground, login, loginNotice,
          loginNoticeParent, logo, offlineLoginHeader, tvAppVersion, tvCopyrightLabel);
    }
    // Converts the numeric ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
