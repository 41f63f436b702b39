/*
 * Lets a caller pick one option from a list, such as an individual, program, service, address,
 * state, country or IVR phone, in a screen that hosts a list fragment. Callers start it through
 * the companion's start methods, which pack the inputs into Intent extras and launch through an
 * ActivityResultLauncher. onCreate reads the required list type from those extras, and on first
 * creation setupFragment chooses a title and fragment from it. Every extra is then handed to the
 * fragment unchanged as its arguments.
 */
package net.sydelor.app.scheduling.activity.optionselector

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.sydelor.app.R
import net.sydelor.app.common.domain.Client
import net.sydelor.app.common.domain.Program
import net.sydelor.app.databinding.ActivityScheduleOptionSelectorBinding
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity
import net.sydelor.app.scheduling.domain.IndividualService
import net.sydelor.app.scheduling.domain.Service
import net.sydelor.app.scheduling.domain.StaffService
import net.sydelor.app.scheduling.fragment.IndividualSelfCheckableFragment
import net.sydelor.app.scheduling.fragment.ItemCheckableFragment
import net.sydelor.app.scheduling.fragment.ProgramSelfCheckableFragment
import net.sydelor.app.scheduling.fragment.SelectableItem
import net.sydelor.app.scheduling.fragment.ServiceSelfCheckableFragment
import net.sydelor.app.scheduling.util.RequestListType
import net.sydelor.app.scheduling.util.RequestServiceType

/**
 * This activity is used for select an item.
 * Ex. Select a service, Individual, Program, Address
 *
 * @see ScheduleBaseActivity
 */
class ScheduleOptionSelectorActivity : ScheduleBaseActivity() {

    /**
     * Set in onCreate before anything reads it; it holds the inflated layout whose root becomes
     * the content view.
     */
    private lateinit var viewBinding: ActivityScheduleOptionSelectorBinding

    /**
     * Read from the "list_type" extra in onCreate; setupFragment uses it to choose the title and
     * the fragment class.
     */
    private lateinit var listType: RequestListType

    companion object {

        /**
         * JvmOverloads gives Java callers overloads that drop the trailing defaulted parameters.
         * Null or empty optional arguments add no extra at all.
         */
        @JvmStatic
        @JvmOverloads
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            listType: RequestListType,
            client: Client? = null,
            program: Program? = null,
            slotStartDateTime: String? = null,
            requestServiceType: RequestServiceType? = null,
            individualService1: Service<IndividualService>? = null,
            individualService2: Service<IndividualService>? = null,
            staffService: Service<StaffService>? = null,
            staffSlot: Boolean? = null
        ) {
            val intent = Intent(activity, ScheduleOptionSelectorActivity::class.java)
            // The cast makes Kotlin choose the Serializable overload of putExtra, so the enum
            // value can be read back with getSerializable.
            intent.putExtra("list_type", listType as Serializable)
            client?.let {
                intent.putExtra("schedule_client", it)
            }
            program?.let {
                intent.putExtra("schedule_program", it)
            }
            // An empty string is treated like null, so "slot_event_date" is only present when it
            // holds text.
            if (!slotStartDateTime.isNullOrEmpty()) {
                intent.putExtra("slot_event_date", slotStartDateTime)
            }
            // "schedule_selected_service_key" names the extra that holds the current service. A
            // null requestServiceType reaches else and adds no service extras.
            when (requestServiceType) {
                RequestServiceType.INDIVIDUAL_SERVICE_1 -> {
                    intent.putExtra(
                        "schedule_selected_service_key",
                        "schedule_service_1"
                    )
                    intent.putExtra(
                        "schedule_service_1",
                        individualService1
                    )
                }

                RequestServiceType.INDIVIDUAL_SERVICE_2 -> {
                    intent.putExtra(
                        "schedule_selected_service_key",
                        "schedule_service_2"
                    )
                    intent.putExtra(
                        "schedule_service_2",
                        individualService2
                    )
                }

                // Staff services reuse the "schedule_service_1" slot; the "staff_service_flag"
                // extra is what marks them apart from individual service 1.
                RequestServiceType.STAFF_SERVICE -> {
                    intent.putExtra("staff_service_flag", true)
                    intent.putExtra(
                        "schedule_selected_service_key",
                        "schedule_service_1"
                    )
                    intent.putExtra(
                        "schedule_service_1",
                        staffService
                    )
                }
                else -> {}
            }

            // Passing null leaves the extra out entirely, which is different from putting false.
            staffSlot?.let {
                intent.putExtra("schedule_staff_slot", it)
            }

            launcher.launch(intent)
        }

        /**
         * Opens the service list for the first individual service slot. For example, with slot
         * text "09:00" and staffSlot true, the intent carries SERVICE_LIST, client, program,
         * "slot_event_date", the key "schedule_service_1" pointing to individualService1, and
         * "schedule_staff_slot" true.
         */
        @JvmStatic
        fun startForService1(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            client: Client,
            program: Program,
            slotStartDateTime: String? = null,
            individualService1: Service<IndividualService>? = null,
            staffSlot: Boolean
        ) {
            startForResult(
                activity,
                launcher,
                RequestListType.SERVICE_LIST,
                client,
                program,
                slotStartDateTime,
                RequestServiceType.INDIVIDUAL_SERVICE_1,
                individualService1,
                null,
                null,
                staffSlot
            )
        }

        /**
         * Same as startForService1, except the current service goes under "schedule_service_2" and
         * the selected-service key points there.
         */
        @JvmStatic
        fun startForService2(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            client: Client,
            program: Program,
            slotStartDateTime: String? = null,
            individualService2: Service<IndividualService>? = null,
            staffSlot: Boolean
        ) {
            startForResult(
                activity,
                launcher,
                RequestListType.SERVICE_LIST,
                client,
                program,
                slotStartDateTime,
                RequestServiceType.INDIVIDUAL_SERVICE_2,
                null,
                individualService2,
                null,
                staffSlot
            )
        }

        /**
         * Passes no client, program, slot time or staffSlot, so only the list type, the staff
         * service extras and the flag are added.
         */
        @JvmStatic
        fun startForStaffService(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            staffService: Service<StaffService>? = null
        ) {
            startForResult(
                activity,
                launcher,
                RequestListType.STAFF_SERVICE_LIST,
                null,
                null,
                null,
                RequestServiceType.STAFF_SERVICE,
                null,
                null,
                staffService
            )
        }

        /**
         * Generic variant for plain item lists: the caller supplies the items, the current choice
         * (which may be null) and the text to show when the list is empty.
         */
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            listType: RequestListType,
            selectableItems: ArrayList<SelectableItem>,
            selectedItem: SelectableItem?,
            emptyMessage: String
        ) {
            val intent = Intent(activity, ScheduleOptionSelectorActivity::class.java)
            intent.putExtra("list_type", listType as Serializable)
            intent.putParcelableArrayListExtra(
                "selectable_items", selectableItems
            )
            intent.putExtra("selected_item", selectedItem)
            intent.putExtra("empty_message", emptyMessage)

            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate and before the layout is inflated or the list
        // type is read.
        getScheduleSubcomponent().inject(this)
        viewBinding = ActivityScheduleOptionSelectorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // API 33 and above use the typed getSerializable overload. Older versions use the untyped
        // call with a safe cast, so a wrong type becomes null. Missing extras or a missing list
        // type end in IllegalArgumentException.
        listType = intent.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "list_type",
                    RequestListType::class.java
                )
            } else {
                getSerializable("list_type") as? RequestListType
            }
        } ?: throw IllegalArgumentException("Required value was null.")

        // When the activity is recreated, the fragment manager restores fragments that were
        // already added. Skipping setup avoids adding a second copy.
        if (savedInstanceState == null) {
            setupFragment()
        }
    }

    private fun setupFragment() {

        // The when is exhaustive over RequestListType, so adding a new list type forces a title
        // choice here. The resource is used both as the fragment tag and as the action bar title.
        val title = when (listType) {
            RequestListType.INDIVIDUAL_LIST -> {
                R.string.select_individual
            }

            RequestListType.PROGRAM_LIST -> {
                R.string.select_program
            }

            RequestListType.SERVICE_LIST -> {
                R.string.select_service
            }

            RequestListType.STAFF_SERVICE_LIST -> {
                R.string.select_staff_service
            }

            RequestListType.ADDRESS_LIST -> {
                R.string.select_address
            }

            RequestListType.STATE_LIST -> {
                R.string.select_state
            }

            RequestListType.COUNTRY_LIST -> {
                R.string.select_country
            }

            RequestListType.IVR_PHONE_LIST -> {
                R.string.select_ivr_phone
            }
        }

        val fragment = supportFragmentManager.findFragmentById(title)
        // When nothing is found, a new fragment is added; otherwise the existing one is shown
        // instead.
        if (fragment == null) {
            // SERVICE_LIST and STAFF_SERVICE_LIST share one fragment class, so only the extras
            // tell them apart. All four plain list types share ItemCheckableFragment.
            val optionSelectorListFragment = when (listType) {

                RequestListType.INDIVIDUAL_LIST -> {
                    IndividualSelfCheckableFragment()
                }

                RequestListType.PROGRAM_LIST -> {
                    ProgramSelfCheckableFragment()
                }

                RequestListType.SERVICE_LIST, RequestListType.STAFF_SERVICE_LIST -> {
                    ServiceSelfCheckableFragment()
                }

                RequestListType.ADDRESS_LIST,
                RequestListType.STATE_LIST,
                RequestListType.COUNTRY_LIST,
                RequestListType.IVR_PHONE_LIST -> {
                    ItemCheckableFragment()
                }
            }

            // The fragment receives the same Bundle keys the start methods wrote, so renaming any
            // extra key also affects the fragment side.
            optionSelectorListFragment.arguments = intent.extras

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.option_selector_container,
                optionSelectorListFragment,
                getString(title)
            )
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(fragment)
            transaction.commit()
        }

        // A missing action bar is skipped without error.
        supportActionBar?.setTitle(title)
    }
}
