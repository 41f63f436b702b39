/*
 * Renders a list of TaskItem rows in a RecyclerView, mixing schedule task rows with an add or
 * remove action row. New lists arrive through submitList, where AsyncListDiffer compares them with
 * DiffUtilCallback off the main thread, then publishes the new currentList and the row updates.
 * Every read of size, view type or row data goes through differ.currentList. The itemType of each
 * item decides which binding is inflated and which cast is made at bind time.
 */
package net.sydelor.app.scheduling.activity.scheduletask

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.databinding.ListItemTaskAddBinding
import net.sydelor.app.databinding.ListItemTaskBinding
import net.sydelor.app.scheduling.domain.ScheduleTask

class ScheduleTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owns the displayed list; the count and all position lookups read its currentList, never a
     * list passed to submitList.
     */
    private val differ = AsyncListDiffer(this, DiffUtilCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so only the two TaskItemType values are expected;
        // any other value throws.
        when (viewType) {
            TaskItemType.ITEM -> {
                return ListItemTaskViewHolder(
                    ListItemTaskBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TaskItemType.ACTION -> {
                return ListItemTaskAddViewHolder(
                    ListItemTaskAddBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> throw NotImplementedError("TaskItemType not supported")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each TaskItem subclass fixes itemType in its constructor: Task as ITEM (0) and
        // TaskAction as ACTION (1).
        return differ.currentList[position].itemType
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TaskItemType.ITEM -> {
                val item = differ.currentList[position]
                // The cast holds because only TaskItem.Task carries ITEM.
                val scheduleTask = (item as TaskItem.Task).scheduleTask
                (holder as ListItemTaskViewHolder).bind(scheduleTask)
            }
            TaskItemType.ACTION -> {
                val taskAction = differ.currentList[position] as TaskItem.TaskAction
                (holder as ListItemTaskAddViewHolder).bind(taskAction.isAddOrRemove)
            }
        }
    }

    fun submitList(taskItems: List<TaskItem>) {
        // The diff runs asynchronously, so currentList changes later. A newer submission
        // supersedes one still being diffed, and resubmitting the same list instance does nothing.
        differ.submitList(taskItems)
    }

    inner class ListItemTaskViewHolder(private val listItemTaskBinding: ListItemTaskBinding) :
        RecyclerView.ViewHolder(listItemTaskBinding.root) {

        fun bind(scheduleTask: ScheduleTask) {
            listItemTaskBinding.tasks.text = scheduleTask.displayName
        }
    }

    inner class ListItemTaskAddViewHolder(private val listItemTaskAddBinding: ListItemTaskAddBinding) :
        RecyclerView.ViewHolder(listItemTaskAddBinding.root) {

        fun bind(isAddOrRemove: Boolean) {
            // True shows R.string.add_remove and false shows R.string.add.
            listItemTaskAddBinding.taskAddRemoveOption.setText(
                if (isAddOrRemove) R.string.add_remove else R.string.add
            )
        }
    }

    inner class DiffUtilCallback : DiffUtil.ItemCallback<TaskItem>() {

        override fun areItemsTheSame(oldItem: TaskItem, newItem: TaskItem): Boolean {
            // Two Tasks are the same row when their ScheduleTask ids match. Any other pair matches
            // by itemType, so a Task never matches a TaskAction (0 versus 1) and two TaskActions
            // always match.
            return if (oldItem is TaskItem.Task && newItem is TaskItem.Task) {
                oldItem.scheduleTask.id == newItem.scheduleTask.id
            } else {
                oldItem.itemType == newItem.itemType
            }
        }

        override fun areContentsTheSame(oldItem: TaskItem, newItem: TaskItem): Boolean {
            // Only ScheduleTask equality is checked, so a change that touches only isPerformed
            // does not count as a content change and the row is not rebound.
            return if (oldItem is TaskItem.Task && newItem is TaskItem.Task) {
                oldItem.scheduleTask == newItem.scheduleTask
            } else {
                oldItem == newItem
            }
        }
    }

}
