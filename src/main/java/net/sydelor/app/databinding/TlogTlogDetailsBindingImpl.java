/*
 * Concrete binding for the details screen. It maps 21 slots of the view tree, wraps the seven
 * ViewStub slots in ViewStubProxy objects, and ties each proxy back to this binding. A single
 * dirty flag tracks whether a pass is pending: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it. A pass binds nothing of its own but forwards to the binding of
 * each stub that has been inflated, so those nested bindings update along with this one.
 */
package net.sydelor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sydelor.app.R;

public class TlogTlogDetailsBindingImpl extends TlogTlogDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 20, and slot 0 is the root NestedScrollView. Stub ids appear here too,
     * because a ViewStub is a view in the tree until it inflates.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circular_image, 1);
        sViewsWithIds.put(R.id.program_name, 2);
        sViewsWithIds.put(R.id.client_name, 3);
        sViewsWithIds.put(R.id.notification_level, 4);
        sViewsWithIds.put(R.id.summary, 5);
        sViewsWithIds.put(R.id.entered_by, 6);
        sViewsWithIds.put(R.id.read_on, 7);
        sViewsWithIds.put(R.id.types_container, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.image_stub, 10);
        sViewsWithIds.put(R.id.video_attachment_section, 11);
        sViewsWithIds.put(R.id.attachedVideoRecyclerView, 12);
        sViewsWithIds.put(R.id.attachment_section, 13);
        sViewsWithIds.put(R.id.attachment_name, 14);
        sViewsWithIds.put(R.id.reporter_name_stub, 15);
        sViewsWithIds.put(R.id.reporter_date_stub, 16);
        sViewsWithIds.put(R.id.time_in_stub, 17);
        sViewsWithIds.put(R.id.time_out_stub, 18);
        sViewsWithIds.put(R.id.time_zone_stub, 19);
        sViewsWithIds.put(R.id.form_id_stub, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public TlogTlogDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TlogTlogDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stub slots are cast to ViewStub and wrapped in a new proxy; the rest are cast to their
        // view class. For example, R.id.form_id_stub is slot 20, so bindings[20] becomes
        // formIdStub. A slot whose view is not a ViewStub would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (net.sydelor.app.util.view.CustomRecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (net.sydelor.app.util.view.widget.ExpandableTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (android.widget.TextView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (net.sydelor.app.util.view.layout.FlowLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Each proxy needs this binding as its container so that, when its stub inflates, it can
        // bind the inflated layout with the same component. These calls come after super() because
        // the proxies exist only once the parent constructor has stored them.
        this.formIdStub.setContainingBinding(this);
        this.imageStub.setContainingBinding(this);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the plain root tag; setRootTag below then stores this binding on the root under
        // its own key.
        this.mboundView0.setTag(null);
        this.reporterDateStub.setContainingBinding(this);
        this.reporterNameStub.setContainingBinding(this);
        this.timeInStub.setContainingBinding(this);
        this.timeOutStub.setContainingBinding(this);
        this.timeZoneStub.setContainingBinding(this);
        setRootTag(root);
        // Starts dirty with a pass scheduled; if no stub has been inflated by the time that pass
        // runs, it forwards to nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With 0 local fields passed to the parent, no observed change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared inside the lock, while the nested calls below run outside it, so
            // they do not hold this binding's monitor.
            mDirtyFlags = 0;
        }
        // run pending bindings of any inflated stubs
        if (formIdStub.getBinding() != null) {
            executeBindingsOn(formIdStub.getBinding());
        }
        if (imageStub.getBinding() != null) {
            executeBindingsOn(imageStub.getBinding());
        }
        if (reporterDateStub.getBinding() != null) {
            executeBindingsOn(reporterDateStub.getBinding());
        }
        if (reporterNameStub.getBinding() != null) {
            executeBindingsOn(reporterNameStub.getBinding());
        }
        if (timeInStub.getBinding() != null) {
            executeBindingsOn(timeInStub.getBinding());
        }
        if (timeOutStub.getBinding() != null) {
            executeBindingsOn(timeOutStub.getBinding());
        }
        if (timeZoneStub.getBinding() != null) {
            executeBindingsOn(timeZoneStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
