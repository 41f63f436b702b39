/*
 * Connects the medication record details screen's view tree to typed fields, and keeps its two
 * included sub-layouts, a header and a medication view, in step with it. The public constructor
 * walks the root view once through mapBindings and fills a ten-slot array. The private constructor
 * hands that array to the superclass and to its own fields. A long bitmask tracks pending work:
 * change callbacks from the included bindings set bits, invalidateAll sets a refresh bit and
 * cascades to both children, and executeBindings clears the mask and runs each child's pending
 * bindings.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public class MarActivityMedRecordDetailsBindingImpl extends MarActivityMedRecordDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container in slot 1 includes mar_header_layout, whose binding lands in slot 3, and
        // the container in slot 2 includes mar_medication_view, whose binding lands in slot 4. The
        // size 10 must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"mar_header_layout"}, new int[]{3}, new int[]{R.layout.mar_header_layout});
        sIncludes.setIncludes(2, new String[]{"mar_medication_view"}, new int[]{4}, new int[]{R.layout.mar_medication_view});
        // Views located by id fill slots 5 to 9, while slots 0 to 2 are found through their layout
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_type, 5);
        sViewsWithIds.put(R.id.administered_at, 6);
        sViewsWithIds.put(R.id.administered_by, 7);
        sViewsWithIds.put(R.id.comments, 8);
        sViewsWithIds.put(R.id.show_followups, 9);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;
    /**
     * Bit 0x1 marks the header section changed, 0x2 the medication section, and 0x4 a full
     * refresh. Starting at -1 sets every bit until the constructor's invalidateAll narrows the
     * mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public MarActivityMedRecordDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the private constructor runs, so that each cast
        // below finds its view or included binding in the expected slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MarActivityMedRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields and matches onFieldChange ids 0 and 1.
        // Slots are passed in the superclass's parameter order, not slot order, so bindings[6]
        // (administered_at) comes before bindings[5] (record_type).
        super(bindingComponent, root, 2, (LabeledTextView) bindings[6], (LabeledTextView) bindings[7], (LabeledTextView) bindings[8], (MarHeaderLayoutBinding) bindings[3], (MarMedicationViewBinding) bindings[4], (LabeledTextView) bindings[5], (AppCompatButton) bindings[9]);
        // Linking the included binding to this one makes its rebind requests go through this
        // binding.
        this.setContainedBinding(this.headerSection);
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag that mapping used to locate this view.
        this.scrollView.setTag(null);
        this.firstLayout = (ConstraintLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.setContainedBinding(this.medHeaderInfo);
        // Stores this binding on the root view so that it can be looked up from the view later.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the included layouts get bound
        // even though this class never stores a variable.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending section bits are replaced by the refresh
            // bit. The children's own invalidation covers those sections.
            mDirtyFlags = 0x4L;
        }
        headerSection.invalidateAll();
        medHeaderInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this mask or either child has work, checking this binding first. The lock is
     * held only for the mask read.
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
        // Accepts any variable id and returns true, without storing the value anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass is set first, then both included bindings, so the whole tree shares one
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        medHeaderInfo.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed field's position: 0 is the header binding and 1 the
        // medication binding. Any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 1:
                return onChangeMedHeaderInfo((net.sydelor.app.databinding.MarMedicationViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        // Only fieldId 0, the id for a whole-object change, marks the section. For example, a mask
        // of 0 becomes 0x1, and returning true requests a rebind.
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
            // The mask is cleared before the children run, so a change arriving mid-pass sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Nothing is set on this layout's own views. The pass only flushes the included bindings,
        // header first.
        executeBindingsOn(headerSection);
        executeBindingsOn(medHeaderInfo);
    }
}
