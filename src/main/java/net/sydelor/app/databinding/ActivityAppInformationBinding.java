/*
 * View binding for the app information layout. It finds nine required views below a LinearLayout
 * root (four buttons, four edit texts and one text view) and stores them as final public fields.
 * Both inflate overloads end in bind, which either returns a fully populated binding or throws
 * naming the first missing view.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityAppInformationBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself; bind casts the root to this type, so a different top element
   * raises a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDetailInfo;

  @NonNull
  public final AppCompatButton clearAppdata;

  @NonNull
  public final AppCompatButton clearCache;

  @NonNull
  public final AppCompatButton clearDatabase;

  @NonNull
  public final EditText contextLoginNoticeUrl;

  @NonNull
  public final EditText contextUrlCanada;

  @NonNull
  public final EditText contextUrlGlobal;

  @NonNull
  public final EditText contextUrlUsa;

  @NonNull
  public final AppCompatButton uiShowcase;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ActivityAppInformationBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView appDetailInfo, @NonNull final AppCompatButton clearAppdata,
      @NonNull final AppCompatButton clearCache, @NonNull final AppCompatButton clearDatabase,
      @NonNull final EditText contextLoginNoticeUrl, @NonNull final EditText contextUrlCanada,
      @NonNull final EditText contextUrlGlobal, @NonNull final EditText contextUrlUsa,
      @NonNull final AppCompatButton uiShowcase) {
    this.rootView = rootView;
    this.appDetailInfo = appDetailInfo;
    this.clearAppdata = clearAppdata;
    this.clearCache = clearCache;
    this.clearDatabase = clearDatabase;
    this.contextLoginNoticeUrl = contextLoginNoticeUrl;
    this.contextUrlCanada = contextUrlCanada;
    this.contextUrlGlobal = contextUrlGlobal;
    this.contextUrlUsa = contextUrlUsa;
    this.uiShowcase = uiShowcase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand when asked, so a true flag with a
   * null parent throws a NullPointerException at addView.
   */
  public static ActivityAppInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records id before the lookup, so breaking out of the labeled block leaves id
   * pointing at the absent view. Lookups stop at the first miss in declaration order; for example,
   * if both clearCache and ui_showcase are absent, only clearCache is reported.
   */
  public static ActivityAppInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_detail_info;
      TextView appDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (appDetailInfo == null) {
        break missingId;
      }

      // This id and the two after it are camel-cased while the rest use underscores; each is
      // looked up by its R.id name as written.
      id = R.id.clearAppdata;
      AppCompatButton clearAppdata = ViewBindings.findChildViewById(rootView, id);
      if (clearAppdata == null) {
        break missingId;
      }

      id = R.id.clearCache;
      AppCompatButton clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clearDatabase;
      AppCompatButton clearDatabase = ViewBindings.findChildViewById(rootView, id);
      if (clearDatabase == null) {
        break missingId;
      }

      id = R.id.context_login_notice_url;
      EditText contextLoginNoticeUrl = ViewBindings.findChildViewById(rootView, id);
      if (contextLoginNoticeUrl == null) {
        break missingId;
      }

      id = R.id.context_url_canada;
      EditText contextUrlCanada = ViewBindings.findChildViewById(rootView, id);
      if (contextUrlCanada == null) {
        break missingId;
      }

      id = R.id.context_url_global;
      EditText contextUrlGlobal = ViewBindings.findChildViewById(rootView, id);
      if (contextUrlGlobal == null) {
        break missingId;
      }

      id = R.id.context_url_usa;
      EditText contextUrlUsa = ViewBindings.findChildViewById(rootView, id);
      if (contextUrlUsa == null) {
        break missingId;
      }

      id = R.id.ui_showcase;
      AppCompatButton uiShowcase = ViewBindings.findChildViewById(rootView, id);
      if (uiShowcase == null) {
        break missingId;
      }

      // All nine views were found; the root is cast rather than searched.
      return new ActivityAppInformationBinding((LinearLayout) rootView, appDetailInfo, clearAppdata,
          clearCache, clearDatabase, contextLoginNoticeUrl, contextUrlCanada, contextUrlGlobal,
          contextUrlUsa, uiShowcase);
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
