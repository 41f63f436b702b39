/*
 * Binds the views of the isp_data_isp_data_collection layout, whose root is a ScrollView, to typed
 * public fields so callers reach each widget without their own lookups. Both inflate overloads
 * lead to bind. bind looks up every required id under the root in a fixed order, wraps the three
 * included sub-layouts (billable, face-to-face, telehealth) in their own binding objects, and
 * passes everything to the private constructor. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming its resource, so it never returns a partly filled
 * binding. All fields are final and set once, so an instance holds fixed references into one view
 * tree.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;

/**
 * Implements ViewBinding so generic code can call getRoot. The narrowed return type gives callers
 * of this class the ScrollView without a cast.
 */
public final 
class IspDataIspDataCollectionBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to ScrollView there.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is assigned once by the constructor from values bind has already
   * checked for null. The NonNull marks therefore hold for every instance, and callers need no
   * null checks.
   */
  @androidx.annotation.NonNull
  public final TextView acknowledge;

  
  public final TextView addSignature;

  
  public final TextView beginTime;

  
  public final LinearLayout beginTimeContainer;

  
  /**
   * This is a nested binding rather than a view. bind finds the include root with id billable and
   * passes it to BillableOptionChooseBinding.bind, so the include's children are reached through
   * this object.
   */
  public final BillableOptionChooseBinding billable;

  
  public final CircleImageView clientImage;

  
  public final TextView clientName;

  
  public final EditText comments;

  
  public final TextView date;

  
  public final TextView dateLabel;

  
  public final TextView endTime;

  
  public final LinearLayout endTimeContainer;

  
  public final TextView enteredByTextView;

  
  public final CardView evv;

  
  /**
   * Shares its type with telehealth, but each field is a separate OptionChooseRadioBinding bound
   * to its own include root, so the two groups' views never alias.
   */
  public final OptionChooseRadioBinding faceToFace;

  
  public final TextView geoLocation;

  
  public final TextView groupCount;

  
  public final LinearLayout groupCountContainer;

  
  /**
   * The plain LinearLayout found by id layout_face_to_face. It is distinct from the faceToFace
   * binding above, which is built from the view with id face_to_face.
   */
  public final LinearLayout layoutFaceToFace;

  
  public final LinearLayout layoutLocation;

  
  public final LinearLayout layoutService;

  
  public final CardView layoutSignature;

  
  /**
   * The plain LinearLayout found by id layout_telehealth, separate from the telehealth binding
   * built from the view with id telehealth.
   */
  public final LinearLayout layoutTelehealth;

  
  public final TextView location;

  
  public final TextView locationLabel;

  
  public final EditText otherLocationInput;

  
  public final LinearLayout otherLocationLayout;

  
  public final ImageView photo;

  
  public final LinearLayout programDetailsContainer;

  
  public final TextView programName;

  
  public final TextView providerProgramName;

  
  public final TextView removePhoto;

  
  public final TextView removeSignature;

  
  public final TextView service;

  
  public final TextView serviceLabel;

  
  public final LinearLayout serviceProviderContainer;

  
  /**
   * Typed as TextView, not EditText, so only TextView methods are available on it without a cast.
   */
  public final TextView serviceProviderInput;

  
  public final TextView shift;

  
  public final TextView shiftLabel;

  
  public final RelativeLayout shiftSection;

  
  public final ImageView signature;

  
  public final TextView takePhoto;

  
  public final TextView taskScores;

  
  public final OptionChooseRadioBinding telehealth;

  
  public final TextView timeDuration;

  
  public final LinearLayout timeDurationContainer;

  
  public final TextView timeDurationHourMin;

  
  public final LinearLayout timeDurationHourMinContainer;

  
  public final EditText timeDurationInput;

  
  public final LinearLayout timeDurationInputContainer;

  
  public final TextView timeDurationLabel;

  /**
   * Private so that only bind can create an instance, which means every argument was found in the
   * tree. It only copies references and does no checks of its own.
   */
  private IspDataIspDataCollectionBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull TextView acknowledge, @androidx.annotation.NonNull 
      TextView addSignature, @androidx.annotation.NonNull TextView beginTime,
      @androidx.annotation.NonNull LinearLayout beginTimeContainer,
      @androidx.annotation.NonNull BillableOptionChooseBinding billable,
      @androidx.annotation.NonNull CircleImageView clientImage,
      @androidx.annotation.NonNull TextView clientName, @androidx.annotation.NonNull 
      EditText comments, @androidx.annotation.NonNull TextView date,
      @androidx.annotation.NonNull TextView dateLabel, @androidx.annotation.NonNull 
      TextView endTime, @androidx.annotation.NonNull LinearLayout endTimeContainer,
      @androidx.annotation.NonNull TextView enteredByTextView,
      @androidx.annotation.NonNull CardView evv,
      @androidx.annotation.NonNull OptionChooseRadioBinding faceToFace,
      @androidx.annotation.NonNull TextView geoLocation, @androidx.annotation.NonNull 
      TextView groupCount, @androidx.annotation.NonNull LinearLayout groupCountContainer,
      @androidx.annotation.NonNull LinearLayout layoutFaceToFace,
      @androidx.annotation.NonNull LinearLayout layoutLocation,
      @androidx.annotation.NonNull LinearLayout layoutService,
      @androidx.annotation.NonNull CardView layoutSignature,
      @androidx.annotation.NonNull LinearLayout layoutTelehealth,
      @androidx.annotation.NonNull TextView location, @androidx.annotation.NonNull 
      TextView locationLabel, @androidx.annotation.NonNull EditText otherLocationInput,
      @androidx.annotation.NonNull LinearLayout otherLocationLayout,
      @androidx.annotation.NonNull ImageView photo, @androidx.annotation.NonNull 
      LinearLayout programDetailsContainer, @androidx.annotation.NonNull TextView programName,
      @androidx.annotation.NonNull TextView providerProgramName,
      @androidx.annotation.NonNull TextView removePhoto,
      @androidx.annotation.NonNull TextView removeSignature,
      @androidx.annotation.NonNull TextView service, @androidx.annotation.NonNull 
      TextView serviceLabel, @androidx.annotation.NonNull 
      LinearLayout serviceProviderContainer, @androidx.annotation.NonNull 
      TextView serviceProviderInput, @androidx.annotation.NonNull TextView shift,
      @androidx.annotation.NonNull TextView shiftLabel,
      @androidx.annotation.NonNull RelativeLayout shiftSection,
      @androidx.annotation.NonNull ImageView signature, @androidx.annotation.NonNull 
      TextView takePhoto, @androidx.annotation.NonNull TextView taskScores,
      @androidx.annotation.NonNull OptionChooseRadioBinding telehealth,
      @androidx.annotation.NonNull TextView timeDuration, @androidx.annotation.NonNull 
      LinearLayout timeDurationContainer, @androidx.annotation.NonNull 
      TextView timeDurationHourMin, @androidx.annotation.NonNull 
      LinearLayout timeDurationHourMinContainer,
      @androidx.annotation.NonNull EditText timeDurationInput,
      @androidx.annotation.NonNull LinearLayout timeDurationInputContainer,
      @androidx.annotation.NonNull TextView timeDurationLabel) {
    // Plain field copies. No view is touched, re-parented or configured here.
    this.rootView = rootView;
    this.acknowledge = acknowledge;
    this.addSignature = addSignature;
    this.beginTime = beginTime;
    this.beginTimeContainer = beginTimeContainer;
    this.billable = billable;
    this.clientImage = clientImage;
    this.clientName = clientName;
    this.comments = comments;
    this.date = date;
    this.dateLabel = dateLabel;
    this.endTime = endTime;
    this.endTimeContainer = endTimeContainer;
    this.enteredByTextView = enteredByTextView;
    this.evv = evv;
    this.faceToFace = faceToFace;
    this.geoLocation = geoLocation;
    this.groupCount = groupCount;
    this.groupCountContainer = groupCountContainer;
    this.layoutFaceToFace = layoutFaceToFace;
    this.layoutLocation = layoutLocation;
    this.layoutService = layoutService;
    this.layoutSignature = layoutSignature;
    this.layoutTelehealth = layoutTelehealth;
    this.location = location;
    this.locationLabel = locationLabel;
    this.otherLocationInput = otherLocationInput;
    this.otherLocationLayout = otherLocationLayout;
    this.photo = photo;
    this.programDetailsContainer = programDetailsContainer;
    this.programName = programName;
    this.providerProgramName = providerProgramName;
    this.removePhoto = removePhoto;
    this.removeSignature = removeSignature;
    this.service = service;
    this.serviceLabel = serviceLabel;
    this.serviceProviderContainer = serviceProviderContainer;
    this.serviceProviderInput = serviceProviderInput;
    this.shift = shift;
    this.shiftLabel = shiftLabel;
    this.shiftSection = shiftSection;
    this.signature = signature;
    this.takePhoto = takePhoto;
    this.taskScores = taskScores;
    this.telehealth = telehealth;
    this.timeDuration = timeDuration;
    this.timeDurationContainer = timeDurationContainer;
    this.timeDurationHourMin = timeDurationHourMin;
    this.timeDurationHourMinContainer = timeDurationHourMinContainer;
    this.timeDurationInput = timeDurationInput;
    this.timeDurationInputContainer = timeDurationInputContainer;
    this.timeDurationLabel = timeDurationLabel;
  }

  /**
   * Returns the tree's root ScrollView. For an instance from inflate this is the freshly inflated
   * view, attached to the parent only if attachToParent was true.
   */
  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached. With a null parent the root's layout_
   * attributes produce no LayoutParams, so the caller supplies them when adding the returned root
   * to a container.
   */
  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when the caller asked to attach, so the parent only supplies
    // LayoutParams here and addView below does the attaching. This keeps the returned view the
    // inflated ScrollView rather than the parent, which bind and its cast rely on.
    View root = inflater.inflate(R.layout.isp_data_isp_data_collection, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, but its lookups search only under root, so attaching does not
    // change what it finds.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a ScrollView and every required
   * id appears under it.
   */
  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed, which
    // the error message below resolves to a name.
    int id;
    // Labeled block: each null lookup breaks out to the throw after it, and only a run in which
    // every lookup succeeds reaches the return inside. Lookups stop at the first failure, so if
    // both date and shift are missing the message names date alone.
    missingId: {
      id = R.id.acknowledge;
      // ViewBindings.findChildViewById searches the descendants of rootView, and the target type
      // comes from the assignment. A view of another class under this id therefore throws
      // ClassCastException rather than being reported as missing.
      TextView acknowledge = ViewBindings.findChildViewById(rootView, id);
      if (acknowledge == null) {
        break missingId;
      }

      id = R.id.add_signature;
      TextView addSignature = ViewBindings.findChildViewById(rootView, id);
      if (addSignature == null) {
        break missingId;
      }

      id = R.id.begin_time;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.begin_time_container;
      LinearLayout beginTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (beginTimeContainer == null) {
        break missingId;
      }

      id = R.id.billable;
      // Looked up as a plain View because the include root is wrapped, not stored. A null here
      // reports billable itself as missing.
      View billable = ViewBindings.findChildViewById(rootView, id);
      if (billable == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and can throw with its own message,
      // naming a child id rather than billable. In that case none of the later lookups run.
      BillableOptionChooseBinding binding_billable = BillableOptionChooseBinding.bind(billable);

      id = R.id.client_image;
      CircleImageView clientImage = ViewBindings.findChildViewById(rootView, id);
      if (clientImage == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.comments;
      EditText comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_container;
      LinearLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.entered_by_text_view;
      TextView enteredByTextView = ViewBindings.findChildViewById(rootView, id);
      if (enteredByTextView == null) {
        break missingId;
      }

      id = R.id.evv;
      CardView evv = ViewBindings.findChildViewById(rootView, id);
      if (evv == null) {
        break missingId;
      }

      id = R.id.face_to_face;
      // Same two-step pattern as billable: the include root is checked here, then wrapped by
      // OptionChooseRadioBinding.bind below.
      View faceToFace = ViewBindings.findChildViewById(rootView, id);
      if (faceToFace == null) {
        break missingId;
      }
      // Builds a fresh OptionChooseRadioBinding. The telehealth include gets its own instance
      // further down, from a different root.
      OptionChooseRadioBinding binding_faceToFace = OptionChooseRadioBinding.bind(faceToFace);

      id = R.id.geoLocation;
      TextView geoLocation = ViewBindings.findChildViewById(rootView, id);
      if (geoLocation == null) {
        break missingId;
      }

      id = R.id.group_count;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.group_count_container;
      LinearLayout groupCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupCountContainer == null) {
        break missingId;
      }

      id = R.id.layout_face_to_face;
      LinearLayout layoutFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceToFace == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_service;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layout_signature;
      CardView layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.layout_telehealth;
      LinearLayout layoutTelehealth = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelehealth == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.other_location_input;
      EditText otherLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (otherLocationInput == null) {
        break missingId;
      }

      id = R.id.other_location_layout;
      LinearLayout otherLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLocationLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.program_details_container;
      LinearLayout programDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (programDetailsContainer == null) {
        break missingId;
      }

      id = R.id.program_name;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.provider_program_name;
      TextView providerProgramName = ViewBindings.findChildViewById(rootView, id);
      if (providerProgramName == null) {
        break missingId;
      }

      id = R.id.remove_photo;
      TextView removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = R.id.remove_signature;
      TextView removeSignature = ViewBindings.findChildViewById(rootView, id);
      if (removeSignature == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_label;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.service_provider_container;
      LinearLayout serviceProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderContainer == null) {
        break missingId;
      }

      id = R.id.service_provider_input;
      TextView serviceProviderInput = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderInput == null) {
        break missingId;
      }

      id = R.id.shift;
      TextView shift = ViewBindings.findChildViewById(rootView, id);
      if (shift == null) {
        break missingId;
      }

      id = R.id.shift_label;
      TextView shiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (shiftLabel == null) {
        break missingId;
      }

      id = R.id.shift_section;
      RelativeLayout shiftSection = ViewBindings.findChildViewById(rootView, id);
      if (shiftSection == null) {
        break missingId;
      }

      id = R.id.signature;
      ImageView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.task_scores;
      TextView taskScores = ViewBindings.findChildViewById(rootView, id);
      if (taskScores == null) {
        break missingId;
      }

      id = R.id.telehealth;
      // A null here names telehealth itself, after the face-to-face include and all earlier views
      // have passed.
      View telehealth = ViewBindings.findChildViewById(rootView, id);
      if (telehealth == null) {
        break missingId;
      }
      // Second use of OptionChooseRadioBinding. A failure inside its bind means the telehealth
      // include, not the outer layout, lacks a child.
      OptionChooseRadioBinding binding_telehealth = OptionChooseRadioBinding.bind(telehealth);

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.time_duration_container;
      LinearLayout timeDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationContainer == null) {
        break missingId;
      }

      id = R.id.time_duration_hour_min;
      TextView timeDurationHourMin = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationHourMin == null) {
        break missingId;
      }

      id = R.id.time_duration_hour_min_container;
      LinearLayout timeDurationHourMinContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationHourMinContainer == null) {
        break missingId;
      }

      id = R.id.time_duration_input;
      EditText timeDurationInput = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationInput == null) {
        break missingId;
      }

      id = R.id.time_duration_input_container;
      LinearLayout timeDurationInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationInputContainer == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every lookup and all three nested binds succeeded.
      id = R.id.time_duration_label;
      TextView timeDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationLabel == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a ScrollView
      // fails here with ClassCastException rather than the missing-view error. Arguments follow
      // constructor order, with nested bindings passed in place of their raw include roots.
      return new IspDataIspDataCollectionBinding((ScrollView) rootView, acknowledge, addSignature,
          beginTime, beginTimeContainer, binding_billable, clientImage, clientName, comments, date,
          dateLabel, endTime, endTimeContainer, enteredByTextView, evv, binding_faceToFace,
          geoLocation, groupCount, groupCountContainer, layoutFaceToFace, layoutLocation,
          layoutService, layoutSignature, layoutTelehealth, location, locationLabel,
          otherLocationInput, otherLocationLayout, photo, programDetailsContainer, programName,
          providerProgramName, removePhoto, removeSignature, service, serviceLabel,
          serviceProviderContainer, serviceProviderInput, shift, shiftLabel, shiftSection, signature,
          takePhoto, taskScores, binding_telehealth, timeDuration, timeDurationContainer,
          timeDurationHourMin, timeDurationHourMinContainer, timeDurationInput,
          timeDurationInputContainer, timeDurationLabel);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name, for example net.sydelor.app:id/date, so the message names the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a fully populated binding or an exception, never an
    // object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
