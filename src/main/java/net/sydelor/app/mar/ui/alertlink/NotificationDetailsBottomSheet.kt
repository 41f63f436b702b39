/*
 * Shows one push notification's fields and its client's name in a bottom sheet, hiding each row
 * whose value is empty. newInstance puts the details and client into the arguments bundle and
 * stores the dismiss listener in a field. The two lazy properties read those arguments back on
 * first use. onStart locks the sheet fully expanded, onViewCreated fills the rows and wires the OK
 * button, and onDestroyView notifies the listener before clearing the binding.
 */
package net.sydelor.app.mar.ui.alertlink

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sydelor.app.databinding.NotificationDetailsBottomsheetBinding
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.common.PushNotificationDetails

class NotificationDetailsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the view binding only from onCreateView until onDestroyView; the binding getter throws
     * with a null pointer error outside that window.
     */
    private var _binding: NotificationDetailsBottomsheetBinding? = null
    private val binding: NotificationDetailsBottomsheetBinding
        get() = _binding!!

    /**
     * Read once on first access. It is null when there are no arguments or the stored value is not
     * a PushNotificationDetails. API 33 and later use the typed getParcelable, while older
     * releases use the deprecated untyped call followed by a safe cast.
     */
    private val notificationDetails: PushNotificationDetails? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_DETAILS, PushNotificationDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_DETAILS) as? PushNotificationDetails
            }
        }
    }

    /**
     * Read the same way as the details. It is also null when newInstance was given a null client,
     * so the client-name row hides.
     */
    private val client: Client? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CLIENT, Client::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_CLIENT) as? Client
            }
        }
    }

    /**
     * Set through setOnDismissListener and held only in this field; it is not written into the
     * arguments bundle.
     */
    private var dismissListener: OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NotificationDetailsBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a BottomSheetDialog, or the Material container view is not found,
        // the sheet keeps its default behaviour.
        val dialog = dialog as? BottomSheetDialog
        dialog?.run {
            val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    // Opens fully expanded. skipCollapsed skips the peek height when the sheet
                    // hides, and isDraggable false stops the user from dragging it closed, so the
                    // OK button is the visible way out.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isDraggable = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null details no row is filled, and the rows keep the visibility they have in the
        // layout; only the OK button is wired.
        notificationDetails?.let { details ->
            binding.formId.text = details.formId
            // Visibility is decided from the text already set, so both a null and an empty value
            // hide the row, and the divider copies the row's visibility.
            binding.formIdRow.visibility = if (binding.formId.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.formIdRowDivider.visibility = binding.formIdRow.visibility

            binding.moduleName.text = details.moduleName
            binding.moduleNameRow.visibility = if (binding.moduleName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.moduleNameDivider.visibility = binding.moduleNameRow.visibility

            binding.actionName.text = details.actionName
            binding.actionNameRow.visibility = if (binding.actionName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actionNameDivider.visibility = binding.actionNameRow.visibility

            // Comes from the client argument rather than the details, so a missing client hides
            // this row even when the details are present.
            binding.clientName.text = client?.getFormattedNameForForm()
            binding.clientNameRow.visibility = if (binding.clientName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.clientNameDivider.visibility = binding.clientNameRow.visibility

            // For example, ["A", "B"] becomes "A, B". An empty list gives empty text and a null
            // list gives null, and both hide the row.
            binding.types.text = details.types?.joinToString(", ")
            binding.typesRow.visibility = if (binding.types.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.typesRowDivider.visibility = binding.typesRow.visibility

            // Unlike the other rows, no divider visibility is set for the provider code row.
            binding.providerCode.text = details.provCode
            binding.providerCodeRow.visibility = if (binding.providerCode.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.notificationLevel.text = details.notificationLevel
            binding.notificationLevelRow.visibility = if (binding.notificationLevel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.notificationLevelRowDivider.visibility = binding.notificationLevelRow.visibility

            binding.generatedBy.text = details.generatedBy
            binding.generatedByRow.visibility = if (binding.generatedBy.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.generatedByRowDivider.visibility = binding.generatedByRow.visibility

            // Trimming means a message of only whitespace becomes empty and hides the row.
            binding.message.text = details.message?.trim()
            binding.messageRow.visibility = if (binding.message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Dismissing destroys the view, so the listener is called from onDestroyView rather than
        // here.
        binding.buttonOk.setOnClickListener {
            dismiss()
        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /**
     * Runs whenever the view is destroyed, including on recreation, but the listener is not told
     * while the activity is changing configuration. The binding is cleared afterwards, and
     * reading it later throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations != true) {
            dismissListener?.onBottomSheetDismissed()
        }
        _binding = null
    }

    /**
     * Callback run from onDestroyView each time the view is destroyed outside a configuration
     * change.
     */
    interface OnDismissListener {
        fun onBottomSheetDismissed()
    }

    companion object {
        private const val ARG_DETAILS = "notification_details"
        private const val ARG_CLIENT = "notification_client"

        /**
         * The details are required and the client is optional. A null client is stored under its
         * key and reads back as null.
         */
        fun newInstance(
            details: PushNotificationDetails,
            client: Client?,
            listener: OnDismissListener
        ): NotificationDetailsBottomSheet {
            return NotificationDetailsBottomSheet().apply {
                setOnDismissListener(listener)
                arguments = Bundle().apply {
                    putParcelable(ARG_DETAILS, details)
                    putParcelable(ARG_CLIENT, client)
                }
            }
        }
    }
}
