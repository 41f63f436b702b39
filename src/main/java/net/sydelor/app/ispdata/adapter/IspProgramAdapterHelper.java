/*
 * Builds the ordered list of display rows for one ISP program's details screen from an
 * IspProgramDetails object. getPreparedList makes a new helper with its own empty list, and
 * prepareData appends the sections in a fixed order: description, schedule, scoring, tasks,
 * teaching methods, external module connection, data feed, other details and files. Each section
 * adds a header row and then label/value rows, with labels read from string resources through the
 * stored context. The tasks, teaching method, data feed and files sections add nothing, not even a
 * header, when their input is empty or null. Task and teaching method lists longer than five show
 * five rows plus a see-all row that carries the full list.
 */
package net.sydelor.app.ispdata.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.ispdata.domain.AttachedFile;
import net.sydelor.app.ispdata.domain.ExternalDataFeedConfig;
import net.sydelor.app.ispdata.domain.IspLocation;
import net.sydelor.app.ispdata.domain.IspProgramDetails;
import net.sydelor.app.ispdata.domain.Task;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.StringUtils;

/**
 * Helper class for preparing ISP program list data.
 *
 */
class IspProgramAdapterHelper {
    /**
     * Start index for the sublist of rows shown before a see-all row.
     */
    private static final int FIRST_INDEX = 0;
    /**
     * Location option value, compared ignoring case, for which no data collection location row is
     * added.
     */
    private static final String ISP_LOCATION_OPTION = "None";

    /**
     * Lists with more entries than this show only that many rows plus a see-all row. For example,
     * 7 tasks give 5 task rows and a see-all row, while exactly 5 tasks give 5 rows and no see-all
     * row.
     */
    private static final int SEE_ALL_ITEMS_THRESHOLD = 5;
    /**
     * Rows in display order. The helper appends to it only, and getPreparedList hands this same
     * list to the caller.
     */
    private List<IspProgramAdapter.ListItem> list;
    private Context context;

    /**
     * Private, so the only instances are the ones getPreparedList makes, and each starts with an
     * empty list.
     */
    private IspProgramAdapterHelper(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Static function for getting prepared list data.
     *
     * @param context context used for resolving string resources
     * @param ispProgramDetails details of the ISP program
     * @return prepared list data
     */
    static List<IspProgramAdapter.ListItem> getPreparedList(Context context, IspProgramDetails ispProgramDetails) {
        // A new helper for each call keeps rows from separate programs out of one another's lists.
        IspProgramAdapterHelper helper = new IspProgramAdapterHelper(context);
        helper.prepareData(ispProgramDetails);
        return helper.list;
    }

    /**
     * This function is used for preparing all types of data for the list.
     * @param ispProgramDetails details of the ISP program
     */
    private void prepareData(IspProgramDetails ispProgramDetails) {
        // The order of these calls is the order of the sections on screen. Moving a call moves its
        // section.
        prepareProgramDescription(ispProgramDetails);
        prepareScheduleAndFrequency(ispProgramDetails);
        prepareScoringDetails(ispProgramDetails);
        prepareTasks(ispProgramDetails.getTasks());
        prepareTeachingMethod(ispProgramDetails.getTeachingMethods());
        prepareExternalModuleConnection(ispProgramDetails);
        prepareDataFeedDetails(ispProgramDetails.getExternalDataFeedConfig());
        prepareOtherDetails(ispProgramDetails);
        prepareFiles(ispProgramDetails.getAttachedFiles());
    }

    /**
     * Returns string value for the given id.
     * @param resId contains resource id
     * @return string value
     */
    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * This function prepares the program description section data.
     */
    private void prepareProgramDescription(IspProgramDetails ispProgramDetails) {
        // Every row in this section is added even when its value is empty, because none of them is
        // checked before it is added.
        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.isp_program_description)));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.isp_program_name), ispProgramDetails.getProgramName()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.provider_program), ispProgramDetails.getProviderProgramName()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.individual_name), ispProgramDetails.getClientName()));

        // The start date is joined with an empty delimiter into the date, a space and the time
        // zone in parentheses. Unlike the end date, it is built without first checking whether the
        // date is empty.
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.program_start_date), StringUtils.joinWithDelimiter("", ispProgramDetails.getCreateDate(), " (", ispProgramDetails.getTz(), ")")));
        // The end date is formatted only when it is non-empty. Otherwise the row gets null, so it
        // never shows a bare " (zone)".
        String endDate = StringUtils.isNotEmpty(ispProgramDetails.getEndDate()) ?
                StringUtils.joinWithDelimiter("", ispProgramDetails.getEndDate(), " (", ispProgramDetails.getTz(), ")") :
                null;
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.program_end_date), endDate));

        list.add(IspProgramAdapter.ListItem.create(getString(R.string.form_id), ispProgramDetails.getFormId()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.status), ispProgramDetails.getStatus()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.target_completion_date), ispProgramDetails.getTargetCompletionDate()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.location), ispProgramDetails.getLocation()));

        // Free text fields use clickable rows, while the short values above use plain rows.
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.long_term_objective), ispProgramDetails.getLongTermObjective()));
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.goal_or_service), ispProgramDetails.getGoalOrService()));
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.reason_for_isp_program), ispProgramDetails.getReasonForProgram()));
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.criteria_for_completion), ispProgramDetails.getCriteriaForCompletion()));
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.materials_required), ispProgramDetails.getMaterialsRequired()));
    }

    /**
     * This function prepares the schedule and frequency section data.
     */
    private void prepareScheduleAndFrequency(IspProgramDetails ispProgramDetails) {
        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.schedule_and_frequency)));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.frequency), ispProgramDetails.getFrequency()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.schedule), ispProgramDetails.getSchedule()));
        list.add(IspProgramAdapter.ListItem.createClickable(getString(R.string.comment), ispProgramDetails.getScheduleFrequencyComment()));
        //For EVV supporting document programs, we won't show this field.
        if (!ispProgramDetails.isEvvSupportingDocument()) {
            // The maximum count is turned into text with String.valueOf before it goes into the
            // row.
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.max_no_of_times_a_day), String.valueOf(ispProgramDetails.getMaxNumberOfTimes())));
        }
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.allow_collection_of_multiple_task_scores), ispProgramDetails.getAllowMultipleScoreForATask()));
    }

    /**
     * This function prepares the scoring details section data.
     */
    private void prepareScoringDetails(IspProgramDetails ispProgramDetails) {
        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.scoring_details)));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.scoring_method), ispProgramDetails.getCustomScoringMethodName()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.default_score), ispProgramDetails.getDefaultScore()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.task_scoring_comments), ispProgramDetails.getUseScoringComments()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.baseline_dates), ispProgramDetails.getBaselineDate()));
    }

    /**
     * Prepares data for the task list for display.
     * @param tasks tasks of the program
     */
    private void prepareTasks(List<Task> tasks) {
        // Returning here skips the Tasks header as well, so a program with no tasks has no Tasks
        // section.
        if (CollectionUtils.isEmpty(tasks)) {
            return;
        }

        // Rows are built into a separate list first, so the see-all row can hold every task, not
        // just the rows shown inline.
        List<IspProgramAdapter.ListItem> taskItems = new ArrayList<>();
        for (Task task : tasks) {
            taskItems.add(IspProgramAdapter.TaskItem.createTaskRow(task.getTaskName(), task.getTaskDescription(),
                    task.getBaselineScores()));
        }

        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.tasks)));

        if (taskItems.size() > SEE_ALL_ITEMS_THRESHOLD) {
            // addAll copies the first five elements of the subList view into the main list.
            list.addAll(taskItems.subList(FIRST_INDEX, SEE_ALL_ITEMS_THRESHOLD));
            // The see-all row gets the whole taskItems list, including the five rows already shown
            // above it.
            list.add(IspProgramAdapter.ItemData.createSeeAllItems(getString(R.string.tasks), taskItems));
        } else {
            list.addAll(taskItems);
        }
    }

    /**
     * Prepares data for the teaching method list for display.
     * @param teachings teaching methods of the program
     */
    private void prepareTeachingMethod(List<String> teachings) {
        if (CollectionUtils.isEmpty(teachings)) {
            return;
        }

        List<IspProgramAdapter.ListItem> teachingMethodItems = new ArrayList<>();
        // The counter is 1-based. Three methods give the titles "<label> 1", "<label> 2" and
        // "<label> 3", each joined with a space.
        int count = 0;
        for (String teaching : teachings) {
            ++count;
            String title = StringUtils.joinWithDelimiter(" ", getString(R.string.teaching_method), count);
            teachingMethodItems.add(IspProgramAdapter.ListItem.createClickable(title, teaching));
        }

        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.teaching_method)));

        // The same threshold applies as for tasks. With six methods, methods 1 to 5 are shown and
        // all six go into the see-all row.
        if (teachingMethodItems.size() > SEE_ALL_ITEMS_THRESHOLD) {
            list.addAll(teachingMethodItems.subList(FIRST_INDEX, SEE_ALL_ITEMS_THRESHOLD));
            list.add(IspProgramAdapter.ItemData.createSeeAllItems(getString(R.string.teaching_method),
                    teachingMethodItems));
        } else {
            list.addAll(teachingMethodItems);
        }
    }

    /**
     * This function prepares the external module connection section data.
     */
    private void prepareExternalModuleConnection(IspProgramDetails ispProgramDetails) {
        // This header is always added, even when every optional row below is skipped.
        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.external_module_connection)));

        // The EVV supporting document row appears only when that value is non-empty.
        if (StringUtils.isNotEmpty(ispProgramDetails.getEvvSupportingDocument())) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.evv_supporting_document), ispProgramDetails.getEvvSupportingDocument()));
        }

        list.add(IspProgramAdapter.ListItem.create(getString(R.string.billable_isp_program), ispProgramDetails.getBillableIspProgram()));

        if (StringUtils.isNotEmpty(ispProgramDetails.getParticipateDdo())) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.participate_in_data_driven_outcome), ispProgramDetails.getParticipateDdo()));
        }

        //Only showing if Provider Preference ISP Interface is enabled
        if (Boolean.TRUE.equals(ispProgramDetails.isProvPrefIspInterfaceEnabled())) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_interfacing), ispProgramDetails.getIspInterfaceEnabled()));
        }
    }

    /**
     * This function prepares the data feed detail data.
     * @param dataFeedConfig contains multiple data for adding into the list.
     */
    private void prepareDataFeedDetails(ExternalDataFeedConfig dataFeedConfig) {
        // With no feed configuration, the data feed section is left out entirely.
        if (dataFeedConfig == null) {
            return;
        }

        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.data_feed_details)));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.send_service_data_to_the_feed), dataFeedConfig.getSendServiceDataToFeed()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_service_for_data_collection), dataFeedConfig.getEnableService()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_face_to_face_for_data_collection), dataFeedConfig.getEnableFaceToFace()));
    }

    /**
     * This function prepares the other details section data.
     */
    private void prepareOtherDetails(IspProgramDetails ispProgramDetails) {
        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.other_details)));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.type_of_service_provider), ispProgramDetails.getServiceProviderType()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.entered_by), ispProgramDetails.getEnteredBy()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.approved_by), ispProgramDetails.getApprovedBy()));

        // The last updated row is added only when an updater name is present.
        if (StringUtils.isNotEmpty(ispProgramDetails.getUpdatedBy())) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.last_updated_by), ispProgramDetails.getUpdatedBy()));
        }

        list.add(IspProgramAdapter.ListItem.create(getString(R.string.isp_program_author), ispProgramDetails.getProgramAuthor()));

        if (ispProgramDetails.isShiftFormatSupported()) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.shift), ispProgramDetails.getShift()));
        }

        // The duration format is turned into text with String.valueOf before it goes into the row.
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.time_duration_format), String.valueOf(ispProgramDetails.getTimeDurationFormat())));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.is_time_duration_required), ispProgramDetails.getDurationRequired()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.allow_data_collection_with_time_overlap), ispProgramDetails.getAllowTimeOverlap()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.location_for_data_collection), ispProgramDetails.getLocationOption()));

        // getLocationOption is called without a null check, so it must be non-null here. For any
        // option other than "None", getLocations is also iterated without a check.
        if (!ispProgramDetails.getLocationOption().equalsIgnoreCase(ISP_LOCATION_OPTION)) {
            List<IspProgramAdapter.ListItem> locationList = new ArrayList<>();
            // Each location becomes a single-line row, kept only inside the clickable row below
            // and not added to the main list.
            for (IspLocation ispLocation : ispProgramDetails.getLocations()) {
                locationList.add(IspProgramAdapter.ListItem.createSingleLine(ispLocation.getDisplayName()));
            }

            // The label is formatted with the number of locations; for example, three locations
            // pass 3 to the items_selected string.
            String locationLabel = context.getString(R.string.items_selected, locationList.size());
            // The clickable row carries the location rows, so the full list can be opened from it.
            list.add(IspProgramAdapter.ItemData.createClickableItemForList(
                    getString(R.string.isp_data_location),
                    locationLabel,
                    locationList
            ));
        }

        list.add(IspProgramAdapter.ListItem.create(getString(R.string.editable_service_provider), ispProgramDetails.getChangeableServiceProvider()));

        if (StringUtils.isNotEmpty(ispProgramDetails.getGroupCount())) {
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_group_count), ispProgramDetails.getGroupCount()));
        }

        if (ispProgramDetails.isOmrddProvider()) {
            // A null telehealth value is replaced with an empty string before the row is created.
            String telehealth = ispProgramDetails.getShowTelehealth() != null ? ispProgramDetails.getShowTelehealth() : "";
            list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_telehealth), telehealth));
        }

        list.add(IspProgramAdapter.ListItem.create(getString(R.string.are_comments_required), ispProgramDetails.getCommentsRequired()));
        list.add(IspProgramAdapter.ListItem.create(getString(R.string.enable_signature_collection), ispProgramDetails.getEnableSignature()));
    }

    /**
     * This function prepares the file list data.
     * @param attachedFiles contains data for adding into the list.
     */
    private void prepareFiles(List<AttachedFile> attachedFiles) {
        // Without attachments, no files header is added.
        if (CollectionUtils.isEmpty(attachedFiles)) {
            return;
        }

        list.add(IspProgramAdapter.ListItem.createSection(getString(R.string.attach_files)));
        // Each attachment becomes one file row. Unlike tasks, files have no five-row cap and no
        // see-all row.
        for (AttachedFile file : attachedFiles) {
            list.add(IspProgramAdapter.FileItem.createFileItem(
                    file.getFileName(),
                    file.getFileDescription(),
                    file.getAttachedDate(),
                    file.getAttachedByNameWithTitle()
            ));
        }
    }
}
