/*
 * Binds the medication list screen's root container to three included bars (header, date and type
 * bar, label bar) plus a bottom navigation view and a fragment host. One mapBindings call fills
 * six slots, and the private constructor links each included binding as contained before the first
 * invalidateAll. Each include reports changes through onFieldChange into its own mask bit, and 0x8
 * marks a full refresh. executeBindings zeroes the mask and flushes all three includes; the views
 * themselves are only exposed as fields.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.sydelor.app.R;

public class MarActivityMedicationListBindingImpl extends MarActivityMedicationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the root (slot 0) has includes: header into slot 1, date bar into slot 2, label bar
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"mar_header_layout", "mar_date_medtype_bar", "mar_med_label_bar"}, new int[]{1, 2, 3}, new int[]{R.layout.mar_header_layout, R.layout.mar_date_medtype_bar, R.layout.mar_med_label_bar});
        // Slot 4 is the bottom navigation view and slot 5 is the fragment host, both found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medication_nav_view, 4);
        sViewsWithIds.put(R.id.nav_host_fragment, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits follow the observation ids: 0x1 date bar, 0x2 header, 0x4 label bar, 0x8 full refresh.
     * The starting -1 is reduced to 0x8 by the constructor.
     */
    private long mDirtyFlags = -1L;

    public MarActivityMedicationListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are enough because the layout has one root, three includes and two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MarActivityMedicationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields. The date bar binding (slot 2) is passed before the header
        // (slot 1), matching the superclass parameter order rather than slot order.
        super(bindingComponent, root, 3, (MarDateMedtypeBarBinding) bindings[2], (MarHeaderLayoutBinding) bindings[1], (MarMedLabelBarBinding) bindings[3], (BottomNavigationView) bindings[4], (FragmentContainerView) bindings[5]);
        this.setContainedBinding(this.dateBar);
        this.setContainedBinding(this.headerSection);
        // All three contained links are made before invalidateAll, so the children's rebind
        // requests reach this binding.
        this.setContainedBinding(this.labelSection);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The mapping tag on the root container is cleared once the view has been found.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // The constructor finishes by forcing a full refresh and scheduling the first bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The assignment discards section bits: a mask of 0x5 becomes 0x8.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated first here, although its observation id is 1, not 0.
        headerSection.invalidateAll();
        dateBar.invalidateAll();
        labelSection.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole screen report pending, checked in the order
        // header, date bar, label bar.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (dateBar.hasPendingBindings()) {
            return true;
        }
        if (labelSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        dateBar.setLifecycleOwner(lifecycleOwner);
        // The same owner reaches all three bars after the superclass receives it.
        labelSection.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here are the observation indices: 0 date bar, 1 header, 2 label bar. Any other
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDateBar((net.sydelor.app.databinding.MarDateMedtypeBarBinding) object, fieldId);
            case 1:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 2:
                return onChangeLabelSection((net.sydelor.app.databinding.MarMedLabelBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDateBar(net.sydelor.app.databinding.MarDateMedtypeBarBinding DateBar, int fieldId) {
        // Only fieldId 0, a whole-object change, sets 0x1. For example, 0x2 pending becomes 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        // Header changes set 0x2, matching its id of 1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelSection(net.sydelor.app.databinding.MarMedLabelBarBinding LabelSection, int fieldId) {
        // Label bar changes set 0x4. Other field ids return false and leave the mask as it was.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The mask is reset before any child runs, so changes that arrive mid-pass are
            // preserved.
            mDirtyFlags = 0;
        }
        // Only the included bars are flushed. The navigation view and fragment host need no
        // binding work here.
        executeBindingsOn(headerSection);
        executeBindingsOn(dateBar);
        executeBindingsOn(labelSection);
    }
}
