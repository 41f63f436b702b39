/*
 * Shows a bottom sheet that the user cannot dismiss by back press or outside tap. In it the user
 * picks a verification method and, when required, who verified, and the choice is handed to a
 * callback. The factory stores the flags and verifier list in the fragment arguments, which are
 * read lazily, while the callback sits in a plain field. onCreateView wires the spinner and radio
 * group so the spinner and radio choices decide when the start button is enabled. The start click
 * maps the checked radio item to a VerificationMethod and passes it, the dialog and the selected
 * verifier's value to the callback. In landscape the sheet is forced fully expanded, both at
 * creation and on configuration change.
 */
package net.sydelor.app.scheduling.bottomsheet

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sydelor.app.R
import net.sydelor.app.common.customview.OnCheckedChangeListener
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup.RadioGroupState
import net.sydelor.app.common.customview.bindAdapter
import net.sydelor.app.databinding.DialogLayoutClientVerificationOptionsBinding
import net.sydelor.app.scheduling.domain.ItemValueText
import net.sydelor.core.common.utils.show

class ClientVerificationOptionsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "ClientVerificationOptionsBottomSheet"

        private const val EXTRA_VERIFIED_BY_REQUIRED = "verified_by_required"
        private const val EXTRA_VERIFIER_TYPES = "verifier_types"
        private const val EXTRA_CURRENT_VERIFIED_BY_TYPE = "verified_by_type"

        /**
         * The callback is set on the instance rather than in the bundle, so a fragment recreated
         * from its arguments has a null callback and the start button falls back to a retry toast.
         */
        @JvmStatic
        fun getInstance(
            verifiedByRequired: Boolean,
            verifierTypes: List<ItemValueText>?,
            currentVerifiedByType: String?,
            callback: OnStartVerificationCallback
        ): ClientVerificationOptionsBottomSheet {
            val fragment = ClientVerificationOptionsBottomSheet()
            fragment.arguments = bundleOf(
                EXTRA_VERIFIED_BY_REQUIRED to verifiedByRequired,
                EXTRA_VERIFIER_TYPES to verifierTypes,
                EXTRA_CURRENT_VERIFIED_BY_TYPE to currentVerifiedByType
            )
            // With cancel disabled, the later button is the way out besides starting verification.
            fragment.isCancelable = false
            fragment.startVerificationCallback = callback
            return fragment
        }
    }

    private lateinit var binding: DialogLayoutClientVerificationOptionsBinding

    private val verifiedByRequired by lazy { arguments?.getBoolean(EXTRA_VERIFIED_BY_REQUIRED) ?: false }
    /**
     * The typed getSerializable overload is used on API 33 and up, and the deprecated one with a
     * safe cast on older versions. Missing arguments or a null list both yield an empty list.
     */
    private val verifierTypes by lazy {
        arguments?.run {
            val types = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("UNCHECKED_CAST")
                getSerializable(EXTRA_VERIFIER_TYPES, ArrayList::class.java) as ArrayList<ItemValueText>?
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                getSerializable(EXTRA_VERIFIER_TYPES) as? ArrayList<ItemValueText>
            }
            types
        } ?: arrayListOf()
    }
    private val currentVerifiedByType by lazy { arguments?.getString(EXTRA_CURRENT_VERIFIED_BY_TYPE) }

    /**
     * True only while the spinner holds a real verifier (index above 0). The radio listener checks
     * it before enabling the start button.
     */
    private var isVerifiedByValidated: Boolean = false
    private var startVerificationCallback: OnStartVerificationCallback? = null
    /**
     * Null when the placeholder is selected or the sheet was closed with later. Its value is what
     * the callback receives.
     */
    private var selectedVerifierType: ItemValueText? = null

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Sydelor_BottomSheetDialog_Rounded
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLayoutClientVerificationOptionsBinding.inflate(
            inflater,
            container,
            false
        )

        // The verifier section appears only when it is required and there are types to offer.
        // Otherwise the radio choice alone enables the button.
        if (verifiedByRequired && verifierTypes.isNotEmpty()) {
            binding.verifiedByLayout.show()

            // Index 0 is the "please select" placeholder, so spinner index i maps to
            // verifierTypes[i - 1]. For example, index 2 selects verifierTypes[1].
            binding.verifiedBySpinner.bindAdapter(populateVerifierTypeDisplayList()) { index ->
                if (index != 0) {
                    if (binding.verifiedByLabel.error != null) {
                        binding.verifiedByLabel.error = null
                    }
                    selectedVerifierType = verifierTypes[index - 1]
                } else {
                    selectedVerifierType = null
                }

                if (index != 0) {
                    isVerifiedByValidated = true
                    // A real verifier enables the button only if a radio item is also checked.
                    // Picking the placeholder always disables it.
                    if (!binding.verificationMethod.isCheckedNone()) {
                        enableStartVerificationButton()
                    }
                } else {
                    isVerifiedByValidated = false
                    disableStartVerificationButton()
                }
            }

            // if verifiedByType is available then set the value of verified by spinner with index
            val verifiedByType = currentVerifiedByType
            if (verifiedByType != null) {
                // indexOfFirst gives -1 when no value matches, so plus(1) lands on the placeholder
                // at 0. A match at position 0 selects spinner index 1.
                binding.verifiedBySpinner.setSelection(
                    verifierTypes.indexOfFirst { it.value == verifiedByType }.plus(1),
                    true
                )
            }
        }

        binding.verificationMethod.show()
        binding.verificationMethod.checkedChangeListener = object : OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup, radioGroupState: RadioGroupState) {
                // This listener only ever enables the button. When the verifier section is active,
                // it waits until a verifier has been chosen.
                if (verifiedByRequired && verifierTypes.isNotEmpty()) {
                    if (isVerifiedByValidated) {
                        enableStartVerificationButton()
                    }
                } else {
                    enableStartVerificationButton()
                }
            }
        }

        binding.laterButton.setOnClickListener {
            // The callback is not invoked, so no choice is reported.
            selectedVerifierType = null
            dismiss()
        }

        binding.verifyStartButton.setOnClickListener {
            // Copying the field into a local lets the null check smart-cast it.
            val callback = startVerificationCallback
            if (callback != null) {
                callback.onStartVerification(
                    requireDialog(),
                    when {
                        binding.verificationMethod.isFirstItemChecked() ->
                            VerificationMethod.SIGNATURE

                        binding.verificationMethod.isSecondItemChecked() ->
                            VerificationMethod.VOICE

                        // For third choice - none
                        else -> VerificationMethod.NONE
                    },
                    selectedVerifierType?.value
                )
            } else {
                // A null callback here means the instance was not built through getInstance, for
                // example after system recreation.
                dismiss()
                Toast.makeText(requireContext(), R.string.system_config_changes_try_again, Toast.LENGTH_LONG).show()
            }
        }

        // expand the sheet fully when shown in landscape mode
        setBottomSheetStateExpandedForLandscapeMode(resources.configuration.orientation)

        return binding.root
    }

    /**
     * The background is swapped together with the enabled flag so the look matches the state.
     */
    private fun enableStartVerificationButton() {
        binding.verifyStartButton.isEnabled = true
        binding.verifyStartButton.setBackgroundResource(R.drawable.bg_button_primary)
    }

    private fun disableStartVerificationButton() {
        binding.verifyStartButton.isEnabled = false
        binding.verifyStartButton.setBackgroundResource(R.drawable.bg_button_tertiary)
    }

    /**
     * Rotating back to portrait leaves the sheet in whatever state it was in.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setBottomSheetStateExpandedForLandscapeMode(newConfig.orientation)
    }

    private fun setBottomSheetStateExpandedForLandscapeMode(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, which
            // exists before onCreateView runs.
            val dialog = dialog as BottomSheetDialog
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Null texts become empty strings, so the positions stay aligned with verifierTypes, offset by
     * the placeholder.
     */
    private fun populateVerifierTypeDisplayList(): List<String> {
        val items = mutableListOf<String>()
        items.add(requireContext().getString(R.string.please_select))
        items.addAll(verifierTypes.map { it.text.orEmpty() })
        return items
    }
}
