/*
 * Binds the fragment_biometric_ack_bottom_sheet layout to typed, final fields so callers can reach
 * its child views without repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child, stops at the first one absent and throws, and
 * otherwise calls the private constructor. This makes bind the only route to an instance, and
 * getRoot returns the RelativeLayout the whole tree hangs from.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class FragmentBiometricAckBottomSheetBinding implements ViewBinding {

    /**
     * Root of the inflated tree; it stays private and is exposed only through getRoot, whose
     * return type is narrowed to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton agree;

    public final CardView cardViewButton;

    public final ImageView close;

    public final TextView contentBody;

    public final AppCompatButton disagree;

    public final LinearLayout headerBloc;

    private FragmentBiometricAckBottomSheetBinding(RelativeLayout rootView, AppCompatButton agree,
            CardView cardViewButton, ImageView close, TextView contentBody, AppCompatButton disagree,
            LinearLayout headerBloc) {
        this.rootView = rootView;
        this.agree = agree;
        this.cardViewButton = cardViewButton;
        this.close = close;
        this.contentBody = contentBody;
        this.disagree = disagree;
        this.headerBloc = headerBloc;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and the view is left detached.
     */
    public static FragmentBiometricAckBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBiometricAckBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here. Passing parent still lets the inflater build
        // matching LayoutParams, and attaching is done by addView below. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_biometric_ack_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBiometricAckBottomSheetBinding bind(View rootView) {
        // id is updated before every lookup, so after a break it still holds the view that was not
        // found. Lookups run in a fixed order, and only the first missing view is reported.
        int id;
        missingId:
        {
            id = R.id.agree;
            AppCompatButton agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.card_view_button;
            CardView cardViewButton = ViewBindings.findChildViewById(rootView, id);
            if (cardViewButton == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.contentBody;
            TextView contentBody = ViewBindings.findChildViewById(rootView, id);
            if (contentBody == null) {
                break missingId;
            }

            id = R.id.disagree;
            AppCompatButton disagree = ViewBindings.findChildViewById(rootView, id);
            if (disagree == null) {
                break missingId;
            }

            id = R.id.headerBloc;
            LinearLayout headerBloc = ViewBindings.findChildViewById(rootView, id);
            if (headerBloc == null) {
                break missingId;
            }

            // Reached only when every lookup found a view, so no field is null; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new FragmentBiometricAckBottomSheetBinding((RelativeLayout) rootView, agree,
                    cardViewButton, close, contentBody, disagree, headerBloc);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message. This String local shares the label's spelling without conflict, because labels
        // live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
