/*
 * Routes data binding requests for the app's layouts to the matching binding classes, and answers
 * the reverse lookups that the mapper base class declares. A layout resource id is first turned
 * into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then
 * switches on that code, checks the root view's tag against the expected "layout/<name>_0" string
 * and builds the matching BindingImpl, or returns null when the id is not one of the 49 listed
 * layouts. getLayoutId goes the other way, from such a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString maps a binding property number to its name through
 * InnerBrLookup. All three tables are static and filled once in static initializers, so every
 * instance shares them and afterwards only reads them.
 */
package net.sydelor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sydelor.app.databinding.ActivityOtpBindingImpl;
import net.sydelor.app.databinding.ActivityScheduleSelfCheckInBindingImpl;
import net.sydelor.app.databinding.BillableOptionChooseBindingImpl;
import net.sydelor.app.databinding.CustomDateChangerViewBindingImpl;
import net.sydelor.app.databinding.CustomMultpleNoticeBindingImpl;
import net.sydelor.app.databinding.DialogInputEntryBindingImpl;
import net.sydelor.app.databinding.DialogLoadingBindingImpl;
import net.sydelor.app.databinding.IspDataIspDataCollectionBindingImpl;
import net.sydelor.app.databinding.IspDataIspDataCollectionTaskScoreListBindingImpl;
import net.sydelor.app.databinding.IspDataIspDataDetailsBindingImpl;
import net.sydelor.app.databinding.ItemNoticeBindingImpl;
import net.sydelor.app.databinding.ItemNoticeFooterBindingImpl;
import net.sydelor.app.databinding.LayoutLabeledYesNoRadioGroupBindingImpl;
import net.sydelor.app.databinding.ListBindingImpl;
import net.sydelor.app.databinding.ListDashboardBindingImpl;
import net.sydelor.app.databinding.ListItem1BindingImpl;
import net.sydelor.app.databinding.ListSignatureImageItemBindingImpl;
import net.sydelor.app.databinding.MainLoginBindingImpl;
import net.sydelor.app.databinding.MarActivityClientDetailsBindingImpl;
import net.sydelor.app.databinding.MarActivityMedRecordAddEditBindingImpl;
import net.sydelor.app.databinding.MarActivityMedRecordDetailsBindingImpl;
import net.sydelor.app.databinding.MarActivityMedRecordListBindingImpl;
import net.sydelor.app.databinding.MarActivityMedicationDetailsBindingImpl;
import net.sydelor.app.databinding.MarActivityMedicationListBindingImpl;
import net.sydelor.app.databinding.MarActivityPrnFollowupBindingImpl;
import net.sydelor.app.databinding.MarActivityScheduledMedListBindingImpl;
import net.sydelor.app.databinding.MarDateMedtypeBarBindingImpl;
import net.sydelor.app.databinding.MarFragmentPrnFollowupAddBindingImpl;
import net.sydelor.app.databinding.MarFragmentPrnFollowupDetailsBindingImpl;
import net.sydelor.app.databinding.MarFragmentPrnFollowupListBindingImpl;
import net.sydelor.app.databinding.MarHeaderLayoutBindingImpl;
import net.sydelor.app.databinding.MarMedFollowupListItemBindingImpl;
import net.sydelor.app.databinding.MarMedLabelBarBindingImpl;
import net.sydelor.app.databinding.MarMedRecordListItemBindingImpl;
import net.sydelor.app.databinding.MarMedicationViewBindingImpl;
import net.sydelor.app.databinding.MarPrnAndOtherMedListItemBindingImpl;
import net.sydelor.app.databinding.MarScheduledMedListItemBindingImpl;
import net.sydelor.app.databinding.MarScheduledMedSlotListItemBindingImpl;
import net.sydelor.app.databinding.OfflineAgendaInputBottomSheetBindingImpl;
import net.sydelor.app.databinding.OptionChooseRadioBindingImpl;
import net.sydelor.app.databinding.PasswordChangePasswordBindingImpl;
import net.sydelor.app.databinding.SchedulingAgendaDetailsBindingImpl;
import net.sydelor.app.databinding.SchedulingAgendaDetailsHeaderBindingImpl;
import net.sydelor.app.databinding.SchedulingAgendaListBindingImpl;
import net.sydelor.app.databinding.SchedulingAgendaRecordBindingImpl;
import net.sydelor.app.databinding.SignUpAgreementBindingImpl;
import net.sydelor.app.databinding.TlogActivityTlogEntryBindingImpl;
import net.sydelor.app.databinding.TlogDetailsAttachedVideoRowBindingImpl;
import net.sydelor.app.databinding.TlogTlogDetailsBindingImpl;

/**
 * Holds no instance state, and every method reads only the static tables, so separate instances
 * behave alike. The layout codes are private, so only this class's switch and lookup table refer
 * to them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout codes, one per supported layout, running 1 to 49. Zero is never used as a code
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not a
   * layout of this mapper". A new layout needs a fresh positive code, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a switch case and an InnerLayoutIdLookup tag.
   */
  private static final int LAYOUT_ACTIVITYOTP = 1;

  private static final int LAYOUT_ACTIVITYSCHEDULESELFCHECKIN = 2;

  private static final int LAYOUT_BILLABLEOPTIONCHOOSE = 3;

  private static final int LAYOUT_CUSTOMDATECHANGERVIEW = 4;

  private static final int LAYOUT_CUSTOMMULTPLENOTICE = 5;

  private static final int LAYOUT_DIALOGINPUTENTRY = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_ISPDATAISPDATACOLLECTION = 8;

  private static final int LAYOUT_ISPDATAISPDATACOLLECTIONTASKSCORELIST = 9;

  private static final int LAYOUT_ISPDATAISPDATADETAILS = 10;

  private static final int LAYOUT_ITEMNOTICE = 11;

  private static final int LAYOUT_ITEMNOTICEFOOTER = 12;

  private static final int LAYOUT_LAYOUTLABELEDYESNORADIOGROUP = 13;

  private static final int LAYOUT_LIST = 14;

  private static final int LAYOUT_LISTDASHBOARD = 15;

  private static final int LAYOUT_LISTITEM1 = 16;

  private static final int LAYOUT_LISTSIGNATUREIMAGEITEM = 17;

  private static final int LAYOUT_MAINLOGIN = 18;

  private static final int LAYOUT_MARACTIVITYCLIENTDETAILS = 19;

  /**
   * Declared order here differs from numeric order: the two medication constants hold 23 and 24,
   * while the three med record constants that follow hold 20 to 22. Only the values matter, since
   * the switch and the lookup refer to the constants by name. Each value must stay distinct from
   * every other code, or two layouts would share a case.
   */
  private static final int LAYOUT_MARACTIVITYMEDICATIONDETAILS = 23;

  private static final int LAYOUT_MARACTIVITYMEDICATIONLIST = 24;

  private static final int LAYOUT_MARACTIVITYMEDRECORDADDEDIT = 20;

  private static final int LAYOUT_MARACTIVITYMEDRECORDDETAILS = 21;

  private static final int LAYOUT_MARACTIVITYMEDRECORDLIST = 22;

  private static final int LAYOUT_MARACTIVITYPRNFOLLOWUP = 25;

  private static final int LAYOUT_MARACTIVITYSCHEDULEDMEDLIST = 26;

  private static final int LAYOUT_MARDATEMEDTYPEBAR = 27;

  private static final int LAYOUT_MARFRAGMENTPRNFOLLOWUPADD = 28;

  private static final int LAYOUT_MARFRAGMENTPRNFOLLOWUPDETAILS = 29;

  private static final int LAYOUT_MARFRAGMENTPRNFOLLOWUPLIST = 30;

  private static final int LAYOUT_MARHEADERLAYOUT = 31;

  private static final int LAYOUT_MARMEDFOLLOWUPLISTITEM = 32;

  private static final int LAYOUT_MARMEDICATIONVIEW = 35;

  private static final int LAYOUT_MARMEDLABELBAR = 33;

  private static final int LAYOUT_MARMEDRECORDLISTITEM = 34;

  private static final int LAYOUT_MARPRNANDOTHERMEDLISTITEM = 36;

  private static final int LAYOUT_MARSCHEDULEDMEDLISTITEM = 37;

  private static final int LAYOUT_MARSCHEDULEDMEDSLOTLISTITEM = 38;

  private static final int LAYOUT_OFFLINEAGENDAINPUTBOTTOMSHEET = 39;

  private static final int LAYOUT_OPTIONCHOOSERADIO = 40;

  private static final int LAYOUT_PASSWORDCHANGEPASSWORD = 41;

  private static final int LAYOUT_SCHEDULINGAGENDADETAILS = 42;

  private static final int LAYOUT_SCHEDULINGAGENDADETAILSHEADER = 43;

  private static final int LAYOUT_SCHEDULINGAGENDALIST = 44;

  private static final int LAYOUT_SCHEDULINGAGENDARECORD = 45;

  private static final int LAYOUT_SIGNUPAGREEMENT = 46;

  private static final int LAYOUT_TLOGACTIVITYTLOGENTRY = 47;

  private static final int LAYOUT_TLOGDETAILSATTACHEDVIDEOROW = 48;

  private static final int LAYOUT_TLOGTLOGDETAILS = 49;

  /**
   * Maps an Android layout resource id to the internal code above. It is sized for the 49 entries
   * put in the static block. SparseIntArray keeps its keys sorted and finds them by binary search,
   * so resource ids of any size work as keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialised, before any method can run. The 49 puts must stay
    // in step with the 49 constants and switch cases; a layout left out here makes getDataBinder
    // return null for it even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.activity_schedule_self_check_in, LAYOUT_ACTIVITYSCHEDULESELFCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.billable_option_choose, LAYOUT_BILLABLEOPTIONCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.custom_date_changer_view, LAYOUT_CUSTOMDATECHANGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.custom_multple_notice, LAYOUT_CUSTOMMULTPLENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.dialog_input_entry, LAYOUT_DIALOGINPUTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.isp_data_isp_data_collection, LAYOUT_ISPDATAISPDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.isp_data_isp_data_collection_task_score_list, LAYOUT_ISPDATAISPDATACOLLECTIONTASKSCORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.isp_data_isp_data_details, LAYOUT_ISPDATAISPDATADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.item_notice_footer, LAYOUT_ITEMNOTICEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.layout_labeled_yes_no_radio_group, LAYOUT_LAYOUTLABELEDYESNORADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.list, LAYOUT_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.list_dashboard, LAYOUT_LISTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.list_item_1, LAYOUT_LISTITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.list_signature_image_item, LAYOUT_LISTSIGNATUREIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.main_login, LAYOUT_MAINLOGIN);
    // The med record entries come before the medication entries here, which matches their codes 20
    // to 22 and 23 to 24 rather than the order in which the constants were declared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_client_details, LAYOUT_MARACTIVITYCLIENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_med_record_add_edit, LAYOUT_MARACTIVITYMEDRECORDADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_med_record_details, LAYOUT_MARACTIVITYMEDRECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_med_record_list, LAYOUT_MARACTIVITYMEDRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_medication_details, LAYOUT_MARACTIVITYMEDICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_medication_list, LAYOUT_MARACTIVITYMEDICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_prn_followup, LAYOUT_MARACTIVITYPRNFOLLOWUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_activity_scheduled_med_list, LAYOUT_MARACTIVITYSCHEDULEDMEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_date_medtype_bar, LAYOUT_MARDATEMEDTYPEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_fragment_prn_followup_add, LAYOUT_MARFRAGMENTPRNFOLLOWUPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_fragment_prn_followup_details, LAYOUT_MARFRAGMENTPRNFOLLOWUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_fragment_prn_followup_list, LAYOUT_MARFRAGMENTPRNFOLLOWUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_header_layout, LAYOUT_MARHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_med_followup_list_item, LAYOUT_MARMEDFOLLOWUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_med_label_bar, LAYOUT_MARMEDLABELBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_med_record_list_item, LAYOUT_MARMEDRECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_medication_view, LAYOUT_MARMEDICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_prn_and_other_med_list_item, LAYOUT_MARPRNANDOTHERMEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_scheduled_med_list_item, LAYOUT_MARSCHEDULEDMEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.mar_scheduled_med_slot_list_item, LAYOUT_MARSCHEDULEDMEDSLOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.offline_agenda_input_bottom_sheet, LAYOUT_OFFLINEAGENDAINPUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.option_choose_radio, LAYOUT_OPTIONCHOOSERADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.password_change_password, LAYOUT_PASSWORDCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.scheduling_agenda_details, LAYOUT_SCHEDULINGAGENDADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.scheduling_agenda_details_header, LAYOUT_SCHEDULINGAGENDADETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.scheduling_agenda_list, LAYOUT_SCHEDULINGAGENDALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.scheduling_agenda_record, LAYOUT_SCHEDULINGAGENDARECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.sign_up_agreement, LAYOUT_SIGNUPAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.tlog_activity_tlog_entry, LAYOUT_TLOGACTIVITYTLOGENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.tlog_details_attached_video_row, LAYOUT_TLOGDETAILSATTACHEDVIDEOROW);
    // This last put completes the 49 entries. Resource ids in R.layout are distinct, so no put
    // replaces an earlier one and the table ends with exactly 49 keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.sydelor.app.R.layout.tlog_tlog_details, LAYOUT_TLOGTLOGDETAILS);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id picks a case, and the root
   * view's tag must then equal the tag string that InnerLayoutIdLookup holds for the same layout,
   * so a view from one layout is not bound with another layout's class. Ids that are not listed
   * return null without touching the view. For a known id, a missing tag throws RuntimeException
   * and a wrong tag throws IllegalArgumentException naming the expected layout and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get. For example, R.layout.dialog_loading
    // yields 7 and leads to the dialog loading case, while any id not put in the static block
    // yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this mapper's layouts, so views of
      // other layouts never need a tag here.
      final Object tag = view.getTag();
      // A known layout with no tag at all fails here with a general RuntimeException rather than
      // the per-layout IllegalArgumentException below, so the two messages tell a missing tag
      // apart from a mismatched one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 49 codes has its own case, so no known code falls out of the switch, and the
      // cases differ only in the expected tag and the binding class built. Each case calls equals
      // on the string literal, so a tag that is not a String, or a String for another layout,
      // fails equals and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOTP: {
          // Worked case: for R.layout.activity_otp the code is 1. A root tag of
          // "layout/activity_otp_0" returns a new ActivityOtpBindingImpl built from component and
          // view, while a tag such as "layout/main_login_0" throws, naming activity_otp and
          // echoing that tag.
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          // The tag is appended through string concatenation, so a tag belonging to another layout
          // shows up by name in the error message.
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULESELFCHECKIN: {
          if ("layout/activity_schedule_self_check_in_0".equals(tag)) {
            return new ActivityScheduleSelfCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_self_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLABLEOPTIONCHOOSE: {
          if ("layout/billable_option_choose_0".equals(tag)) {
            return new BillableOptionChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billable_option_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDATECHANGERVIEW: {
          if ("layout/custom_date_changer_view_0".equals(tag)) {
            return new CustomDateChangerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_date_changer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMMULTPLENOTICE: {
          if ("layout/custom_multple_notice_0".equals(tag)) {
            return new CustomMultpleNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_multple_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTENTRY: {
          if ("layout/dialog_input_entry_0".equals(tag)) {
            return new DialogInputEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ISPDATAISPDATACOLLECTION: {
          if ("layout/isp_data_isp_data_collection_0".equals(tag)) {
            return new IspDataIspDataCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for isp_data_isp_data_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ISPDATAISPDATACOLLECTIONTASKSCORELIST: {
          if ("layout/isp_data_isp_data_collection_task_score_list_0".equals(tag)) {
            return new IspDataIspDataCollectionTaskScoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for isp_data_isp_data_collection_task_score_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ISPDATAISPDATADETAILS: {
          if ("layout/isp_data_isp_data_details_0".equals(tag)) {
            return new IspDataIspDataDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for isp_data_isp_data_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEFOOTER: {
          if ("layout/item_notice_footer_0".equals(tag)) {
            return new ItemNoticeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLABELEDYESNORADIOGROUP: {
          if ("layout/layout_labeled_yes_no_radio_group_0".equals(tag)) {
            return new LayoutLabeledYesNoRadioGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_labeled_yes_no_radio_group is invalid. Received: " + tag);
        }
        // The plain list layout follows the same pattern. Its tag "layout/list_0" differs from
        // "layout/list_dashboard_0" and "layout/list_item_1_0", so exact equals keeps the three
        // list layouts apart.
        case  LAYOUT_LIST: {
          if ("layout/list_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDASHBOARD: {
          if ("layout/list_dashboard_0".equals(tag)) {
            return new ListDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM1: {
          if ("layout/list_item_1_0".equals(tag)) {
            return new ListItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSIGNATUREIMAGEITEM: {
          if ("layout/list_signature_image_item_0".equals(tag)) {
            return new ListSignatureImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_signature_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLOGIN: {
          if ("layout/main_login_0".equals(tag)) {
            return new MainLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYCLIENTDETAILS: {
          if ("layout/mar_activity_client_details_0".equals(tag)) {
            return new MarActivityClientDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_client_details is invalid. Received: " + tag);
        }
        // Cases are keyed by constant name, so their textual order need not match the numeric
        // codes. This case handles code 20, and it sits after code 19 in the same order the lookup
        // table uses.
        case  LAYOUT_MARACTIVITYMEDRECORDADDEDIT: {
          if ("layout/mar_activity_med_record_add_edit_0".equals(tag)) {
            return new MarActivityMedRecordAddEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_med_record_add_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYMEDRECORDDETAILS: {
          if ("layout/mar_activity_med_record_details_0".equals(tag)) {
            return new MarActivityMedRecordDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_med_record_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYMEDRECORDLIST: {
          if ("layout/mar_activity_med_record_list_0".equals(tag)) {
            return new MarActivityMedRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_med_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYMEDICATIONDETAILS: {
          if ("layout/mar_activity_medication_details_0".equals(tag)) {
            return new MarActivityMedicationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_medication_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYMEDICATIONLIST: {
          if ("layout/mar_activity_medication_list_0".equals(tag)) {
            return new MarActivityMedicationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_medication_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYPRNFOLLOWUP: {
          if ("layout/mar_activity_prn_followup_0".equals(tag)) {
            return new MarActivityPrnFollowupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_prn_followup is invalid. Received: " + tag);
        }
        case  LAYOUT_MARACTIVITYSCHEDULEDMEDLIST: {
          if ("layout/mar_activity_scheduled_med_list_0".equals(tag)) {
            return new MarActivityScheduledMedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_activity_scheduled_med_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARDATEMEDTYPEBAR: {
          if ("layout/mar_date_medtype_bar_0".equals(tag)) {
            return new MarDateMedtypeBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_date_medtype_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MARFRAGMENTPRNFOLLOWUPADD: {
          if ("layout/mar_fragment_prn_followup_add_0".equals(tag)) {
            return new MarFragmentPrnFollowupAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_fragment_prn_followup_add is invalid. Received: " + tag);
        }
        case  LAYOUT_MARFRAGMENTPRNFOLLOWUPDETAILS: {
          if ("layout/mar_fragment_prn_followup_details_0".equals(tag)) {
            return new MarFragmentPrnFollowupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_fragment_prn_followup_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MARFRAGMENTPRNFOLLOWUPLIST: {
          if ("layout/mar_fragment_prn_followup_list_0".equals(tag)) {
            return new MarFragmentPrnFollowupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_fragment_prn_followup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARHEADERLAYOUT: {
          if ("layout/mar_header_layout_0".equals(tag)) {
            return new MarHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MARMEDFOLLOWUPLISTITEM: {
          if ("layout/mar_med_followup_list_item_0".equals(tag)) {
            return new MarMedFollowupListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_med_followup_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARMEDLABELBAR: {
          if ("layout/mar_med_label_bar_0".equals(tag)) {
            return new MarMedLabelBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_med_label_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MARMEDRECORDLISTITEM: {
          if ("layout/mar_med_record_list_item_0".equals(tag)) {
            return new MarMedRecordListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_med_record_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARMEDICATIONVIEW: {
          if ("layout/mar_medication_view_0".equals(tag)) {
            return new MarMedicationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_medication_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MARPRNANDOTHERMEDLISTITEM: {
          if ("layout/mar_prn_and_other_med_list_item_0".equals(tag)) {
            return new MarPrnAndOtherMedListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_prn_and_other_med_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARSCHEDULEDMEDLISTITEM: {
          if ("layout/mar_scheduled_med_list_item_0".equals(tag)) {
            return new MarScheduledMedListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_scheduled_med_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARSCHEDULEDMEDSLOTLISTITEM: {
          if ("layout/mar_scheduled_med_slot_list_item_0".equals(tag)) {
            return new MarScheduledMedSlotListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mar_scheduled_med_slot_list_item is invalid. Received: " + tag);
        }
        // Code 39. Like every case, it passes the caller's component unchanged into the binding
        // constructor, so a null component reaches the binding as null.
        case  LAYOUT_OFFLINEAGENDAINPUTBOTTOMSHEET: {
          if ("layout/offline_agenda_input_bottom_sheet_0".equals(tag)) {
            return new OfflineAgendaInputBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_agenda_input_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONCHOOSERADIO: {
          if ("layout/option_choose_radio_0".equals(tag)) {
            return new OptionChooseRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for option_choose_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDCHANGEPASSWORD: {
          if ("layout/password_change_password_0".equals(tag)) {
            return new PasswordChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULINGAGENDADETAILS: {
          if ("layout/scheduling_agenda_details_0".equals(tag)) {
            return new SchedulingAgendaDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheduling_agenda_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULINGAGENDADETAILSHEADER: {
          if ("layout/scheduling_agenda_details_header_0".equals(tag)) {
            return new SchedulingAgendaDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheduling_agenda_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULINGAGENDALIST: {
          if ("layout/scheduling_agenda_list_0".equals(tag)) {
            return new SchedulingAgendaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheduling_agenda_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULINGAGENDARECORD: {
          if ("layout/scheduling_agenda_record_0".equals(tag)) {
            return new SchedulingAgendaRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheduling_agenda_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPAGREEMENT: {
          if ("layout/sign_up_agreement_0".equals(tag)) {
            return new SignUpAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_TLOGACTIVITYTLOGENTRY: {
          if ("layout/tlog_activity_tlog_entry_0".equals(tag)) {
            return new TlogActivityTlogEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tlog_activity_tlog_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_TLOGDETAILSATTACHEDVIDEOROW: {
          if ("layout/tlog_details_attached_video_row_0".equals(tag)) {
            return new TlogDetailsAttachedVideoRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tlog_details_attached_video_row is invalid. Received: " + tag);
        }
        // Last case, code 49. This is the highest code used, and it matches the size of 49 given
        // to both lookup tables.
        case  LAYOUT_TLOGTLOGDETAILS: {
          if ("layout/tlog_tlog_details_0".equals(tag)) {
            return new TlogTlogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tlog_tlog_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // this mapper has no binding for that id, without an exception.
    return null;
  }

  /**
   * Variant that takes an array of root views. A null or empty array returns null. For a known
   * layout it only checks that the first view carries a tag and throws RuntimeException if it does
   * not. In every other case it returns null, since none of the 49 layouts has a branch here that
   * builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The empty check must come before views[0] is read below, or an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-code step as the single-view method. Unknown ids give 0 and fall through to null
    // without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks ends here, so this overload gives callers null whenever
    // it does not throw.
    return null;
  }

  /**
   * Turns a root tag string back into its layout resource id, the reverse of the tag check in
   * getDataBinder. For example, "layout/main_login_0" returns R.layout.main_login, while null or a
   * string not among the 49 tags returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched. HashMap would accept a null key, but returning 0
    // here keeps the "not found" result the same for null and unknown tags.
    if (tag == null) {
      return 0;
    }
    // get returns a boxed Integer, or null for a missing tag. The ternary unboxes only non-null
    // values, so a miss causes no NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding property from its numeric id. For example, 12 gives "otpVM" and 0
   * gives "_all". An id outside 0 to 15 gives null, since SparseArray.get returns null for an
   * absent key when no default is passed.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The value is returned as is, null included, so callers must handle a missing name
    // themselves.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: exactly one, a fresh instance of the data binding
   * library's base adapters mapper. A new list and a new mapper are made on every call, so a
   * caller may keep or change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class shares the simple name
    // DataBinderMapperImpl with this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table. As a nested class, its static block runs on first use of
   * sKeys in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sixteen entries keyed 0 to 15, which matches the capacity given.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Key 0 maps to "_all", the data binding name for the id that stands for every property. The
      // remaining fifteen keys run in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "biometricAvailable");
      sKeys.put(2, "dataBindingOnlyLoginName");
      sKeys.put(3, "dataBindingOnlyPin");
      sKeys.put(4, "dataBindingOnlyProviderCode");
      sKeys.put(5, "emailCodeEnable");
      sKeys.put(6, "errorMsg");
      sKeys.put(7, "loginNoticeAvailable");
      sKeys.put(8, "loginVm");
      sKeys.put(9, "offlineAppEnable");
      sKeys.put(10, "offlineLoginEnable");
      sKeys.put(11, "oneTimePassword");
      sKeys.put(12, "otpVM");
      sKeys.put(13, "rememberDevice");
      sKeys.put(14, "tryAnotherOptionEnable");
      sKeys.put(15, "validate");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId. Like InnerBrLookup, it is filled
   * on first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 49 entries, one per layout, each being the exact tag string that the matching switch case in
     * getDataBinder compares against. The number passed to the constructor is an initial capacity
     * hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0". Each key and value must
      // stay in step with the same layout's put in INTERNAL_LAYOUT_ID_LOOKUP and its switch case,
      // or getLayoutId and getDataBinder would disagree about that layout.
      sKeys.put("layout/activity_otp_0", net.sydelor.app.R.layout.activity_otp);
      sKeys.put("layout/activity_schedule_self_check_in_0", net.sydelor.app.R.layout.activity_schedule_self_check_in);
      sKeys.put("layout/billable_option_choose_0", net.sydelor.app.R.layout.billable_option_choose);
      sKeys.put("layout/custom_date_changer_view_0", net.sydelor.app.R.layout.custom_date_changer_view);
      sKeys.put("layout/custom_multple_notice_0", net.sydelor.app.R.layout.custom_multple_notice);
      sKeys.put("layout/dialog_input_entry_0", net.sydelor.app.R.layout.dialog_input_entry);
      sKeys.put("layout/dialog_loading_0", net.sydelor.app.R.layout.dialog_loading);
      sKeys.put("layout/isp_data_isp_data_collection_0", net.sydelor.app.R.layout.isp_data_isp_data_collection);
      sKeys.put("layout/isp_data_isp_data_collection_task_score_list_0", net.sydelor.app.R.layout.isp_data_isp_data_collection_task_score_list);
      sKeys.put("layout/isp_data_isp_data_details_0", net.sydelor.app.R.layout.isp_data_isp_data_details);
      sKeys.put("layout/item_notice_0", net.sydelor.app.R.layout.item_notice);
      sKeys.put("layout/item_notice_footer_0", net.sydelor.app.R.layout.item_notice_footer);
      sKeys.put("layout/layout_labeled_yes_no_radio_group_0", net.sydelor.app.R.layout.layout_labeled_yes_no_radio_group);
      sKeys.put("layout/list_0", net.sydelor.app.R.layout.list);
      sKeys.put("layout/list_dashboard_0", net.sydelor.app.R.layout.list_dashboard);
      sKeys.put("layout/list_item_1_0", net.sydelor.app.R.layout.list_item_1);
      sKeys.put("layout/list_signature_image_item_0", net.sydelor.app.R.layout.list_signature_image_item);
      sKeys.put("layout/main_login_0", net.sydelor.app.R.layout.main_login);
      sKeys.put("layout/mar_activity_client_details_0", net.sydelor.app.R.layout.mar_activity_client_details);
      sKeys.put("layout/mar_activity_med_record_add_edit_0", net.sydelor.app.R.layout.mar_activity_med_record_add_edit);
      sKeys.put("layout/mar_activity_med_record_details_0", net.sydelor.app.R.layout.mar_activity_med_record_details);
      sKeys.put("layout/mar_activity_med_record_list_0", net.sydelor.app.R.layout.mar_activity_med_record_list);
      sKeys.put("layout/mar_activity_medication_details_0", net.sydelor.app.R.layout.mar_activity_medication_details);
      sKeys.put("layout/mar_activity_medication_list_0", net.sydelor.app.R.layout.mar_activity_medication_list);
      sKeys.put("layout/mar_activity_prn_followup_0", net.sydelor.app.R.layout.mar_activity_prn_followup);
      sKeys.put("layout/mar_activity_scheduled_med_list_0", net.sydelor.app.R.layout.mar_activity_scheduled_med_list);
      sKeys.put("layout/mar_date_medtype_bar_0", net.sydelor.app.R.layout.mar_date_medtype_bar);
      sKeys.put("layout/mar_fragment_prn_followup_add_0", net.sydelor.app.R.layout.mar_fragment_prn_followup_add);
      sKeys.put("layout/mar_fragment_prn_followup_details_0", net.sydelor.app.R.layout.mar_fragment_prn_followup_details);
      sKeys.put("layout/mar_fragment_prn_followup_list_0", net.sydelor.app.R.layout.mar_fragment_prn_followup_list);
      sKeys.put("layout/mar_header_layout_0", net.sydelor.app.R.layout.mar_header_layout);
      sKeys.put("layout/mar_med_followup_list_item_0", net.sydelor.app.R.layout.mar_med_followup_list_item);
      sKeys.put("layout/mar_med_label_bar_0", net.sydelor.app.R.layout.mar_med_label_bar);
      sKeys.put("layout/mar_med_record_list_item_0", net.sydelor.app.R.layout.mar_med_record_list_item);
      sKeys.put("layout/mar_medication_view_0", net.sydelor.app.R.layout.mar_medication_view);
      sKeys.put("layout/mar_prn_and_other_med_list_item_0", net.sydelor.app.R.layout.mar_prn_and_other_med_list_item);
      sKeys.put("layout/mar_scheduled_med_list_item_0", net.sydelor.app.R.layout.mar_scheduled_med_list_item);
      sKeys.put("layout/mar_scheduled_med_slot_list_item_0", net.sydelor.app.R.layout.mar_scheduled_med_slot_list_item);
      sKeys.put("layout/offline_agenda_input_bottom_sheet_0", net.sydelor.app.R.layout.offline_agenda_input_bottom_sheet);
      sKeys.put("layout/option_choose_radio_0", net.sydelor.app.R.layout.option_choose_radio);
      sKeys.put("layout/password_change_password_0", net.sydelor.app.R.layout.password_change_password);
      sKeys.put("layout/scheduling_agenda_details_0", net.sydelor.app.R.layout.scheduling_agenda_details);
      sKeys.put("layout/scheduling_agenda_details_header_0", net.sydelor.app.R.layout.scheduling_agenda_details_header);
      sKeys.put("layout/scheduling_agenda_list_0", net.sydelor.app.R.layout.scheduling_agenda_list);
      sKeys.put("layout/scheduling_agenda_record_0", net.sydelor.app.R.layout.scheduling_agenda_record);
      sKeys.put("layout/sign_up_agreement_0", net.sydelor.app.R.layout.sign_up_agreement);
      sKeys.put("layout/tlog_activity_tlog_entry_0", net.sydelor.app.R.layout.tlog_activity_tlog_entry);
      sKeys.put("layout/tlog_details_attached_video_row_0", net.sydelor.app.R.layout.tlog_details_attached_video_row);
      // With this final entry the table holds the same 49 layouts as INTERNAL_LAYOUT_ID_LOOKUP. So
      // a resource id that getLayoutId returns for a listed tag is one that getDataBinder has a
      // case for.
      sKeys.put("layout/tlog_tlog_details_0", net.sydelor.app.R.layout.tlog_tlog_details);
    }
  }
}
