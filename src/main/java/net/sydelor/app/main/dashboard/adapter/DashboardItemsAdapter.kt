/*
 * Shows a mixed dashboard list of modules, section titles, local modules and links, giving each
 * kind its own view holder and layout. The view type of a row is the ordinal of the
 * DashboardItemType chosen from the item's runtime class, and onCreateViewHolder maps that ordinal
 * back to the enum. The inner holders share the adapter's mutable item list. Their click listeners
 * read the item at the holder's current layoutPosition and then start an activity, ask a login
 * token retriever for a token, or open a browser. update replaces the whole list through DiffUtil,
 * while updateDashboardNotificationCount changes a single badge in place.
 */
package net.sydelor.app.main.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import net.sydelor.app.R
import net.sydelor.app.application.AbstractSydelorModule
import net.sydelor.app.main.dashboard.ConnectLoginTokenRetriever
import net.sydelor.app.main.dashboard.WebLoginTokenRetriever
import net.sydelor.app.main.dashboard.model.DashboardItem
import net.sydelor.app.main.dashboard.model.DashboardItemType
import net.sydelor.app.main.dashboard.model.DashboardItemType.LINK
import net.sydelor.app.main.dashboard.model.DashboardItemType.LOCAL_MODULE
import net.sydelor.app.main.dashboard.model.DashboardItemType.MODULE
import net.sydelor.app.main.dashboard.model.DashboardItemType.TITLE
import net.sydelor.app.main.dashboard.model.DashboardLink
import net.sydelor.app.main.dashboard.model.DashboardLocalModule
import net.sydelor.app.main.dashboard.model.DashboardModule
import net.sydelor.app.main.dashboard.model.DashboardTitle
import net.sydelor.app.scomm.SCommModule
import net.sydelor.app.settings.SettingsModule
import net.sydelor.app.settings.activity.SettingsActivity
import net.sydelor.app.util.ActivityUtils.isAppInstalled
import net.sydelor.app.util.ActivityUtils.openLinkInBrowser
import net.sydelor.app.util.ActivityUtils.showConnectAppIsNotInstalledDialog
import net.sydelor.app.util.ActivityUtils.startActivity
import net.sydelor.app.util.view.adapter.ViewHolder

class DashboardItemsAdapter(
    private var dashboardItems: MutableList<DashboardItem>,
    private val activityContext: Context,
    private val webLoginTokenRetriever: WebLoginTokenRetriever,
    private val connectTokenRetriever: ConnectLoginTokenRetriever
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed by ordinal, so the value returned by getItemViewType maps back to its enum in
     * onCreateViewHolder; it is built once, on first use.
     */
    private val dashboardItemTypes by lazy { DashboardItemType.entries.toTypedArray() }

    /**
     * Upper bound for badge text: any larger count is shown as "99+".
     */
    private val maxNotificationCount: Int = 99

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(resId: Int, parent: ViewGroup, attach: Boolean) = inflater.inflate(resId, parent, attach)

        // viewType always comes from getItemViewType, so the index is in range; modules and local
        // modules share the dashboard_list_item layout.
        return when (dashboardItemTypes[viewType]) {
            MODULE -> DashboardModuleViewHolder(inflate(R.layout.dashboard_list_item, parent, false))

            TITLE -> DashboardTitleViewHolder(inflate(R.layout.list_item_section, parent, false))

            LOCAL_MODULE -> DashboardLocalModuleViewHolder(
                inflate(
                    R.layout.dashboard_list_item,
                    parent,
                    false
                )
            )

            LINK -> DashboardLinkViewHolder(
                inflate(
                    R.layout.dashboard_list_other_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dashboardItem = dashboardItems[position]
        // The holder was created for the type of the item at this same position, so each cast
        // matches; a holder of any other class is left unbound.
        when (holder) {
            is DashboardModuleViewHolder -> holder.bind(dashboardItem as DashboardModule)
            is DashboardTitleViewHolder -> holder.bind(dashboardItem as DashboardTitle)
            is DashboardLocalModuleViewHolder -> holder.bind(dashboardItem as DashboardLocalModule)
            is DashboardLinkViewHolder -> holder.bind(dashboardItem as DashboardLink)
        }
    }

    override fun getItemCount(): Int = dashboardItems.size

    override fun getItemViewType(position: Int): Int = getDashboardItemType(position).ordinal

    /**
     * Merges a new item list into the adapter, keeping the known badge counts across refreshes.
     */
    fun update(updatedDashboardItems: List<DashboardItem>) {
        // Previous counts keyed by itemCode; if codes repeat, the last one wins.
        val oldItemNotificationCount = dashboardItems.filterIsInstance<DashboardModule>().associate {
            it.itemCode to it.notificationCount
        }

        // A count of -1 means unknown, so the previous count of that module is kept
        val newDashboardModules = updatedDashboardItems.map {
            // Example: old module "A" had 5 and the new "A" arrives with -1, so it gets 5; a new
            // code with no old entry keeps -1, which bindNotification hides. This writes into the
            // incoming item objects.
            if (it is DashboardModule && it.notificationCount == -1) {
                it.notificationCount = oldItemNotificationCount[it.itemCode] ?: it.notificationCount
            }
            it
        }

        // The callback holds this same dashboardItems object, so the diff must be computed before
        // the clear below empties it.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(dashboardItems, newDashboardModules))

        dashboardItems.clear()
        dashboardItems.addAll(newDashboardModules)
        // Dispatched only after the list holds the new content, so the rebinds it triggers read
        // the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Does nothing if no item has this code or the match is not a DashboardModule; with duplicate
     * codes only the first is touched.
     */
    fun updateDashboardNotificationCount(moduleCode: String, count: Int) {
        val dashboardModule = dashboardItems.find { it.itemCode == moduleCode } ?: return

        val position = dashboardItems.indexOf(dashboardModule)
        var changedDashboardModule = dashboardItems[position]

        // Rebinds only when the count actually changes, which avoids a needless redraw of the row.
        if (changedDashboardModule is DashboardModule && changedDashboardModule.notificationCount != count) {
            changedDashboardModule.notificationCount = count
            notifyItemChanged(position)
        }
    }

    /**
     * The when has no else branch, so every subtype of DashboardItem must be listed here.
     */
    fun getDashboardItemType(position : Int): DashboardItemType =
        when (dashboardItems[position]) {
            is DashboardModule -> {
                MODULE
            }

            is DashboardTitle -> {
                TITLE
            }

            is DashboardLocalModule -> {
                LOCAL_MODULE
            }

            is DashboardLink -> {
                LINK
            }
        }

    /**
     * Examples: 0 or -1 hides the badge, 7 shows "7", and 150 shows "99+". The text is cleared
     * when hidden so a recycled view keeps no stale number.
     */
    fun bindNotification(badge: TextView, count: Int) {
        if (count > 0) {
            badge.text = if (count > maxNotificationCount)
                "$maxNotificationCount+"
            else
                count.toString()
            badge.visibility = View.VISIBLE
        } else {
            badge.text = ""
            badge.visibility = View.GONE
        }
    }

    /**
     * Settings opens its activity directly. SComm only passes its code to the web login retriever,
     * which does the rest. Any other module is initialized with a callback that receives an
     * activity class and optional extras, and that activity is started when the callback runs.
     */
    fun checkModuleAccess(sydelorModule: AbstractSydelorModule) {
        when (sydelorModule) {
            is SettingsModule -> {
                val intent = Intent(activityContext, SettingsActivity::class.java)
                startActivity(activityContext, intent)
            }

            is SCommModule -> {
                webLoginTokenRetriever.onRetrieveWebLoginToken(sydelorModule.code)
            }

            else -> {
                sydelorModule.initialize { clazz, extras ->
                    val intent = Intent(activityContext, clazz).also { intent ->
                        extras?.let {
                            intent.putExtras(it)
                        }
                    }
                    startActivity(activityContext, intent)
                }
            }
        }
    }

    /**
     * Module row with a badge and an image icon.
     */
    inner class DashboardModuleViewHolder(itemView: View) : DashboardItemViewHolder(itemView) {

        private val badgeText = ViewHolder.get<TextView>(itemView, R.id.notificationCount)
        private val imageView = ViewHolder.get<ImageView>(itemView, R.id.imageView)

        init {
            // Set once per holder; layoutPosition is read at click time, so the click follows
            // whatever item the recycled holder currently shows.
            itemView.setOnClickListener {
                val dashboardModule = dashboardItems[layoutPosition] as DashboardModule

                checkModuleAccess(dashboardModule.sydelorModule)
            }
        }

        fun bind(dashboardModule: DashboardModule) {
            bindNotification(badgeText, dashboardModule.notificationCount)
            // No drawable is passed, so any start drawable left on the title is cleared; the icon
            // goes in imageView.
            bind(dashboardModule.sydelorModule.name)
            imageView.setImageResource(dashboardModule.iconResourceId)
        }
    }

    /**
     * Local module row: a click starts the Intent stored on the item itself.
     */
    inner class DashboardLocalModuleViewHolder(itemView: View) : DashboardItemViewHolder(itemView) {

        private val imageView: ImageView = ViewHolder.get(itemView, R.id.imageView)

        init {
            itemView.setOnClickListener {
                val dashboardLocalModule = dashboardItems[layoutPosition] as DashboardLocalModule
                val intent = dashboardLocalModule.intent
                startActivity(activityContext, intent)
            }
        }

        fun bind(localModule: DashboardLocalModule) {
            bind(localModule.title)
            imageView.setImageResource(localModule.iconResourceId)
        }
    }

    /**
     * Link row whose icon is drawn as the title's start drawable.
     */
    inner class DashboardLinkViewHolder(itemView: View) : DashboardItemViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                val dashboardLink = dashboardItems[layoutPosition] as DashboardLink

                when (dashboardLink.itemCode) {
                    // Item codes are compared with localized strings resolved at each click; the
                    // web login and help codes both go to the web login retriever with the code.
                    activityContext.getString(R.string.web_login), activityContext.getString(R.string.help) -> {
                        webLoginTokenRetriever.onRetrieveWebLoginToken(dashboardLink.itemCode)
                    }

                    activityContext.getString(R.string.sydelor_connect) -> {
                        // The Connect token is requested only if that package is installed;
                        // otherwise a dialog is shown.
                        if (isAppInstalled(activityContext, "net.therapconnect.connect")) {
                            connectTokenRetriever.retrieveConnectLoginToken()
                        } else {
                            showConnectAppIsNotInstalledDialog(activityContext)
                        }
                    }

                    else -> {
                        openLinkInBrowser(activityContext, dashboardLink.link)
                    }
                }
            }
        }

        fun bind(dashboardLink: DashboardLink) {
            bind(dashboardLink.title, dashboardLink.iconResourceId)
        }
    }

    /**
     * Not inner because it needs no adapter state; the alignment and bold style are set once, when
     * the holder is created.
     */
    class DashboardTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val header: TextView = ViewHolder.get(itemView, R.id.section)

        init {
            header.gravity = Gravity.START
            header.setTypeface(null, Typeface.BOLD)
        }

        fun bind(dashboardTitle: DashboardTitle) {
            header.text = dashboardTitle.header
        }
    }

    /**
     * Items count as the same when their itemCode matches.
     */
    class DiffUtilCallback(
        private val oldList: List<DashboardItem>,
        private val newList: List<DashboardItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.itemCode == newItem.itemCode
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // For modules the content also includes the badge count, so a count change rebinds the
            // row; for other kinds, a matching code alone counts as unchanged content.
            return if (oldItem is DashboardModule && newItem is DashboardModule)
                oldItem.itemCode == newItem.itemCode && oldItem.notificationCount == newItem.notificationCount
            else oldItem.itemCode == newItem.itemCode
        }
    }

    /**
     * Base for rows that show a title in text1, with optional access to the adapter's context.
     */
    abstract inner class DashboardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected val title: TextView = ViewHolder.get(itemView, R.id.text1)

        /**
         * A null drawableResId removes the start drawable, which a recycled view may still be
         * holding from an earlier item.
         */
        protected fun bind(text: String, @DrawableRes drawableResId: Int? = null) {
            title.text = text
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableResId?.let {
                    ContextCompat.getDrawable(
                        activityContext,
                        it
                    )
                },
                null,
                null,
                null
            )
        }
    }
}
