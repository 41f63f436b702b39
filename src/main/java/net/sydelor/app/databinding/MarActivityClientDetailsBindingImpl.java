/*
 * Binds a screen whose root holds an included header layout, a tab layout and a view pager, with
 * no variables of its own. Its work is to relay the lifecycle owner, invalidation, pending-state
 * checks and binding passes to the header's binding, which keeps its own dirty state.
 */
package net.sydelor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarActivityClientDetailsBindingImpl extends MarActivityClientDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root view in slot 0 includes mar_header_layout, whose binding occupies slot 1. The
        // tab layout and view pager follow in slots 2 and 3, so the array holds 4 entries.
        sIncludes.setIncludes(0, new String[]{"mar_header_layout"}, new int[]{1}, new int[]{net.sydelor.app.R.layout.mar_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sydelor.app.R.id.client_details_tab, 2);
        sViewsWithIds.put(net.sydelor.app.R.id.client_details_view_pager, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MarActivityClientDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarActivityClientDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 1 is the count of observed local fields. The header binding is the only one and is
        // handled as local id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (net.sydelor.app.databinding.MarHeaderLayoutBinding) bindings[1]
        );
        // Links the header binding to this one as its containing binding.
        setContainedBinding(this.headerSection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. The header is invalidated as well, because it tracks its
            // own dirty state separately.
            mDirtyFlags = 0x2L;
        }
        headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so a caller that waits on this
        // binding also waits for the header.
        if (headerSection.hasPendingBindings()) {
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
        // The header's binding keeps its own lifecycle owner for any LiveData it observes, so the
        // owner has to be passed down.
        headerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((net.sydelor.app.databinding.MarHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderSection(net.sydelor.app.databinding.MarHeaderLayoutBinding HeaderSection, int fieldId) {
        // Field id 0 marks the header as changed with bit 0x1. executeBindings runs the header's
        // pass regardless of which bits are set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }

        // All real binding work happens in the header's own pass.
        executeBindingsOn(headerSection);
    }
    /* flag mapping
        flag 0 (0x1L): headerSection
        flag 1 (0x2L): null
    flag mapping end*/
}
