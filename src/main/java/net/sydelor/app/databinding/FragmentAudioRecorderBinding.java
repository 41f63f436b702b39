/*
 * Binds a record ImageButton, a RelativeLayout progress container, a ProgressBar, a hint TextView
 * and two progress TextViews (tvProgressSec and tvProgressMsec) under a ScrollView root. Both
 * inflate overloads load the layout without attaching it and call bind, and the three-argument
 * form adds the root to the parent when asked. bind checks the six child ids one after another and
 * throws a NullPointerException that names the first missing id. It builds the instance only when
 * all six are found.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class FragmentAudioRecorderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final RelativeLayout layoutProgressbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgressMsec;

  @NonNull
  public final TextView tvProgressSec;

  /**
   * Stores the six children and the root unchanged; bind has already confirmed that none is null.
   */
  private FragmentAudioRecorderBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnRecord, @NonNull RelativeLayout layoutProgressbar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvHint, @NonNull TextView tvProgressMsec,
      @NonNull TextView tvProgressSec) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.layoutProgressbar = layoutProgressbar;
    this.progressBar = progressBar;
    this.tvHint = tvHint;
    this.tvProgressMsec = tvProgressMsec;
    this.tvProgressSec = tvProgressSec;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the layout's own root; a true attachToParent leads to addView and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups follow in a fixed order (record, progress container, progress bar, hint, then
      // the two progress texts); the first missing one decides the reported id.
      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.layout_progressbar;
      RelativeLayout layoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressbar == null) {
        break missingId;
      }

      // The search covers all of rootView's descendants, so this view is found even when it is
      // nested inside another bound container.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_msec;
      TextView tvProgressMsec = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMsec == null) {
        break missingId;
      }

      // The last check; a root that has every other id but lacks this one still throws, and the
      // message names tv_progress_sec.
      id = R.id.tv_progress_sec;
      TextView tvProgressSec = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSec == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other type throws ClassCastException here.
      return new FragmentAudioRecorderBinding((ScrollView) rootView, btnRecord, layoutProgressbar,
          progressBar, tvHint, tvProgressMsec, tvProgressSec);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
