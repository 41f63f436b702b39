/*
 * Binds the medication record list screen's views and three included sub-layouts (a header, a
 * medication view and a list) to typed fields. A single mapBindings walk fills a ten-slot array,
 * and the private constructor distributes it to the superclass and to two local containers. Change
 * callbacks from each included binding set their own bit in a shared mask, and invalidateAll sets
 * a separate refresh bit. executeBindings clears the mask and flushes every child. The observation
 * ids follow one order, while invalidation, pending checks and execution follow another, as noted
 * below.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sydelor.app.R;

public class MarActivityMedRecordListBindingImpl extends MarActivityMedRecordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root in slot 0 holds two includes, header into slot 2 and list into slot 4. The
        // container in slot 1 holds the medication view, bound into slot 3.
        sIncludes.setIncludes(0, new String[]{"mar_header_layout", "list"}, new int[]{2, 4}, new int[]{R.layout.mar_header_layout, R.layout.list});
        sIncludes.setIncludes(1, new String[]{"mar_medication_view"}, new int[]{3}, new int[]{R.layout.mar_medication_view});
        // Slots 5 to 9 are found by view id, from the separator to the add button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.med_card, 6);
        sViewsWithIds.put(R.id.record_label, 7);
        sViewsWithIds.put(R.id.followup_label, 8);
        sViewsWithIds.put(R.id.add_new_record, 9);
    }

    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;
    /**
     * Bits: 0x1 header, 0x2 list, 0x4 medication view, 0x8 full refresh. The initial -1 sets all
     * of them until invalidateAll in the constructor leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public MarActivityMedRecordListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings sizes its result from the same 10 as sIncludes, so every index used in the
        // casts below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MarActivityMedRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields match onFieldChange ids 0 to 2. Arguments follow the
        // superclass order: for example, bindings[9], the add button, is first, and bindings[5],
        // the separator, is last.
        super(bindingComponent, root, 3, (FloatingActionButton) bindings[9], (TextView) bindings[8], (MarHeaderLayoutBinding) bindings[2], (ListBinding) bindings[4], (CardView) bindings[6], (MarMedicationViewBinding) bindings[3], (LinearLayout) bindings[7], (View) bindings[5]);
        this.setContainedBinding(this.headerSection);
        // Each contained binding is linked before invalidateAll runs, so the children's rebind
        // requests route through this binding from the first pass.
        this.setContainedBinding(this.listSection);
        this.firstLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to find this container during mapping.
        this.firstLayout.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.setContainedBinding(this.medHeaderInfo);
        this.setRootTag(root);
        // Sets the refresh bit and schedules the first bind of all three includes.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask outright, so with 0x3 pending the result is 0x8, not 0xB.
            mDirtyFlags = 0x8L;
        }
        headerSection.invalidateAll();
        medHeaderInfo.invalidateAll();
        // The list section is invalidated last, matching its place in hasPendingBindings and
        // executeBindings.
        listSection.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the order header, medication view, list, and the first one with
        // work ends the search.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (medHeaderInfo.hasPendingBindings()) {
            return true;
        }
        if (listSection.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        medHeaderInfo.setLifecycleOwner(lifecycleOwner);
        // All three included bindings receive the same owner after the superclass does.
        listSection.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids here run header 0, list 1, medication view 2, which differs from the call order
        // elsewhere. Each case's bit is 1 shifted by its id.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
            case 1:
                return onChangeListSection((net.sydelor.app.databinding.ListBinding) object, fieldId);
            case 2:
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
    private boolean onChangeListSection(net.sydelor.app.databinding.ListBinding ListSection, int fieldId) {
        // A whole-object change (fieldId 0) on the list sets 0x2. With the header bit already set,
        // the mask becomes 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMedHeaderInfo(net.sydelor.app.databinding.MarMedicationViewBinding MedHeaderInfo, int fieldId) {
        // A change of any other field id is ignored and returns false.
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
            // The mask is zeroed under the lock before the children are flushed, so later
            // callbacks re-mark it.
            mDirtyFlags = 0;
        }
        // No views of this layout are updated directly. Each included binding runs its own pending
        // work in turn.
        executeBindingsOn(headerSection);
        executeBindingsOn(medHeaderInfo);
        executeBindingsOn(listSection);
    }
}
