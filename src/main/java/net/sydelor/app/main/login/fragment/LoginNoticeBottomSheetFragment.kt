/*
 * Shows an HTML notice from the fragment's arguments in a bottom sheet that opens fully expanded
 * and closes from its own button. The arguments are read only in onCreateView, so setBundle has to
 * run before the sheet is shown.
 */
package net.sydelor.app.main.login.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sydelor.app.databinding.LoginNoticeBottomSheetBinding

/**
 * Shows the whole login notice (argument [EXTRA_NOTICE_CONTENT]) that the login screen's card
 * only shows in part. Use `getInstance().setBundle(bundle)`.
 */
class LoginNoticeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Replaces the fragment's arguments and returns the same instance, so the call chains onto
     * getInstance.
     */
    fun setBundle(bundle: Bundle): LoginNoticeBottomSheetFragment {
        arguments = bundle
        return this
    }

    override fun onStart() {
        super.onStart()
        // The sheet behavior belongs to the dialog's container around this view, hence the parent;
        // by onStart that container exists, and expanding there opens a long notice at full height
        // instead of the peek height.
        val view = requireView().parent as View
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LoginNoticeBottomSheetBinding.inflate(inflater, container, false)
        // A missing bundle or key gives empty text rather than a crash.
        val content = arguments?.getString(EXTRA_NOTICE_CONTENT).orEmpty()
        binding.contentBody.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.contentBody.movementMethod = LinkMovementMethod.getInstance()
        binding.close.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val EXTRA_NOTICE_CONTENT = "extra_notice_content"

        @JvmStatic
        fun getInstance(): LoginNoticeBottomSheetFragment = LoginNoticeBottomSheetFragment()
    }
}
