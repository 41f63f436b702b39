/*
 * Binds a scrolling form layout with two container views, each hosting one included binding: the
 * header layout and the medication view. Below them are labeled text fields, a labeled switch and
 * a comments input. The binding has no variables of its own. It passes invalidation, pending-state
 * checks, the lifecycle owner and binding passes on to the two included bindings, always header
 * first.
 */
package net.sydelor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarActivityMedRecordAddEditBindingImpl extends MarActivityMedRecordAddEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The header include sits inside the view in slot 1 and gets slot 3; the medication
        // include sits inside slot 2 and gets slot 4. The id-bearing views take slots 5 to 11, so
        // mapBindings needs 12 entries.
        sIncludes.setIncludes(1, new String[]{"mar_header_layout"}, new int[]{3}, new int[]{net.sydelor.app.R.layout.mar_header_layout});
        sIncludes.setIncludes(2, new String[]{"mar_medication_view"}, new int[]{4}, new int[]{net.sydelor.app.R.layout.mar_medication_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sydelor.app.R.id.administered_at, 5);
        sViewsWithIds.put(net.sydelor.app.R.id.confirm_adm_time_switch, 6);
        sViewsWithIds.put(net.sydelor.app.R.id.record_type, 7);
        sViewsWithIds.put(net.sydelor.app.R.id.row_number, 8);
        sViewsWithIds.put(net.sydelor.app.R.id.administered_by, 9);
        sViewsWithIds.put(net.sydelor.app.R.id.comments_input_layout, 10);
        sViewsWithIds.put(net.sydelor.app.R.id.comments, 11);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    private long mDirtyFlags = -1L;

    public MarActivityMedRecordAddEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MarActivityMedRecordAddEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 2 is the count of observed local fields: local id 0 is the header binding and 1 is
        // the medication binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (net.sydelor.app.common.customview.LabeledTextView) bindings[5]
                , (net.sydelor.app.common.customview.LabeledTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (net.sydelor.app.common.customview.LabeledSwitch) bindings[6]
                , (net.sydelor.app.databinding.MarHeaderLayoutBinding) bindings[3]
                , (net.sydelor.app.databinding.MarMedicationViewBinding) bindings[4]
                , (net.sydelor.app.common.customview.LabeledTextView) bindings[7]
                , (net.sydelor.app.common.customview.LabeledTextView) bindings[8]
        );
        setContainedBinding(this.headerSection);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both containers are kept as fields and have their tags cleared, since each one hosts an
        // include.
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.medHeaderInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit here; bits 0x1 and 0x2 belong to the header and
            // medication includes.
            mDirtyFlags = 0x4L;
        }
        headerSection.invalidateAll();
        medHeaderInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        // Returns true if this binding or either include has pending work. The header is checked
        // first, and a true result there ends the check early.
        if (medHeaderInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner, so their own observations follow this screen's
        // lifecycle.
        medHeaderInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 goes to the header handler and 1 to the medication handler; any other
                // id returns false and causes no rebind.
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 1:
                return onChangeMedHeaderInfo((net.sydelor.app.databinding.MarMedicationViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeMedHeaderInfo(net.sydelor.app.databinding.MarMedicationViewBinding MedHeaderInfo, int fieldId) {
        // Field id 0 sets bit 0x2 for the medication include, mirroring bit 0x1 for the header.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The dirty bits are cleared without being tested; each include decides from its own
            // state what needs rebinding.
            mDirtyFlags = 0x0L;
        }

        executeBindingsOn(headerSection);
        // The header's pass runs first, then the medication view's.
        executeBindingsOn(medHeaderInfo);
    }
    /* flag mapping
        flag 0 (0x1L): headerSection
        flag 1 (0x2L): medHeaderInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
