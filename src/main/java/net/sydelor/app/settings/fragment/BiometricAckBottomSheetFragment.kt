/*
 * Shows a biometric-login acknowledgement sheet that back press, outside taps and dragging cannot
 * close; only its buttons close it. Agree runs the logout-and-login callback and dismisses, while
 * disagree and close run the cancel callback and dismiss. Both callbacks come from getInstance and
 * are checked before use, so a sheet without them just closes.
 */
package net.sydelor.app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sydelor.app.R

/**
 * A [com.google.android.material.bottomsheet.BottomSheetDialogFragment] instance
 * use `getInstance(OnLogoutAndLogin, OnCancel)` to get an instance
 */
class BiometricAckBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set by getInstance; after the sheet is recreated they are unset, and a click
     * only dismisses the sheet.
     */
    lateinit var onLogoutAndLogin: OnLogoutAndLogin

    /**
     * Run from cancelAndExit when the user disagrees or taps close.
     */
    lateinit var onCancel: OnCancel

    override fun onStart() {
        super.onStart()
        // The bottom-sheet behaviour is attached to the parent of the fragment's view, not to the
        // view itself. Setting it on every start keeps the sheet fully expanded and impossible to
        // swipe away.
        val view = requireView().parent as View
        val behavior = BottomSheetBehavior.from(view)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_biometric_ack_bottom_sheet,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the non-hideable behaviour, this leaves the three buttons as the only way
        // out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val agree = view.findViewById<View>(R.id.agree)
        val disagree = view.findViewById<View>(R.id.disagree)
        val close = view.findViewById<View>(R.id.close)
        agree.setOnClickListener {
            agreeAndExit()
        }
        disagree.setOnClickListener {
            cancelAndExit()
        }
        close.setOnClickListener {
            cancelAndExit()
        }
    }

    private fun agreeAndExit() {
        // Skipped when the callbacks were never set, so the sheet still dismisses instead of
        // throwing.
        if (::onLogoutAndLogin.isInitialized) onLogoutAndLogin.logoutAndLogin()
        this.dismiss()
    }

    private fun cancelAndExit() {
        // getInstance sets both callbacks together; ::onCancel would also name the DialogInterface callback.
        if (::onLogoutAndLogin.isInitialized) onCancel.onCancel()
        this.dismiss()
    }

    fun interface OnLogoutAndLogin {
        fun logoutAndLogin()
    }

    fun interface OnCancel {
        fun onCancel()
    }

    companion object {

        /**
         * Use this instead of the constructor so both callbacks are set before the sheet is shown.
         * They are plain fields, not arguments, so a sheet the system recreates has neither.
         */
        fun getInstance(
            onLogoutAndLogin: OnLogoutAndLogin,
            onCancel: OnCancel
        ): BiometricAckBottomSheetFragment {
            val biometricAckBottomSheetFragment = BiometricAckBottomSheetFragment()
            biometricAckBottomSheetFragment.onLogoutAndLogin = onLogoutAndLogin
            biometricAckBottomSheetFragment.onCancel = onCancel
            return biometricAckBottomSheetFragment
        }
    }
}
