/*
 * Binds the isp_acknowledgement_footer layout, a CardView root holding two AppCompatButtons.
 * inflate creates the tree and passes it to bind. bind looks up both buttons, throws naming the
 * first missing one, and otherwise constructs the instance, so the fields are final and never null
 * once built.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IspAcknowledgementFooterBinding implements ViewBinding {

    /**
     * Root is a CardView; bind casts to it, so a root of another class throws ClassCastException.
     */
    private final CardView rootView;

    public final AppCompatButton acknowledge;

    public final AppCompatButton cancel;

    private IspAcknowledgementFooterBinding(CardView rootView, AppCompatButton acknowledge,
            AppCompatButton cancel) {
        this.rootView = rootView;
        this.acknowledge = acknowledge;
        this.cancel = cancel;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static IspAcknowledgementFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. addView is called only when attachToParent is true, and
     * then it needs a non-null parent.
     */
    public static IspAcknowledgementFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.isp_acknowledgement_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IspAcknowledgementFooterBinding bind(View rootView) {
        int id;
        missingId:
        {
            // acknowledge is checked before cancel, so if both are absent the exception names
            // acknowledge.
            id = R.id.acknowledge;
            AppCompatButton acknowledge = ViewBindings.findChildViewById(rootView, id);
            if (acknowledge == null) {
                break missingId;
            }

            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            return new IspAcknowledgementFooterBinding((CardView) rootView, acknowledge, cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
