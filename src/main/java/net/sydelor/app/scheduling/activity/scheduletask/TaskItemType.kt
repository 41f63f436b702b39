/*
 * Int view-type constants tagged by this annotation, ITEM 0 and ACTION 1.
 */
package net.sydelor.app.scheduling.activity.scheduletask

annotation class TaskItemType {
    companion object {
        const val ITEM = 0

        const val ACTION = 1
    }
}
