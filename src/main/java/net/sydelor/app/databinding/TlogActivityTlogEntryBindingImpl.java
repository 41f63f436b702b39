/*
 * Concrete binding for the entry layout. It collects the layout's views into an array, hands them
 * to the parent constructor as typed fields, and then tracks whether a rebind is pending.
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it. This class keeps no variables or observed fields, so a rebind pass
 * only resets the flag.
 */
package net.sydelor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sydelor.app.R;

public class TlogActivityTlogEntryBindingImpl extends TlogActivityTlogEntryBinding {

    /**
     * No included layouts, so mapBindings has no include sections to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * view and is not in this table, so the entries start at 1; the parent constructor reads the
     * views back by these slot numbers.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.program_details_container, 1);
        sViewsWithIds.put(R.id.client_image, 2);
        sViewsWithIds.put(R.id.client_name, 3);
        sViewsWithIds.put(R.id.program_name, 4);
        sViewsWithIds.put(R.id.entered_by, 5);
        sViewsWithIds.put(R.id.notification_level_container, 6);
        sViewsWithIds.put(R.id.notification_level, 7);
        sViewsWithIds.put(R.id.tlog_types_container, 8);
        sViewsWithIds.put(R.id.tlog_types, 9);
        sViewsWithIds.put(R.id.tlog_time_input_container, 10);
        sViewsWithIds.put(R.id.time_in_container, 11);
        sViewsWithIds.put(R.id.time_in, 12);
        sViewsWithIds.put(R.id.time_out_container, 13);
        sViewsWithIds.put(R.id.time_out, 14);
        sViewsWithIds.put(R.id.text_summary_layout, 15);
        sViewsWithIds.put(R.id.summary, 16);
        sViewsWithIds.put(R.id.text_description_layout, 17);
        sViewsWithIds.put(R.id.description, 18);
        sViewsWithIds.put(R.id.reporter, 19);
        sViewsWithIds.put(R.id.date_label, 20);
        sViewsWithIds.put(R.id.report_date, 21);
        sViewsWithIds.put(R.id.report_time, 22);
        sViewsWithIds.put(R.id.take_photo, 23);
        sViewsWithIds.put(R.id.remove_photo, 24);
        sViewsWithIds.put(R.id.photo, 25);
        sViewsWithIds.put(R.id.tv_tz_value, 26);
        sViewsWithIds.put(R.id.tv_form_id, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public TlogActivityTlogEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 28 covers slot 0 plus the 27 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private TlogActivityTlogEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave the view. For example,
        // R.id.client_image maps to 2, so bindings[2] becomes clientImage, the first view
        // argument. If a slot's view has a different class than the cast, building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag on the root view. The next line, setRootTag, stores the binding on
        // the root under its own key, so later lookups of the binding from the view return this
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a pass scheduled, so hasPendingBindings is true until that
        // pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; 1 is the only value this method sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is told there are 0 local fields, so no observed change can ever ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so a flag change made on
            // another thread is seen consistently. There are no views to update after clearing.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
