/*
 * Binds the mar_activity_schedule_prn_followup layout, whose root is a ScrollView, to eleven typed
 * child views. These are labeled date, time and person fields, two cards, a title, and a comment
 * input with its edit text. There are no included layouts, so each field is the view itself. The
 * inflate overloads hand the inflated root to bind, which looks up every id in order and builds
 * the instance only when all are found. Otherwise it throws naming the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public final class MarActivitySchedulePrnFollowupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabeledTextView administerDate;

  @NonNull
  public final LabeledTextView administerTime;

  /**
   * A separate ConstraintLayout found by the id main, distinct from the ScrollView root held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView recordDetailsCard;

  @NonNull
  public final TextView recordDetailsTitle;

  @NonNull
  public final LabeledTextView scheduleBy;

  /**
   * The edit text and its TextInputLayout are found by their own ids, so each field is set
   * directly rather than reached through the other.
   */
  @NonNull
  public final AppCompatEditText scheduleCommentEditText;

  @NonNull
  public final TextInputLayout scheduleCommentInputLayout;

  @NonNull
  public final LabeledTextView scheduleDate;

  @NonNull
  public final CardView schedulePrnFollowupCard;

  @NonNull
  public final LabeledTextView scheduleTime;

  /**
   * Private, so instances only come from bind, which has found all twelve arguments first.
   */
  private MarActivitySchedulePrnFollowupBinding(@NonNull ScrollView rootView,
      @NonNull LabeledTextView administerDate, @NonNull LabeledTextView administerTime,
      @NonNull ConstraintLayout main, @NonNull CardView recordDetailsCard,
      @NonNull TextView recordDetailsTitle, @NonNull LabeledTextView scheduleBy,
      @NonNull AppCompatEditText scheduleCommentEditText,
      @NonNull TextInputLayout scheduleCommentInputLayout, @NonNull LabeledTextView scheduleDate,
      @NonNull CardView schedulePrnFollowupCard, @NonNull LabeledTextView scheduleTime) {
    this.rootView = rootView;
    this.administerDate = administerDate;
    this.administerTime = administerTime;
    this.main = main;
    this.recordDetailsCard = recordDetailsCard;
    this.recordDetailsTitle = recordDetailsTitle;
    this.scheduleBy = scheduleBy;
    this.scheduleCommentEditText = scheduleCommentEditText;
    this.scheduleCommentInputLayout = scheduleCommentInputLayout;
    this.scheduleDate = scheduleDate;
    this.schedulePrnFollowupCard = schedulePrnFollowupCard;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarActivitySchedulePrnFollowupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarActivitySchedulePrnFollowupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root below only if asked, so bind sees the
    // layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mar_activity_schedule_prn_followup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarActivitySchedulePrnFollowupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its id before testing the result, so a break carries the failing id to
    // the error lines after the block.
    missingId: {
      id = R.id.administer_date;
      LabeledTextView administerDate = ViewBindings.findChildViewById(rootView, id);
      if (administerDate == null) {
        break missingId;
      }

      id = R.id.administer_time;
      LabeledTextView administerTime = ViewBindings.findChildViewById(rootView, id);
      if (administerTime == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.record_details_card;
      CardView recordDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailsCard == null) {
        break missingId;
      }

      id = R.id.record_details_title;
      TextView recordDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailsTitle == null) {
        break missingId;
      }

      id = R.id.schedule_by;
      LabeledTextView scheduleBy = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBy == null) {
        break missingId;
      }

      id = R.id.schedule_comment_edit_text;
      AppCompatEditText scheduleCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCommentEditText == null) {
        break missingId;
      }

      id = R.id.schedule_comment_input_layout;
      TextInputLayout scheduleCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCommentInputLayout == null) {
        break missingId;
      }

      id = R.id.schedule_date;
      LabeledTextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.schedule_prn_followup_card;
      CardView schedulePrnFollowupCard = ViewBindings.findChildViewById(rootView, id);
      if (schedulePrnFollowupCard == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      LabeledTextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView, even though all
      // eleven children were found.
      return new MarActivitySchedulePrnFollowupBinding((ScrollView) rootView, administerDate,
          administerTime, main, recordDetailsCard, recordDetailsTitle, scheduleBy,
          scheduleCommentEditText, scheduleCommentInputLayout, scheduleDate,
          schedulePrnFollowupCard, scheduleTime);
    }
    // This is reached only through a break. For example, if administer_date, administer_time and
    // main are found but record_details_card is missing, id holds R.id.record_details_card, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
