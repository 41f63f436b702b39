/*
 * Shows a bottom sheet that gathers the details needed to record an offline agenda event and
 * passes them to a callback. getInstance packs the event type, label, EVV location types, slot and
 * location into the fragment arguments, and the lazy properties read them back with Bundle getters
 * chosen by API level. onCreateView fills in the labels and time. It builds the location-type
 * spinner when types exist and reveals the check-out fields the slot requires. It hides the whole
 * EVV section when nothing was revealed. The action button hands the dialog and the current
 * selections to the callback, which is held only in a field and not in the arguments.
 */
package net.sydelor.app.offline.fragment.dialog

import android.content.res.Configuration
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sydelor.app.R
import net.sydelor.app.common.customview.bindAdapter
import net.sydelor.app.common.customview.getBoolean
import net.sydelor.app.databinding.OfflineAgendaInputBottomSheetBinding
import net.sydelor.app.offline.util.OfflineUtils
import net.sydelor.app.scheduling.domain.EvvLocationType
import net.sydelor.core.common.utils.hide
import net.sydelor.core.db.model.EventType
import net.sydelor.core.db.model.OfflineSlot

class OfflineAgendaInputBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: OfflineAgendaInputBottomSheetBinding

    /**
     * Set only by getInstance and never written to the arguments, so any instance not built there,
     * such as one the system recreates, holds null here.
     */
    private var offlineEventCallback: OfflineEventCallback? = null

    /**
     * Stays null while the placeholder row is selected or after cancel, and is passed to the
     * callback as is.
     */
    private var selectedLocationType: EvvLocationType? = null

    /**
     * Lazy, so the arguments are read on first use in onCreateView rather than at construction,
     * when they may not be attached yet.
     */
    private val eventType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                EXTRA_EVENT_TYPE,
                EventType::class.java
            )
        } else {
            arguments?.getSerializable(EXTRA_EVENT_TYPE) as? EventType
        }
    }

    private val eventText by lazy {
        arguments?.getString(EXTRA_EVENT_TEXT)
    }

    /**
     * Falls back to an empty list when the entry is missing or is not an ArrayList, which leaves
     * the spinner hidden.
     */
    private val evvLocationTypeList by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                EXTRA_EVV_LOCATION_TYPES,
                ArrayList::class.java
            )
        } else {
            arguments?.getSerializable(EXTRA_EVV_LOCATION_TYPES) as? ArrayList<*>
        }) as? ArrayList<EvvLocationType>
            ?: arrayListOf()
    }


    private val offlineSlot by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                EXTRA_OFFLINE_SLOT,
                OfflineSlot::class.java
            )
        } else {
            arguments?.getSerializable(EXTRA_OFFLINE_SLOT) as? OfflineSlot
        }
    }

    private val location by lazy {
        // The typed getParcelable is only used above API 33
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_LOCATION, Location::class.java)
        } else {
            arguments?.getParcelable<Location>(EXTRA_LOCATION)
        }
    }

    /**
     * Starts true, and each branch that reveals an EVV control clears it. It is read only after
     * both the spinner setup and the check-out setup have run.
     */
    private var shouldRemoveEvvFieldLayout = true

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Sydelor_BottomSheetDialog_Rounded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfflineAgendaInputBottomSheetBinding.inflate(inflater, container, false)

        binding.eventTypeLabel.text = getString(R.string.offline_event, eventText)
        binding.offlineEventButton.text = eventText
        binding.currentDateTime.text = OfflineUtils.getFormattedTime(System.currentTimeMillis())
        // The location must be present in the arguments, because the double-bang operator throws
        // otherwise.
        binding.location.text = requireContext().getString(
            R.string.lat_lng,
            location!!.latitude,
            location!!.longitude
        )

        if (evvLocationTypeList.isNotEmpty()) {
            shouldRemoveEvvFieldLayout = false
            binding.evvLocationTypeLayout.visibility = View.VISIBLE
            // Display index 0 is the placeholder, so each real choice sits one place later. With
            // types [A, B], the list shows [placeholder, A, B], and position 2 maps to
            // evvLocationTypeList[1], which is B.
            binding.evvLocationTypeSpinner.bindAdapter(
                items = populateEvvLocationTypeDisplayList()
            ) { pos ->
                if (pos == 0) {
                    selectedLocationType = null
                } else {
                    // Clears a validation error on the label once a real type is picked.
                    if (binding.evvLocationTypeLabel.error != null) {
                        binding.evvLocationTypeLabel.error = null
                    }
                    selectedLocationType = evvLocationTypeList[pos - 1]
                }
            }
        }

        if (eventType == EventType.CHECK_OUT) {
            setCheckoutLayout()
        }

        // Must stay after the check-out setup, since setCheckoutLayout can also reveal fields and
        // clear the flag.
        if (shouldRemoveEvvFieldLayout) {
            binding.evvFieldsLayout.hide()
        }

        binding.cancelButton.setOnClickListener {
            selectedLocationType = null
            dismiss()
        }

        binding.offlineEventButton.setOnClickListener {
            invokeOfflineEventCallback()
        }

        // Expands the sheet fully in landscape, where the default peek height would show only part
        // of the content.
        setBottomSheetStateExpandedForLandscapeMode(resources.configuration.orientation)

        return binding.root
    }

    /**
     * Reapplies the expansion on rotation when the configuration change is delivered here instead
     * of recreating the fragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setBottomSheetStateExpandedForLandscapeMode(newConfig.orientation)
    }


    /**
     * Each required flag on the slot reveals its control and keeps the EVV section visible. The
     * secondary-staff control starts on No.
     */
    private fun setCheckoutLayout() {

        if (offlineSlot?.residingCaregiverRequired == true) {
            shouldRemoveEvvFieldLayout = false
            binding.residingCaregiver.show()
        }

        if (offlineSlot?.secondaryStaffIdentificationRequired == true) {
            shouldRemoveEvvFieldLayout = false
            binding.secondaryStaff.show()
            binding.secondaryStaff.selectNo()
        }
    }

    /**
     * A missing callback means the sheet cannot deliver its result, so it closes and asks the user
     * to try again. On success it does not dismiss itself, and the callback receives the dialog to
     * decide that.
     */
    private fun invokeOfflineEventCallback() {
        if (offlineEventCallback == null) {
            dismiss()
            Toast.makeText(
                requireContext(),
                R.string.system_config_changes_try_again,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        offlineEventCallback?.onCallOfflineEvent(
            requireDialog(),
            selectedLocationType,
            binding.residingCaregiver.radioGroupState.getBoolean(),
            binding.secondaryStaff.radioGroupState.getBoolean()
        )
    }

    private fun setBottomSheetStateExpandedForLandscapeMode(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast assumes the dialog created for this fragment is a BottomSheetDialog,
            // because its behavior is needed to change the state.
            val dialog = dialog as BottomSheetDialog
            val bottomSheetBehavior = dialog.behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The localized placeholder goes first, which produces the one-place offset used by the
     * spinner listener.
     */
    private fun populateEvvLocationTypeDisplayList(): List<String> {
        return ArrayList<String>().apply {
            add(requireContext().getString(R.string.please_select))
            addAll(evvLocationTypeList.map { it.text })
        }
    }

    companion object {

        const val TAG = "OfflineAgendaInputBottomSheet"
        private const val EXTRA_EVENT_TYPE = "event_type"
        private const val EXTRA_EVENT_TEXT = "event_text"
        private const val EXTRA_EVV_LOCATION_TYPES = "evv_location_types"
        private const val EXTRA_OFFLINE_SLOT = "offline_slot"
        private const val EXTRA_LOCATION = "location"

        @JvmStatic
        fun getInstance(
            eventType: EventType,
            eventText: String,
            evvLocationTypes: List<EvvLocationType>,
            offlineSlot: OfflineSlot,
            location: Location,
            callback: OfflineEventCallback
        ): OfflineAgendaInputBottomSheet {
            val sheet = OfflineAgendaInputBottomSheet()
            sheet.arguments = bundleOf(
                EXTRA_EVENT_TYPE to eventType,
                EXTRA_EVENT_TEXT to eventText,
                EXTRA_EVV_LOCATION_TYPES to evvLocationTypes,
                EXTRA_OFFLINE_SLOT to offlineSlot,
                EXTRA_LOCATION to location
            )
            // With cancel disabled, the sheet closes only through the cancel button or the
            // callback path, not by back press or an outside tap.
            sheet.isCancelable = false

            // Assigned directly because a callback object cannot go into the Bundle with the other
            // values.
            sheet.offlineEventCallback = callback
            return sheet
        }
    }
}
