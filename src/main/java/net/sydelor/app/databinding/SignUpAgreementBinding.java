/*
 * Binds the sign_up_agreement layout to typed fields through inflate and bind. Bind checks three
 * child ids in order, treats the root view as a RelativeLayout, and throws a NullPointerException
 * naming the first absent id. The public root field and the private rootView end up as the same
 * object.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class SignUpAgreementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView cardViewButton;
    /**
     * Refers to the same object as rootView because bind casts the given root for both, so this
     * field and getRoot return one view.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final WebView signupAgreementDetails;
    @NonNull
    public final TextView signupAgreementTitle;

    private SignUpAgreementBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CardView cardViewButton,
            @NonNull RelativeLayout root,
            @NonNull WebView signupAgreementDetails,
            @NonNull TextView signupAgreementTitle) {
        this.rootView = rootView;
        this.cardViewButton = cardViewButton;
        this.root = root;
        this.signupAgreementDetails = signupAgreementDetails;
        this.signupAgreementTitle = signupAgreementTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind expects;
        // with attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.sign_up_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpAgreementBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id still set, for the error message.
        int id;
        missingId: {
            id = R.id.card_view_button;
            CardView cardViewButton = ViewBindings.findChildViewById(rootView, id);
            if (cardViewButton == null) {
                break missingId;
            }

            // This cast runs after only card_view_button has been found, so a root that is not a
            // RelativeLayout throws ClassCastException before the remaining two lookups.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.signupAgreementDetails;
            WebView signupAgreementDetails = ViewBindings.findChildViewById(rootView, id);
            if (signupAgreementDetails == null) {
                break missingId;
            }

            id = R.id.signupAgreementTitle;
            TextView signupAgreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (signupAgreementTitle == null) {
                break missingId;
            }

            return new SignUpAgreementBinding((RelativeLayout) rootView, cardViewButton, root,
                    signupAgreementDetails, signupAgreementTitle);
        }
        // The message is built from the id of the first lookup that failed, in the order
        // card_view_button, signupAgreementDetails, signupAgreementTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
