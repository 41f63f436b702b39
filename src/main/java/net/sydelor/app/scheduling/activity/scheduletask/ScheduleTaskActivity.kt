/*
 * Lets a user review and change the tasks recorded as performed for one slot's service, then
 * submit them as task codes through ScheduleService. Intent extras supply the slot details and the
 * tasks already performed, which are listed at once while the tasks allowed for the service load
 * in the background and replace the entries offered for selection. A multi-choice dialog edits
 * selectableTasks in place, and confirming it rebuilds performedTasks and the list shown. The
 * submit menu item is visible only while performedTasks differs from initialPerformedTasks, and
 * that same visibility decides whether leaving asks for confirmation. Both task lists are written
 * to the saved state and read back when the activity is recreated.
 */
package net.sydelor.app.scheduling.activity.scheduletask

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.DefaultMessageHandler
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.common.util.view.ItemClickSupport
import net.sydelor.app.databinding.ActivityScheduleTaskBinding
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity
import net.sydelor.app.scheduling.domain.ScheduleTask
import net.sydelor.app.scheduling.domain.Slot
import net.sydelor.app.scheduling.service.ScheduleService
import net.sydelor.app.util.view.DialogBuilder

/**
 * Activity for scheduling tasks on schedule screen
 *
 */
class ScheduleTaskActivity : ScheduleBaseActivity() {

    /**
     * @see ScheduleService
     */
    @Inject
    lateinit var scheduleService: ScheduleService

    /**
     * @see ScheduleTaskAdapter
     */
    private lateinit var adapter: ScheduleTaskAdapter

    /**
     * @see enableSubmitButton
     */
    private var submitMenuItem: MenuItem? = null

    /**
     * [TaskBundle]
     */
    private lateinit var taskBundle: TaskBundle

    /**
     * List of tasks performed passed from schedule
     */
    private val initialPerformedTasks = arrayListOf<ScheduleTask>()

    /**
     * Current set of performed tasks kept for saving changes.
     *
     * @see [initialPerformedTasks]
     */
    private val performedTasks = arrayListOf<ScheduleTask>()

    /**
     * List of selectable tasks matched by service id
     */
    private val selectableTasks = arrayListOf<TaskItem.Task>()

    private lateinit var viewBinding: ActivityScheduleTaskBinding

    /**
     * Injection must run before initView, because initView already calls scheduleService to load
     * the allowed tasks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityScheduleTaskBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        scheduleSubcomponent.inject(this)

        initView()
        handleOnBackPressed()

        // Only rows whose adapter view type is 1 open the dialog; clicks on every other row are
        // ignored.
        ItemClickSupport.addTo(viewBinding.taskList)
            .setOnItemClickListener { _, position, _ ->
                if (adapter.getItemViewType(position) == 1) {
                    showMultiChoiceList {
                        // filter keeps the order of selectableTasks, so once allowed tasks have
                        // loaded, performedTasks follows their display-name order.
                        val checkedList = selectableTasks.filter(TaskItem.Task::isPerformed)

                        performedTasks.apply {
                            clear()
                            addAll(checkedList.map(TaskItem.Task::scheduleTask))
                        }

                        // The rebuilt list holds only the checked tasks followed by one action
                        // row, which receives whether any task precedes it.
                        val newList = buildList {
                            addAll(checkedList)
                            add(TaskItem.TaskAction(checkedList.isNotEmpty()))
                        }

                        adapter.submitList(newList)

                        // Runs after performedTasks is replaced, so visibility reflects the new
                        // selection.
                        enableSubmitButton()
                    }
                }
            }
    }

    /**
     * Shows multi select list for tasks
     */
    private fun showMultiChoiceList(onSubmit: () -> Unit) {
        // The checked flags are a snapshot taken when the dialog opens, and each toggle writes
        // straight back into selectableTasks.
        DialogBuilder.buildMultiChoiceListDialog(
            this,
            R.string.select_tasks,
            selectableTasks.map { it.scheduleTask.displayName }.toTypedArray(),
            selectableTasks.map(TaskItem.Task::isPerformed).toBooleanArray(),
            { _, which, isChecked ->
                // -1 means no valid list position
                if (which != -1) {
                    // The entry is replaced by a new Task that keeps the same scheduleTask, so
                    // only the checked flag changes.
                    selectableTasks[which] = TaskItem.Task(
                        scheduleTask = selectableTasks[which].scheduleTask,
                        isPerformed = isChecked
                    )
                }
            },
            { _, _ -> onSubmit() }
        ).show()
    }

    /**
     * Executes when this [Activity] loads first time
     */
    private fun initView() {
        // Must come first, since the labels and the initial list below read taskBundle and
        // initialPerformedTasks.
        extractFromExtras()

        viewBinding.apply {
            individualLabeledText.setText(taskBundle.clientNameWithIdNumber)
            programLabeledText.setText(taskBundle.programWithSiteName)
            serviceLabeledText.setText(taskBundle.serviceName)
            slotStaffLabeledText.setText(taskBundle.slotStaffName)

            taskList.layoutManager = LinearLayoutManager(this@ScheduleTaskActivity)
            taskList.isNestedScrollingEnabled = false

            adapter = ScheduleTaskAdapter()
            taskList.adapter = adapter
        }

        // Until allowed tasks arrive, the previously performed tasks serve as the selectable
        // entries, all checked. With no performed tasks and an editable bundle, the list is only
        // the action row, given false.
        val itemList = mutableListOf<TaskItem>()
        if (initialPerformedTasks.isNotEmpty()) {
            selectableTasks.addAll(initialPerformedTasks.map { TaskItem.Task(it, true) })
            itemList += selectableTasks
        }

        // In view-only mode no action row is added, so the task rows cannot be clicked into the
        // dialog.
        if (!taskBundle.isShowTaskViewOnly) {
            itemList += TaskItem.TaskAction(itemList.isNotEmpty())
        }

        adapter.submitList(itemList)

        retrieveAllowedTasks { allowedTasks ->
            if (allowedTasks.isEmpty()) {
                // With nothing allowed for the service, confirming this dialog closes the
                // activity.
                DialogBuilder.buildOkDialog(
                    this@ScheduleTaskActivity,
                    getString(R.string.no_task_available_for_service),
                    false
                ) { _, _ ->
                    finish()
                }.show()
            } else {
                // Matching is by id, so a loaded task counts as checked when any performed task
                // shares its id.
                val performedTaskIds = performedTasks.map(ScheduleTask::id)

                selectableTasks.apply {
                    clear()
                    addAll(
                        allowedTasks.sortedBy(ScheduleTask::displayName)
                            .map {
                                TaskItem.Task(
                                    scheduleTask = it,
                                    isPerformed = performedTaskIds.contains(it.id)
                                )
                            }
                    )
                }
            }
        }
    }

    /**
     * Extracts data passed via intent extras
     */
    private fun extractFromExtras() {
        // A missing TaskBundle extra fails fast with an exception rather than leaving taskBundle
        // unset.
        taskBundle = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_TASK_BUNDLE, TaskBundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TaskBundle>(EXTRA_TASK_BUNDLE)
        }) ?: throw IllegalStateException("Task bundle cannot be null")

        // A missing extra, or one that is not an ArrayList, yields null and is treated below as no
        // performed tasks.
        val passedTasks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_PERFORMED_TASKS, ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_PERFORMED_TASKS) as? ArrayList<*>
        }

        // Called again on restore, so start from the extras each time
        initialPerformedTasks.clear()
        performedTasks.clear()

        @Suppress("UNCHECKED_CAST")
        initialPerformedTasks += ((passedTasks as ArrayList<ScheduleTask>?) ?: emptyList())
        // Both lists start with the same elements, so the submit item starts hidden.
        performedTasks += initialPerformedTasks
    }

    /**
     * Shows submit button when performed tasks differ from the initial ones
     */
    private fun enableSubmitButton() {
        // ArrayList equality compares element by element in order, so the item shows whenever the
        // sequence of tasks differs. It does nothing while no submit item exists, as in view-only
        // mode.
        submitMenuItem?.isVisible = initialPerformedTasks != performedTasks
    }

    /**
     * Retrieves all tasks allowed with service allowed for the client
     * @param onRetrieveAllowedTasks Callback to call including available list of tasks
     */
    private fun retrieveAllowedTasks(
        onRetrieveAllowedTasks: (MutableList<ScheduleTask>) -> Unit
    ) {
        scheduleService.retrieveAllowedTasks(
            taskBundle.serviceId,
            object : DefaultMessageHandler(
                this@ScheduleTaskActivity,
                true
            ) {
                override fun onSuccess(msg: Message?) {
                    super.onSuccess(msg)

                    // Elements of the result that are not ScheduleTask are dropped before the
                    // callback runs.
                    onRetrieveAllowedTasks(
                        (msg?.obj as ArrayList<*>)
                            .filterIsInstance<ScheduleTask>()
                            .toMutableList()
                    )
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Item 101 is added only when the bundle is editable, and it is the item that triggers
        // saving.
        val menus = if (taskBundle.isShowTaskViewOnly) {
            intArrayOf(201, 202)
        } else {
            intArrayOf(101, 201, 202)
        }

        MenuHelper.addMenuItems(menus, menu, this)

        // In view-only mode 101 is absent, so this stays null and both the visibility update and
        // the back-press check treat the selection as unchanged.
        submitMenuItem = menu?.findItem(101)
        // Hidden while the selection matches the initial one and shown once it differs.
        enableSubmitButton()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 101) {
            saveSelectedScheduleTasks()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Saves selected tasks
     */
    private fun saveSelectedScheduleTasks() {
        with(taskBundle) {
            // Sends the codes of performedTasks in their current order, together with the slot's
            // version and identifiers from taskBundle.
            scheduleService.saveTasks(
                slotId,
                slotStaffId,
                serviceId,
                slotVersion,
                performedTasks.map(ScheduleTask::code),
                object : DefaultMessageHandler(this@ScheduleTaskActivity) {
                    override fun onSuccess(msg: Message?) {
                        super.onSuccess(msg)

                        DialogBuilder.buildOkDialog(
                            this@ScheduleTaskActivity,
                            R.string.tasks_successfully_submitted,
                            false
                        ) { _, _ ->
                            msg?.obj?.let {
                                // The result and finish happen only when the response carries an
                                // object, which is cast to Slot and returned under the key "slot";
                                // otherwise the dialog closes and the activity stays open.
                                setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra("slot", it as Slot)
                                })
                                finish()
                            }
                        }.show()
                    }
                })
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Initial tasks are reset to the intent extras here, and performed tasks are then taken
        // from the saved state, so the checked flags below follow the saved selection.
        extractFromExtras()

        // Without saved performed tasks, performedTasks keeps the intent values set by
        // extractFromExtras.
        val savedPerformedTasks = if (Build.VERSION.SDK_INT >= 33) {
            savedInstanceState.getSerializable(EXTRA_PERFORMED_TASKS, ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getSerializable(EXTRA_PERFORMED_TASKS) as? ArrayList<*>
        }

        savedPerformedTasks?.let {
            performedTasks.clear()
            performedTasks += it.filterIsInstance<ScheduleTask>()
        }

        val itemList = mutableListOf<TaskItem>()

        // If no saved selectable entries exist, the list shown has at most the action row.
        val savedTasks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelableArrayList(EXTRA_SELECTED_TASKS, TaskItem.Task::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList<TaskItem.Task>(EXTRA_SELECTED_TASKS)
        }

        savedTasks.let {
            it ?: return@let

            // Checked flags come from performedTasks, not from the saved flags. For example, saved
            // entries A and B with performedTasks holding only B give A unchecked and B checked,
            // and the list becomes B plus an action row with true.
            val currentTasks = performedTasks.map(ScheduleTask::id)

            selectableTasks.apply {
                clear()
                addAll(it.map {
                    TaskItem.Task(it.scheduleTask, currentTasks.contains(it.scheduleTask.id))
                })
            }

            itemList += selectableTasks.filter(TaskItem.Task::isPerformed)
        }

        // Same rule as in initView: the action row appears only for editable bundles.
        if (!taskBundle.isShowTaskViewOnly) {
            itemList += TaskItem.TaskAction(itemList.isNotEmpty())
        }

        adapter.submitList(itemList)

        enableSubmitButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectableTasks is written as a parcelable list and performedTasks as serializable,
        // matching the getters used in onRestoreInstanceState.
        outState.putParcelableArrayList(EXTRA_SELECTED_TASKS, selectableTasks)
        outState.putSerializable(EXTRA_PERFORMED_TASKS, performedTasks)
        super.onSaveInstanceState(outState)
    }

    /**
     * Handle behavior of onBackPressed
     */
    private fun handleOnBackPressed() {
        // Registered with this activity as owner, so the callback is active only while the
        // activity is started. Confirming the yes/no dialog discards unsaved changes by finishing.
        onBackPressedDispatcher.addCallback(this) {
            if (submitMenuItem?.isVisible == true) {
                DialogBuilder.buildYesNoDialog(
                    this@ScheduleTaskActivity,
                    R.string.msg_alert_leaving_without_saving
                ) { _, _ ->
                    finish()
                }.show()
            } else {
                finish()
            }
        }
    }

    /**
     * EXTRA_PERFORMED_TASKS is read both from the launching intent and from the saved state, and
     * EXTRA_SELECTED_TASKS only from the saved state.
     */
    companion object {

        /**
         * @see TaskBundle
         */
        const val EXTRA_TASK_BUNDLE = "extra_task_bundle"

        /**
         * @see initialPerformedTasks
         */
        const val EXTRA_PERFORMED_TASKS = "extra_performed_tasks"

        /**
         * @see selectableTasks
         */
        const val EXTRA_SELECTED_TASKS = "extra_selected_tasks"
    }
}
