/*
 * Binds the medication details screen, a scroll view holding a primary section and a second
 * container, to typed fields, and keeps the included header and medication view bindings current.
 * The public constructor maps eleven slots in one pass, and the private one hands them to the
 * superclass and clears the mapping tags on the containers it owns. A shared long mask records
 * which included section changed (0x1, 0x2) or whether a full refresh is due (0x4).
 * executeBindings clears the mask and then flushes both children.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public class MarActivityMedicationDetailsBindingImpl extends MarActivityMedicationDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 11 covers the root (slot 0), two containers (slots 1 and 2), two includes
        // (slots 3 and 4) and six id views (slots 5 to 10).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The container in slot 1 carries the header include, whose binding goes to slot 3. The
        // container in slot 2 carries the medication view, whose binding goes to slot 4.
        sIncludes.setIncludes(1, new String[]{"mar_header_layout"}, new int[]{3}, new int[]{R.layout.mar_header_layout});
        sIncludes.setIncludes(2, new String[]{"mar_medication_view"}, new int[]{4}, new int[]{R.layout.mar_medication_view});
        // Slots 5 to 10 run from primary_fields to comments. The timings label (8) sits between
        // the timings layout (7) and its holder (9).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_fields, 5);
        sViewsWithIds.put(R.id.purpose, 6);
        sViewsWithIds.put(R.id.timings_and_schedules, 7);
        sViewsWithIds.put(R.id.timings_and_schedules_label, 8);
        sViewsWithIds.put(R.id.timings_and_schedules_holder, 9);
        sViewsWithIds.put(R.id.comments, 10);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout secondLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves just 0x4.
     */
    private long mDirtyFlags = -1L;

    public MarActivityMedicationDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed here must equal the sIncludes size, or later casts could read past the
        // mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MarActivityMedicationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observes two local fields. Slot 1 is passed to the superclass as a ConstraintLayout,
        // which is why its tag is cleared later through medPrimarySection rather than through a
        // local field.
        super(bindingComponent, root, 2, (LabeledTextView) bindings[10], (MarHeaderLayoutBinding) bindings[3], (MarMedicationViewBinding) bindings[4], (ConstraintLayout) bindings[1], (LinearLayout) bindings[5], (LabeledTextView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[9], (TextView) bindings[8]);
        this.setContainedBinding(this.headerSection);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[2];
        // Clearing the tag frees it once mapping has located the container.
        this.secondLayout.setTag(null);
        this.setContainedBinding(this.medHeaderInfo);
        // This is the same view as bindings[1], which the superclass now owns.
        this.medPrimarySection.setTag(null);
        this.setRootTag(root);
        // The first invalidation schedules a bind, so the header and medication view are filled on
        // first layout.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with the refresh bit, dropping any per-section bits because both
            // children are invalidated next anyway.
            mDirtyFlags = 0x4L;
        }
        headerSection.invalidateAll();
        medHeaderInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True while this mask is nonzero or while either included binding still has pending work.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Propagates the owner to both includes after the superclass records it.
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        medHeaderInfo.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 maps to the header and id 1 to the medication view, which matches the field count
        // of 2 given to the superclass.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 1:
                return onChangeMedHeaderInfo((net.sydelor.app.databinding.MarMedicationViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        // Only a whole-object change (fieldId 0) counts. For example, with 0x2 already pending,
        // the mask becomes 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMedHeaderInfo(net.sydelor.app.databinding.MarMedicationViewBinding MedHeaderInfo, int fieldId) {
        // Other field ids leave the mask unchanged and return false, so no rebind is requested.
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
            // Cleared first, so a callback arriving while the children run is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Only the included bindings are flushed, header first. This layout's own views get no
        // values here.
        executeBindingsOn(headerSection);
        executeBindingsOn(medHeaderInfo);
    }
}
