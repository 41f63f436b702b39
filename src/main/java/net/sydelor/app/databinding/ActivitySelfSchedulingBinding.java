/*
 * Takes the self-scheduling layout, either by inflating it or from a view tree already built, and
 * looks up 65 required child views by id. It keeps them in public final fields, so screen code can
 * reach them without its own findViewById calls. Both inflate overloads end in bind, which runs
 * the lookups in a fixed order and calls the private constructor only once every view has been
 * found. A missing view stops binding with a NullPointerException that names the first id that
 * failed, so no instance ever holds a null view. Each binding is tied to the single view tree it
 * was built from and keeps no other state.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.CtmYesNoRadioButton;
import net.sydelor.app.common.customview.LabeledTextView;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;

/**
 * Holds one view tree's root and its named descendants. Instances come only from bind, because the
 * constructor is private, so every field is checked for null before an object exists.
 */
public final class ActivitySelfSchedulingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that was passed to bind,
   * narrowed to ScrollView by the cast made there.
   */
  private final ScrollView rootView;

  /**
   * Each public field is assigned once, in the constructor, from a view that bind found under the
   * root. It is never null for the life of the binding and refers to the live view in the
   * displayed tree, so changes made through it show on screen.
   */
  public final ThLabeledYesNoRadioGroup billableRadioGroup;

  /**
   * Fields typed LinearLayoutCompat need the view under that id to be a LinearLayoutCompat or a
   * subclass of it. Any other class fails with ClassCastException during bind, before the
   * missing-view check is reached.
   */
  public final LinearLayoutCompat endAddressContainer;

  /**
   * Typed CardView, so the view under end_address_location_container must be a CardView or a
   * subclass of it for bind to succeed.
   */
  public final CardView endAddressLocationContainer;

  public final TextView endAddressSelector;

  public final TextView endAddressTitle;

  public final TextView endDate;

  /**
   * Typed as the framework LinearLayout rather than LinearLayoutCompat. The layout must declare
   * exactly a class compatible with this field's type.
   */
  public final LinearLayout endDateTimeContainer;

  public final TextView endDateTitle;

  public final LinearLayoutCompat endLocationContainer;

  public final TextView endLocationNavigator;

  public final TextView endLocationTitle;

  public final TextView endTime;

  public final LinearLayoutCompat individualContainer;

  public final TextView individualSelector;

  public final TextView individualTitle;

  public final LinearLayoutCompat individualTypeSection;

  public final LinearLayoutCompat ivrPhoneContainer;

  public final AppCompatEditText ivrPhoneInput;

  public final ImageButton ivrPhoneSelector;

  /**
   * Typed as plain View, so any view class under ivr_phone_separator satisfies bind. Code reaching
   * it through this field gets only View methods.
   */
  public final View ivrPhoneSeparator;

  public final TextView ivrPhoneTitle;

  /**
   * Bound from the id main. It is a descendant of the ScrollView root and not the root itself,
   * which getRoot returns. The lookup in bind never matches the root view.
   */
  public final LinearLayoutCompat main;

  public final AppCompatEditText noteInput;

  public final TextInputLayout noteInputLayout;

  public final LinearLayoutCompat postEndAddressLocationContainer;

  public final LinearLayoutCompat postStartAddressLocationContainer;

  public final TextView preEndAddressLocationSelector;

  public final TextView preStartAddressLocationSelector;

  public final LinearLayoutCompat programContainer;

  public final TextView programSelector;

  public final TextView programTitle;

  public final LinearLayout scheduleTypeContainer;

  public final LinearLayoutCompat service1Container;

  public final LinearLayoutCompat service1DurationContainer;

  public final AppCompatEditText service1DurationInput;

  public final TextView service1DurationTitle;

  public final TextView service1Selector;

  public final TextView service1Title;

  public final LinearLayoutCompat service2Container;

  /**
   * LabeledTextView is used for this field, for serviceRatioContainer and for staffContainer,
   * unlike the other containers. Changing the class in the layout means changing the field type
   * and the local variable in bind together.
   */
  public final LabeledTextView service2DurationContainer;

  public final TextView service2Selector;

  public final View service2Separator;

  public final TextView service2Title;

  public final LinearLayoutCompat serviceDurationAndRatioGroup;

  public final LabeledTextView serviceRatioContainer;

  /**
   * The schedule-type Spinner. Only the reference is stored here; its adapter and listeners are
   * set by whatever code uses the binding.
   */
  public final Spinner spinnerScheduleType;

  public final LabeledTextView staffContainer;

  public final LinearLayoutCompat staffServiceContainer;

  public final TextView staffServiceSelector;

  public final TextView staffServiceTitle;

  public final TextView staffTimeZone;

  public final LinearLayoutCompat staffTypeSection;

  public final LinearLayoutCompat startAddressContainer;

  public final CardView startAddressLocationContainer;

  public final TextView startAddressSelector;

  public final TextView startAddressTitle;

  public final TextView startDate;

  public final LinearLayout startDateTimeContainer;

  public final TextView startDateTitle;

  public final LinearLayoutCompat startLocationContainer;

  public final TextView startLocationNavigator;

  public final TextView startLocationTitle;

  public final TextView startTime;

  public final LinearLayoutCompat travelScheduleContainer;

  /**
   * Typed CtmYesNoRadioButton even though the name ends in RadioGroup. The layout's view for
   * travel_schedule_radio_group must be that class for the cast in bind to pass.
   */
  public final CtmYesNoRadioButton travelScheduleRadioGroup;

  /**
   * Receives every view in the order bind passes them. Many neighbouring parameters share the type
   * TextView or LinearLayoutCompat, so swapping two of them would still compile but would wire
   * each field to the other's view. Keep this list and the call in bind in the same order.
   */
  private ActivitySelfSchedulingBinding(ScrollView rootView,
      ThLabeledYesNoRadioGroup billableRadioGroup, LinearLayoutCompat endAddressContainer,
      CardView endAddressLocationContainer, TextView endAddressSelector, TextView endAddressTitle,
      TextView endDate, LinearLayout endDateTimeContainer, TextView endDateTitle,
      LinearLayoutCompat endLocationContainer, TextView endLocationNavigator,
      TextView endLocationTitle, TextView endTime, LinearLayoutCompat individualContainer,
      TextView individualSelector, TextView individualTitle,
      LinearLayoutCompat individualTypeSection, LinearLayoutCompat ivrPhoneContainer,
      AppCompatEditText ivrPhoneInput, ImageButton ivrPhoneSelector, View ivrPhoneSeparator,
      TextView ivrPhoneTitle, LinearLayoutCompat main, AppCompatEditText noteInput,
      TextInputLayout noteInputLayout, LinearLayoutCompat postEndAddressLocationContainer,
      LinearLayoutCompat postStartAddressLocationContainer, TextView preEndAddressLocationSelector,
      TextView preStartAddressLocationSelector, LinearLayoutCompat programContainer,
      TextView programSelector, TextView programTitle, LinearLayout scheduleTypeContainer,
      LinearLayoutCompat service1Container, LinearLayoutCompat service1DurationContainer,
      AppCompatEditText service1DurationInput, TextView service1DurationTitle,
      TextView service1Selector, TextView service1Title, LinearLayoutCompat service2Container,
      LabeledTextView service2DurationContainer, TextView service2Selector, View service2Separator,
      TextView service2Title, LinearLayoutCompat serviceDurationAndRatioGroup,
      LabeledTextView serviceRatioContainer, Spinner spinnerScheduleType,
      LabeledTextView staffContainer, LinearLayoutCompat staffServiceContainer,
      TextView staffServiceSelector, TextView staffServiceTitle, TextView staffTimeZone,
      LinearLayoutCompat staffTypeSection, LinearLayoutCompat startAddressContainer,
      CardView startAddressLocationContainer, TextView startAddressSelector,
      TextView startAddressTitle, TextView startDate, LinearLayout startDateTimeContainer,
      TextView startDateTitle, LinearLayoutCompat startLocationContainer,
      TextView startLocationNavigator, TextView startLocationTitle, TextView startTime,
      LinearLayoutCompat travelScheduleContainer, CtmYesNoRadioButton travelScheduleRadioGroup) {
    // Assigns each argument straight to its field with no checks, relying on bind to have rejected
    // nulls already.
    this.rootView = rootView;
    this.billableRadioGroup = billableRadioGroup;
    this.endAddressContainer = endAddressContainer;
    this.endAddressLocationContainer = endAddressLocationContainer;
    this.endAddressSelector = endAddressSelector;
    this.endAddressTitle = endAddressTitle;
    this.endDate = endDate;
    this.endDateTimeContainer = endDateTimeContainer;
    this.endDateTitle = endDateTitle;
    this.endLocationContainer = endLocationContainer;
    this.endLocationNavigator = endLocationNavigator;
    this.endLocationTitle = endLocationTitle;
    this.endTime = endTime;
    this.individualContainer = individualContainer;
    this.individualSelector = individualSelector;
    this.individualTitle = individualTitle;
    this.individualTypeSection = individualTypeSection;
    this.ivrPhoneContainer = ivrPhoneContainer;
    this.ivrPhoneInput = ivrPhoneInput;
    this.ivrPhoneSelector = ivrPhoneSelector;
    this.ivrPhoneSeparator = ivrPhoneSeparator;
    this.ivrPhoneTitle = ivrPhoneTitle;
    this.main = main;
    this.noteInput = noteInput;
    this.noteInputLayout = noteInputLayout;
    this.postEndAddressLocationContainer = postEndAddressLocationContainer;
    this.postStartAddressLocationContainer = postStartAddressLocationContainer;
    this.preEndAddressLocationSelector = preEndAddressLocationSelector;
    this.preStartAddressLocationSelector = preStartAddressLocationSelector;
    this.programContainer = programContainer;
    this.programSelector = programSelector;
    this.programTitle = programTitle;
    this.scheduleTypeContainer = scheduleTypeContainer;
    this.service1Container = service1Container;
    this.service1DurationContainer = service1DurationContainer;
    this.service1DurationInput = service1DurationInput;
    this.service1DurationTitle = service1DurationTitle;
    this.service1Selector = service1Selector;
    this.service1Title = service1Title;
    this.service2Container = service2Container;
    this.service2DurationContainer = service2DurationContainer;
    this.service2Selector = service2Selector;
    this.service2Separator = service2Separator;
    this.service2Title = service2Title;
    this.serviceDurationAndRatioGroup = serviceDurationAndRatioGroup;
    this.serviceRatioContainer = serviceRatioContainer;
    this.spinnerScheduleType = spinnerScheduleType;
    this.staffContainer = staffContainer;
    this.staffServiceContainer = staffServiceContainer;
    this.staffServiceSelector = staffServiceSelector;
    this.staffServiceTitle = staffServiceTitle;
    this.staffTimeZone = staffTimeZone;
    this.staffTypeSection = staffTypeSection;
    this.startAddressContainer = startAddressContainer;
    this.startAddressLocationContainer = startAddressLocationContainer;
    this.startAddressSelector = startAddressSelector;
    this.startAddressTitle = startAddressTitle;
    this.startDate = startDate;
    this.startDateTimeContainer = startDateTimeContainer;
    this.startDateTitle = startDateTitle;
    this.startLocationContainer = startLocationContainer;
    this.startLocationNavigator = startLocationNavigator;
    this.startLocationTitle = startLocationTitle;
    this.startTime = startTime;
    this.travelScheduleContainer = travelScheduleContainer;
    this.travelScheduleRadioGroup = travelScheduleRadioGroup;
  }

  /**
   * Satisfies ViewBinding with the narrower return type ScrollView, so callers get the root
   * without casting.
   */
  @Override
  public ScrollView getRoot() {
    // Returns the stored root, the same object on every call.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then ignores the layout attributes
   * of the root element, because there is no parent to build LayoutParams from.
   */
  public static ActivitySelfSchedulingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Overload for inflating into a container. The parent is used to build correct LayoutParams for
   * the root, and attaching is optional.
   */
  public static ActivitySelfSchedulingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, so a non-null parent only supplies LayoutParams for the
    // new root. Inflating with attach set to true would return the parent instead of the inflated
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_self_scheduling, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. If bind throws here, the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks up every child under rootView, which must be the root of this layout. It works on any
   * tree built from the layout, not only one made by inflate.
   */
  public static ActivitySelfSchedulingBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each break missingId leaves this labeled block and skips the return below it, landing on the
    // error path with id still holding the lookup that failed. The block label and the String
    // declared after it share a name, which Java allows because labels live in a separate
    // namespace.
    missingId: {
      // id is set before each lookup, so after a failed lookup it names the view that was missing.
      // Setting it after the call would make the error report the previous view instead.
      id = R.id.billable_radio_group;
      // findChildViewById searches the children of rootView and their descendants. The result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException here rather than reaching the missing-view error.
      ThLabeledYesNoRadioGroup billableRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (billableRadioGroup == null) {
        break missingId;
      }

      id = R.id.end_address_container;
      LinearLayoutCompat endAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (endAddressContainer == null) {
        break missingId;
      }

      id = R.id.end_address_location_container;
      CardView endAddressLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (endAddressLocationContainer == null) {
        break missingId;
      }

      id = R.id.end_address_selector;
      // If the layout uses an id more than once, the match bound is the first one found. The
      // search goes depth-first through each child in order, and later views with that id are
      // unreachable through this binding.
      TextView endAddressSelector = ViewBindings.findChildViewById(rootView, id);
      if (endAddressSelector == null) {
        break missingId;
      }

      id = R.id.end_address_title;
      TextView endAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (endAddressTitle == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_time_container;
      LinearLayout endDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.end_date_title;
      TextView endDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.end_location_container;
      LinearLayoutCompat endLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (endLocationContainer == null) {
        break missingId;
      }

      id = R.id.end_location_navigator;
      TextView endLocationNavigator = ViewBindings.findChildViewById(rootView, id);
      if (endLocationNavigator == null) {
        break missingId;
      }

      id = R.id.end_location_title;
      TextView endLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (endLocationTitle == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.individual_container;
      LinearLayoutCompat individualContainer = ViewBindings.findChildViewById(rootView, id);
      if (individualContainer == null) {
        break missingId;
      }

      id = R.id.individual_selector;
      TextView individualSelector = ViewBindings.findChildViewById(rootView, id);
      if (individualSelector == null) {
        break missingId;
      }

      id = R.id.individual_title;
      TextView individualTitle = ViewBindings.findChildViewById(rootView, id);
      if (individualTitle == null) {
        break missingId;
      }

      id = R.id.individual_type_section;
      LinearLayoutCompat individualTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (individualTypeSection == null) {
        break missingId;
      }

      id = R.id.ivr_phone_container;
      LinearLayoutCompat ivrPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivrPhoneContainer == null) {
        break missingId;
      }

      id = R.id.ivr_phone_input;
      // The lookups run in a fixed order, and the first miss ends them. Example: if
      // ivr_phone_input were absent, the first seventeen checks pass, this lookup returns null,
      // the break follows, and nothing from ivr_phone_selector onward is ever looked up.
      AppCompatEditText ivrPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (ivrPhoneInput == null) {
        break missingId;
      }

      id = R.id.ivr_phone_selector;
      ImageButton ivrPhoneSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivrPhoneSelector == null) {
        break missingId;
      }

      id = R.id.ivr_phone_separator;
      View ivrPhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ivrPhoneSeparator == null) {
        break missingId;
      }

      id = R.id.ivr_phone_title;
      TextView ivrPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivrPhoneTitle == null) {
        break missingId;
      }

      // The view with id main is only required to be a LinearLayoutCompat somewhere under the
      // root. Its position in the layout is not checked.
      id = R.id.main;
      LinearLayoutCompat main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.note_input;
      AppCompatEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      // note_input and note_input_layout are looked up separately, so each must carry its own id
      // in the layout.
      id = R.id.note_input_layout;
      TextInputLayout noteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteInputLayout == null) {
        break missingId;
      }

      id = R.id.post_end_address_location_container;
      LinearLayoutCompat postEndAddressLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (postEndAddressLocationContainer == null) {
        break missingId;
      }

      id = R.id.post_start_address_location_container;
      LinearLayoutCompat postStartAddressLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (postStartAddressLocationContainer == null) {
        break missingId;
      }

      id = R.id.pre_end_address_location_selector;
      TextView preEndAddressLocationSelector = ViewBindings.findChildViewById(rootView, id);
      if (preEndAddressLocationSelector == null) {
        break missingId;
      }

      id = R.id.pre_start_address_location_selector;
      TextView preStartAddressLocationSelector = ViewBindings.findChildViewById(rootView, id);
      if (preStartAddressLocationSelector == null) {
        break missingId;
      }

      id = R.id.program_container;
      LinearLayoutCompat programContainer = ViewBindings.findChildViewById(rootView, id);
      if (programContainer == null) {
        break missingId;
      }

      id = R.id.program_selector;
      TextView programSelector = ViewBindings.findChildViewById(rootView, id);
      if (programSelector == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.schedule_type_container;
      LinearLayout scheduleTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeContainer == null) {
        break missingId;
      }

      id = R.id.service1_container;
      LinearLayoutCompat service1Container = ViewBindings.findChildViewById(rootView, id);
      if (service1Container == null) {
        break missingId;
      }

      id = R.id.service1_duration_container;
      LinearLayoutCompat service1DurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (service1DurationContainer == null) {
        break missingId;
      }

      id = R.id.service1_duration_input;
      AppCompatEditText service1DurationInput = ViewBindings.findChildViewById(rootView, id);
      if (service1DurationInput == null) {
        break missingId;
      }

      id = R.id.service1_duration_title;
      TextView service1DurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (service1DurationTitle == null) {
        break missingId;
      }

      id = R.id.service1_selector;
      TextView service1Selector = ViewBindings.findChildViewById(rootView, id);
      if (service1Selector == null) {
        break missingId;
      }

      id = R.id.service1_title;
      TextView service1Title = ViewBindings.findChildViewById(rootView, id);
      if (service1Title == null) {
        break missingId;
      }

      id = R.id.service2_container;
      LinearLayoutCompat service2Container = ViewBindings.findChildViewById(rootView, id);
      if (service2Container == null) {
        break missingId;
      }

      // Unlike service1DurationContainer, this lookup expects a LabeledTextView, so the two
      // service sections need different view classes in the layout.
      id = R.id.service2_duration_container;
      LabeledTextView service2DurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (service2DurationContainer == null) {
        break missingId;
      }

      id = R.id.service2_selector;
      TextView service2Selector = ViewBindings.findChildViewById(rootView, id);
      if (service2Selector == null) {
        break missingId;
      }

      // Typed as plain View, so only the presence of service2_separator is enforced, not its
      // class.
      id = R.id.service2_separator;
      View service2Separator = ViewBindings.findChildViewById(rootView, id);
      if (service2Separator == null) {
        break missingId;
      }

      id = R.id.service2_title;
      TextView service2Title = ViewBindings.findChildViewById(rootView, id);
      if (service2Title == null) {
        break missingId;
      }

      id = R.id.service_duration_and_ratio_group;
      LinearLayoutCompat serviceDurationAndRatioGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceDurationAndRatioGroup == null) {
        break missingId;
      }

      id = R.id.service_ratio_container;
      LabeledTextView serviceRatioContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatioContainer == null) {
        break missingId;
      }

      // A Spinner is required under spinner_schedule_type. A view of another class fails the cast
      // here.
      id = R.id.spinner_schedule_type;
      Spinner spinnerScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScheduleType == null) {
        break missingId;
      }

      id = R.id.staff_container;
      LabeledTextView staffContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffContainer == null) {
        break missingId;
      }

      id = R.id.staff_service_container;
      LinearLayoutCompat staffServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffServiceContainer == null) {
        break missingId;
      }

      id = R.id.staff_service_selector;
      TextView staffServiceSelector = ViewBindings.findChildViewById(rootView, id);
      if (staffServiceSelector == null) {
        break missingId;
      }

      id = R.id.staff_service_title;
      TextView staffServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (staffServiceTitle == null) {
        break missingId;
      }

      id = R.id.staff_time_zone;
      TextView staffTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (staffTimeZone == null) {
        break missingId;
      }

      id = R.id.staff_type_section;
      LinearLayoutCompat staffTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (staffTypeSection == null) {
        break missingId;
      }

      id = R.id.start_address_container;
      LinearLayoutCompat startAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (startAddressContainer == null) {
        break missingId;
      }

      id = R.id.start_address_location_container;
      CardView startAddressLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (startAddressLocationContainer == null) {
        break missingId;
      }

      id = R.id.start_address_selector;
      TextView startAddressSelector = ViewBindings.findChildViewById(rootView, id);
      if (startAddressSelector == null) {
        break missingId;
      }

      id = R.id.start_address_title;
      TextView startAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (startAddressTitle == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_time_container;
      LinearLayout startDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.start_date_title;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.start_location_container;
      LinearLayoutCompat startLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (startLocationContainer == null) {
        break missingId;
      }

      id = R.id.start_location_navigator;
      TextView startLocationNavigator = ViewBindings.findChildViewById(rootView, id);
      if (startLocationNavigator == null) {
        break missingId;
      }

      id = R.id.start_location_title;
      TextView startLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (startLocationTitle == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.travel_schedule_container;
      LinearLayoutCompat travelScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelScheduleContainer == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all 65 lookups found a view of the
      // right type.
      id = R.id.travel_schedule_radio_group;
      CtmYesNoRadioButton travelScheduleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (travelScheduleRadioGroup == null) {
        break missingId;
      }

      // The root is cast to ScrollView only at this point. A tree whose root is another class
      // passes every child lookup and then fails here with ClassCastException. The arguments must
      // follow the constructor's parameter order exactly.
      return new ActivitySelfSchedulingBinding((ScrollView) rootView, billableRadioGroup,
          endAddressContainer, endAddressLocationContainer, endAddressSelector, endAddressTitle,
          endDate, endDateTimeContainer, endDateTitle, endLocationContainer, endLocationNavigator,
          endLocationTitle, endTime, individualContainer, individualSelector, individualTitle,
          individualTypeSection, ivrPhoneContainer, ivrPhoneInput, ivrPhoneSelector,
          ivrPhoneSeparator, ivrPhoneTitle, main, noteInput, noteInputLayout,
          postEndAddressLocationContainer, postStartAddressLocationContainer,
          preEndAddressLocationSelector, preStartAddressLocationSelector, programContainer,
          programSelector, programTitle, scheduleTypeContainer, service1Container,
          service1DurationContainer, service1DurationInput, service1DurationTitle, service1Selector,
          service1Title, service2Container, service2DurationContainer, service2Selector,
          service2Separator, service2Title, serviceDurationAndRatioGroup, serviceRatioContainer,
          spinnerScheduleType, staffContainer, staffServiceContainer, staffServiceSelector,
          staffServiceTitle, staffTimeZone, staffTypeSection, startAddressContainer,
          startAddressLocationContainer, startAddressSelector, startAddressTitle, startDate,
          startDateTimeContainer, startDateTitle, startLocationContainer, startLocationNavigator,
          startLocationTitle, startTime, travelScheduleContainer, travelScheduleRadioGroup);
    }
    // This line is reached only through a break, with id set to the failing lookup.
    // getResourceName returns the full package:type/entry name, such as one ending in
    // id/note_input. It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind and inflate are not forced
    // to catch it. The message carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
