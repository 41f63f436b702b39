/*
 * Binds pause and play ImageButtons, an AppCompatButton for retaking a recording, and a hint
 * TextView under a ScrollView root. Each inflate overload inflates the layout unattached, adds it
 * to a parent when asked, and passes the root to bind. bind checks pause, play, retake and hint in
 * that order and creates the instance only when all four are found. If any is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class FragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final AppCompatButton btnRetakeVoice;

  @NonNull
  public final TextView tvHint;

  /**
   * Reached only from bind, so every argument has already been found and is non-null.
   */
  private FragmentAudioPlayerBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay,
      @NonNull AppCompatButton btnRetakeVoice, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnRetakeVoice = btnRetakeVoice;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached during inflation; attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported: if pause and hint are both missing, the
      // message names the pause button.
      id = R.id.btn_pause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_retake_voice;
      AppCompatButton btnRetakeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnRetakeVoice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      // The last check; passing it guarantees all four fields can be filled.
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all four lookups
      // have succeeded.
      return new FragmentAudioPlayerBinding((ScrollView) rootView, btnPause, btnPlay,
          btnRetakeVoice, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
