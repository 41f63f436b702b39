/*
 * Binds a list-item layout whose card root holds an image, a divider, a details text and an icon,
 * and exposes those views through the parent class without evaluating any data expressions. The
 * view tree is mapped once, in the constructor; after that, invalidateAll and executeBindings only
 * set and clear a single dirty bit.
 */
package net.sydelor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListSignatureImageItemBindingImpl extends ListSignatureImageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view with an id gets a slot in the bindings array. Slot 0 is taken by the root
        // card, so the ids use 1 through 4 and mapBindings is asked for 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sydelor.app.R.id.imageView, 1);
        sViewsWithIds.put(net.sydelor.app.R.id.divider, 2);
        sViewsWithIds.put(net.sydelor.app.R.id.imageDetails, 3);
        sViewsWithIds.put(net.sydelor.app.R.id.signatoryIcon, 4);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    private long mDirtyFlags = -1L;

    public ListSignatureImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListSignatureImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The root's tag is cleared after mapBindings has used it to find the views; setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit; executeBindings binds nothing and simply clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
