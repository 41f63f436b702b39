/*
 * Holds typed references to the four text views of the isp_acknowledgement_file_item layout, which
 * has a LinearLayout root. inflate builds the view and hands it to bind. bind finds each text view
 * in turn, throws on the first one missing, and otherwise constructs the instance through the
 * private constructor. Each inflate call produces a fresh tree and a fresh binding, so each item
 * view needs its own instance.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IspAcknowledgementFileItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * All four fields are plain TextViews; this class sets no text or formatting, so callers fill
     * in every value.
     */
    public final TextView attachedByWithTitle;

    public final TextView attachedDate;

    public final TextView description;

    public final TextView fileName;

    private IspAcknowledgementFileItemBinding(LinearLayout rootView, TextView attachedByWithTitle,
            TextView attachedDate, TextView description, TextView fileName) {
        this.rootView = rootView;
        this.attachedByWithTitle = attachedByWithTitle;
        this.attachedDate = attachedDate;
        this.description = description;
        this.fileName = fileName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams, so a
     * container that adds it later supplies its own defaults.
     */
    public static IspAcknowledgementFileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IspAcknowledgementFileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.isp_acknowledgement_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: a tree missing only fileName passes the first three checks and leaves id at
     * fileName's id, so the exception names that resource.
     */
    public static IspAcknowledgementFileItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.attachedByWithTitle;
            TextView attachedByWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (attachedByWithTitle == null) {
                break missingId;
            }

            id = R.id.attachedDate;
            TextView attachedDate = ViewBindings.findChildViewById(rootView, id);
            if (attachedDate == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.fileName;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            return new IspAcknowledgementFileItemBinding((LinearLayout) rootView, attachedByWithTitle,
                    attachedDate, description, fileName);
        }
        // The name lookup goes through the root view's Resources and runs only on this failure
        // path, never when binding succeeds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
