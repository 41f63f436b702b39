/*
 * Binds the PRN follow-up screen's root container, a medication card holding the medication view
 * include, a separator and a fragment host, to typed fields, and keeps the included header and
 * medication view current. One mapBindings pass fills six slots, and the private constructor
 * splits them between the superclass and the local root field. Change callbacks mark 0x1 or 0x2 in
 * a shared mask and invalidateAll marks 0x4. executeBindings clears the mask and flushes both
 * includes.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import net.sydelor.app.R;

public class MarActivityPrnFollowupBindingImpl extends MarActivityPrnFollowupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes the header into slot 2, and the card (slot 1) includes the
        // medication view into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"mar_header_layout"}, new int[]{2}, new int[]{R.layout.mar_header_layout});
        sIncludes.setIncludes(1, new String[]{"mar_medication_view"}, new int[]{3}, new int[]{R.layout.mar_medication_view});
        // Slot 4 is the separator and slot 5 the fragment host.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.nav_host_fragment, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * The initial -1 sets every bit until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public MarActivityPrnFollowupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MarActivityPrnFollowupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields. The card from slot 1 goes to the superclass, which is why its
        // tag is cleared through medCard.
        super(bindingComponent, root, 2, (MarHeaderLayoutBinding) bindings[2], (CardView) bindings[1], (MarMedicationViewBinding) bindings[3], (FragmentContainerView) bindings[5], (View) bindings[4]);
        this.setContainedBinding(this.headerSection);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the mapping tag on the card, the view holding the medication include.
        this.medCard.setTag(null);
        this.setContainedBinding(this.medHeaderInfo);
        this.setRootTag(root);
        // Schedules the first bind so both includes are filled when the screen appears.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it, so pending section bits are superseded
            // by the refresh bit.
            mDirtyFlags = 0x4L;
        }
        headerSection.invalidateAll();
        medHeaderInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True while this mask or either include still has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (medHeaderInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and returns true, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        medHeaderInfo.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header and id 1 the medication view. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 1:
                return onChangeMedHeaderInfo((net.sydelor.app.databinding.MarMedicationViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        // A whole-object change (fieldId 0) sets 0x1. Starting from 0x2, the mask becomes 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMedHeaderInfo(net.sydelor.app.databinding.MarMedicationViewBinding MedHeaderInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroed before the children run, so a callback during the pass re-marks the binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerSection);
        executeBindingsOn(medHeaderInfo);
    }
}
