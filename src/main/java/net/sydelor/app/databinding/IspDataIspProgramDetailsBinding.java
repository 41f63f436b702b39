/*
 * Binds the program details screen, a ScrollView whose content is fourteen ViewStub placeholders
 * plus one formId TextView. inflate creates the tree and hands it to bind, and bind fetches all
 * fifteen children in a fixed order, throwing on the first one absent. A returned object therefore
 * has every field set. The stub fields point at the placeholders themselves, not at the views they
 * later inflate into, so callers must keep the view returned by ViewStub.inflate() to reach the
 * real content.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IspDataIspProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * An inflated ViewStub replaces itself in its parent, so after inflate() this reference is
   * detached from the screen and a second inflate() on it throws IllegalStateException; the same
   * holds for every stub field below.
   */
  @NonNull
  public final ViewStub approvalDateStub;

  @NonNull
  public final ViewStub approvedByStub;

  @NonNull
  public final ViewStub clientNameStub;

  @NonNull
  public final ViewStub commentStub;

  /**
   * This is the only child that is not a stub, so it can be filled in directly without inflating
   * anything first.
   */
  @NonNull
  public final TextView formId;

  @NonNull
  public final ViewStub frequencyStub;

  @NonNull
  public final ViewStub goalOrServiceStub;

  @NonNull
  public final ViewStub ispProgramNameStub;

  @NonNull
  public final ViewStub longTermObjectiveStub;

  @NonNull
  public final ViewStub maxNoPerDayStub;

  @NonNull
  public final ViewStub progEndDateStub;

  @NonNull
  public final ViewStub progStartDateStub;

  @NonNull
  public final ViewStub providerProgramStub;

  @NonNull
  public final ViewStub scheduleStub;

  @NonNull
  public final ViewStub timeZoneStub;

  private IspDataIspProgramDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ViewStub approvalDateStub, @NonNull ViewStub approvedByStub,
      @NonNull ViewStub clientNameStub, @NonNull ViewStub commentStub, @NonNull TextView formId,
      @NonNull ViewStub frequencyStub, @NonNull ViewStub goalOrServiceStub,
      @NonNull ViewStub ispProgramNameStub, @NonNull ViewStub longTermObjectiveStub,
      @NonNull ViewStub maxNoPerDayStub, @NonNull ViewStub progEndDateStub,
      @NonNull ViewStub progStartDateStub, @NonNull ViewStub providerProgramStub,
      @NonNull ViewStub scheduleStub, @NonNull ViewStub timeZoneStub) {
    this.rootView = rootView;
    this.approvalDateStub = approvalDateStub;
    this.approvedByStub = approvedByStub;
    this.clientNameStub = clientNameStub;
    this.commentStub = commentStub;
    this.formId = formId;
    this.frequencyStub = frequencyStub;
    this.goalOrServiceStub = goalOrServiceStub;
    this.ispProgramNameStub = ispProgramNameStub;
    this.longTermObjectiveStub = longTermObjectiveStub;
    this.maxNoPerDayStub = maxNoPerDayStub;
    this.progEndDateStub = progEndDateStub;
    this.progStartDateStub = progStartDateStub;
    this.providerProgramStub = providerProgramStub;
    this.scheduleStub = scheduleStub;
    this.timeZoneStub = timeZoneStub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout_ attributes on the root are not resolved against a container.
   */
  @NonNull
  public static IspDataIspProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataIspProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent is used only for layout parameters, and the manual
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.isp_data_isp_program_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind expects every stub to still be in place, because each one is found by its own id and an
   * inflated stub is no longer in the tree.
   */
  @NonNull
  public static IspDataIspProgramDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, so when several views are absent the message names the
    // earliest one; with both comment_stub and schedule_stub missing, it reports comment_stub.
    missingId: {
      id = R.id.approval_date_stub;
      ViewStub approvalDateStub = ViewBindings.findChildViewById(rootView, id);
      if (approvalDateStub == null) {
        break missingId;
      }

      id = R.id.approved_by_stub;
      ViewStub approvedByStub = ViewBindings.findChildViewById(rootView, id);
      if (approvedByStub == null) {
        break missingId;
      }

      id = R.id.client_name_stub;
      ViewStub clientNameStub = ViewBindings.findChildViewById(rootView, id);
      if (clientNameStub == null) {
        break missingId;
      }

      id = R.id.comment_stub;
      ViewStub commentStub = ViewBindings.findChildViewById(rootView, id);
      if (commentStub == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a widget under form_id that is not a TextView throws ClassCastException here rather than
      // breaking out.
      id = R.id.form_id;
      TextView formId = ViewBindings.findChildViewById(rootView, id);
      if (formId == null) {
        break missingId;
      }

      id = R.id.frequency_stub;
      ViewStub frequencyStub = ViewBindings.findChildViewById(rootView, id);
      if (frequencyStub == null) {
        break missingId;
      }

      id = R.id.goal_or_service_stub;
      ViewStub goalOrServiceStub = ViewBindings.findChildViewById(rootView, id);
      if (goalOrServiceStub == null) {
        break missingId;
      }

      id = R.id.isp_program_name_stub;
      ViewStub ispProgramNameStub = ViewBindings.findChildViewById(rootView, id);
      if (ispProgramNameStub == null) {
        break missingId;
      }

      id = R.id.long_term_objective_stub;
      ViewStub longTermObjectiveStub = ViewBindings.findChildViewById(rootView, id);
      if (longTermObjectiveStub == null) {
        break missingId;
      }

      id = R.id.max_no_per_day_stub;
      ViewStub maxNoPerDayStub = ViewBindings.findChildViewById(rootView, id);
      if (maxNoPerDayStub == null) {
        break missingId;
      }

      id = R.id.prog_end_date_stub;
      ViewStub progEndDateStub = ViewBindings.findChildViewById(rootView, id);
      if (progEndDateStub == null) {
        break missingId;
      }

      id = R.id.prog_start_date_stub;
      ViewStub progStartDateStub = ViewBindings.findChildViewById(rootView, id);
      if (progStartDateStub == null) {
        break missingId;
      }

      id = R.id.provider_program_stub;
      ViewStub providerProgramStub = ViewBindings.findChildViewById(rootView, id);
      if (providerProgramStub == null) {
        break missingId;
      }

      id = R.id.schedule_stub;
      ViewStub scheduleStub = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStub == null) {
        break missingId;
      }

      id = R.id.time_zone_stub;
      ViewStub timeZoneStub = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneStub == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; most parameters share the
      // ViewStub type, so swapping two of them would still compile but would bind the wrong
      // placeholders.
      return new IspDataIspProgramDetailsBinding((ScrollView) rootView, approvalDateStub,
          approvedByStub, clientNameStub, commentStub, formId, frequencyStub, goalOrServiceStub,
          ispProgramNameStub, longTermObjectiveStub, maxNoPerDayStub, progEndDateStub,
          progStartDateStub, providerProgramStub, scheduleStub, timeZoneStub);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form such
    // as id/time_zone_stub prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
