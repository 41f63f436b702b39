/*
 * Binds the activity_webview layout: a LinearLayout root, exposed both through getRoot and as
 * webviewContainer, plus a WebView found by id. Inflation always ends in bind. bind throws a
 * NullPointerException naming the id when the WebView is absent.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout webviewContainer;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webview,
      @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is done afterwards and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The container is the root itself rather than a descendant, so it is cast instead of
      // searched for among the root's children. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout webviewContainer = (LinearLayout) rootView;

      return new ActivityWebviewBinding((LinearLayout) rootView, webview, webviewContainer);
    }
    // Only the WebView lookup assigns id, so this message always names the webview id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
