/*
 * Connects a login form to a LoginVM in both directions. VM properties drive the login-name, PIN
 * and provider-code texts, the button and mode-switch labels, the PIN length limit, the
 * required-field errors, and the visibility of the notice, biometric and offline-only views; three
 * text-change listeners push user edits back into the VM. Each VM property has its own dirty bit,
 * set by setLoginVm or by onChangeLoginVm when the observed VM reports a field change.
 * executeBindings then reads and applies only the properties whose bits are set. Bit 0x200 marks a
 * full rebind and is set by invalidateAll, which the constructor calls, so the first pass binds
 * everything and attaches the text watchers.
 */
package net.sydelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sydelor.app.R;
import net.sydelor.app.common.util.view.ViewBindingAdapter;
import net.sydelor.app.main.login.vm.LoginVM;

public class MainLoginBindingImpl extends MainLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 12 hold views that have an id but no binding expression. Slots 0 to 8 are taken
     * by the views the expressions write to, giving the 13 slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logo, 9);
        sViewsWithIds.put(R.id.biometric, 10);
        sViewsWithIds.put(R.id.tv_app_version, 11);
        sViewsWithIds.put(R.id.tv_copyright_label, 12);
    }

    private final ScrollView mboundView0;
    private final TextView mboundView2;
    private final EditText mboundView4;
    private final EditText mboundView5;
    /**
     * Runs on each edit of the login-name field and copies its text into the VM. With no VM set,
     * the edit is not stored anywhere.
     */
    private InverseBindingListener edtLoginNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String loginName = TextViewBindingAdapter.getTextString(edtLoginName);

            LoginVM loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setDataBindingOnlyLoginName(loginName);
            }
        }
    };
    /**
     * The same two-way path for the PIN field held in slot 4, feeding the VM's PIN setter.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String pin = TextViewBindingAdapter.getTextString(mboundView4);

            LoginVM loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setDataBindingOnlyPin(pin);
            }
        }
    };
    /**
     * The same two-way path for the provider-code field held in slot 5.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String providerCode = TextViewBindingAdapter.getTextString(mboundView5);

            LoginVM loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setDataBindingOnlyProviderCode(providerCode);
            }
        }
    };
    /**
     * The constructor's invalidateAll call replaces this with 0x200 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public MainLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MainLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the VM is observed, at local id 0.
        super(bindingComponent, root, 1
                , (AppCompatImageButton) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (EditText) bindings[3]
                , (AppCompatButton) bindings[6]
                , (ImageView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        // Tags are cleared on each view an expression writes to, once mapBindings has used them to
        // locate the views.
        this.biometricBloc.setTag(null);
        this.changeLoginMode.setTag(null);
        this.edtLoginName.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.notice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Because 0x200 is part of every mask tested in
            // executeBindings, the next pass rereads all properties and re-attaches the text
            // watchers.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8: loginVm
        if (8 == variableId) {
            setLoginVm((LoginVM) variable);
        } else {
            // Returning false tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginVm(LoginVM loginVm) {
        // Registers this binding as the observer of the new VM under local id 0 and drops the
        // previous registration, so later property changes arrive in onFieldChange.
        updateRegistration(0, loginVm);
        this.mLoginVm = loginVm;
        synchronized (this) {
            // Bit 0x1 appears in every property mask, so assigning a new VM, or null, rebinds
            // every VM-driven view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the variable with id 8, the VM, has
        // changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the VM registered in setLoginVm. Any other id falls through to
                // false and triggers no rebind.
                return onChangeLoginVm((LoginVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoginVm(LoginVM loginVm, int fieldId) {
        // Maps each field id the VM reports to one dirty bit, following the flag mapping below. Id
        // 0 stands for the whole object and marks 0x1, the same as a new VM; for example, 10 marks
        // 0x4 (offlineLoginEnable) and 1 marks 0x100 (biometricAvailable). Returning true requests
        // a rebind, while an unlisted id returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a change that arrives
            // while views are being updated sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginVM loginVm = mLoginVm;
        // When the VM is null the getter calls below are skipped and every computed value starts
        // from false or null. The result is the online labels, GONE for the notice, PIN, slot-2
        // and mode-switch views, empty texts, and Boolean false as the error value.
        int loginModeText = 0;
        int pinMaxLength = 0;
        boolean offlineLoginEnable = false;
        String loginModeTextString = null;
        String loginModeTextStringRES = null;
        int loginModeTextINT = 0;
        int biometricBlocVisibility = 0;
        boolean biometricAvailable = false;
        boolean validate = false;
        int noticeViewVisibility = 0;
        String dataBindingOnlyProviderCode = null;
        String dataBindingOnlyPin = null;
        boolean loginNoticeAvalilable = false;
        String dataBindingOnlyLoginName = null;
        boolean biometricvisiblity = false;
        Object usernameRequired = null;
        Object pinRequired = null;
        Object providerCodeRequired = null;
        boolean offlineAppEnable = false;

        // 0x3ff covers bits 0 to 9: the VM, its eight properties and the full-rebind bit. If none
        // of them is set, no VM getter is called.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is 0x200 | 0x1 | the property's own bit, so a property is reread on a full
            // rebind, on a new VM, or when that property alone changes. Here 0x221 selects the PIN
            // text.
            if ((dirtyFlags & 0x221L) != 0) {

                if (loginVm != null) {
                    // read loginVm.dataBindingOnlyPin
                    dataBindingOnlyPin = loginVm.getDataBindingOnlyPin();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                if (loginVm != null) {
                    // read loginVm.dataBindingOnlyLoginName
                    dataBindingOnlyLoginName = loginVm.getDataBindingOnlyLoginName();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (loginVm != null) {
                    // read loginVm.isOfflineAppEnable()
                    offlineAppEnable = loginVm.isOfflineAppEnable();
                }
                // The high bits set in these branches record which branch was taken. Of all of
                // them, only 0x8000000 is tested again further down.
                if ((dirtyFlags & 0x281L) != 0) {
                    if (offlineAppEnable) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }


                // read offlineAppEnable ? View.VISIBLE : View.GONE
                loginModeText = ((offlineAppEnable) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x205L) != 0) {

                if (loginVm != null) {
                    // read loginVm.isOfflineLoginEnable()
                    offlineLoginEnable = loginVm.isOfflineLoginEnable();
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (offlineLoginEnable) {
                        dirtyFlags |= 0x22008800L;
                    } else {
                        dirtyFlags |= 0x11004400L;
                    }
                }


                // read offlineLoginEnable ? R.string.label_offline_login : R.string.login
                loginModeTextStringRES = ((offlineLoginEnable) ? login.getResources().getString(R.string.label_offline_login) : login.getResources().getString(R.string.login));
                // read offlineLoginEnable ? R.string.switch_to_online : R.string.switch_to_offline
                loginModeTextString = ((offlineLoginEnable) ? changeLoginMode.getResources().getString(R.string.switch_to_online) : changeLoginMode.getResources().getString(R.string.switch_to_offline));
                // read offlineLoginEnable ? R.integer.offline_pin_length : R.integer.max_password_length
                pinMaxLength = ((offlineLoginEnable) ? mboundView4.getResources().getInteger(R.integer.offline_pin_length) : mboundView4.getResources().getInteger(R.integer.max_password_length));
                // read offlineLoginEnable ? View.VISIBLE : View.GONE
                loginModeTextINT = ((offlineLoginEnable) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (loginVm != null) {
                    // read loginVm.dataBindingOnlyProviderCode
                    dataBindingOnlyProviderCode = loginVm.getDataBindingOnlyProviderCode();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                if (loginVm != null) {
                    // read loginVm.isValidate()
                    validate = loginVm.isValidate();
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (validate) {
                        dirtyFlags |= 0x222000L;
                    } else {
                        dirtyFlags |= 0x111000L;
                    }
                }


                // read validate ? mboundView5.getResources().getString(R.string.required) : false
                providerCodeRequired = ((validate) ? mboundView5.getResources().getString(R.string.required) : false);
                // read validate ? mboundView4.getResources().getString(R.string.required) : false
                pinRequired = ((validate) ? mboundView4.getResources().getString(R.string.required) : false);
                // read validate ? edtLoginName.getResources().getString(R.string.required) : false
                usernameRequired = ((validate) ? edtLoginName.getResources().getString(R.string.required) : false);
            }
            // Mask 0x305 also includes the offlineLoginEnable bit 0x4, because the biometric
            // view's visibility depends on both properties.
            if ((dirtyFlags & 0x305L) != 0) {

                if (loginVm != null) {
                    // read loginVm.isBiometricAvailable()
                    biometricAvailable = loginVm.isBiometricAvailable();
                }
                if ((dirtyFlags & 0x305L) != 0) {
                    if (biometricAvailable) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                if (loginVm != null) {
                    // read loginVm.isLoginNoticeAvailable()
                    loginNoticeAvalilable = loginVm.isLoginNoticeAvailable();
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (loginNoticeAvalilable) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read loginNoticeAvalilable ? View.VISIBLE : View.GONE
                noticeViewVisibility = ((loginNoticeAvalilable) ? View.VISIBLE : View.GONE);
            }
        }
        // This bit is set only when biometricAvailable read true. offlineLoginEnable has to be
        // fetched again because the 0x205 block is skipped when only biometricAvailable changed.
        // With dirty bits 0x100, that block does not run and offlineLoginEnable would otherwise
        // keep its false default.
        if ((dirtyFlags & 0x8000000L) != 0) {

            if (loginVm != null) {
                // read loginVm.isOfflineLoginEnable()
                offlineLoginEnable = loginVm.isOfflineLoginEnable();
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (offlineLoginEnable) {
                    dirtyFlags |= 0x22008800L;
                } else {
                    dirtyFlags |= 0x11004400L;
                }
            }


            // read !offlineLoginEnable
            biometricvisiblity = !offlineLoginEnable;
        }
        if ((dirtyFlags & 0x305L) != 0) {

            // read biometricAvailable ? !offlineLoginEnable : false
            biometricvisiblity = ((biometricAvailable) ? biometricvisiblity : false);
            if ((dirtyFlags & 0x305L) != 0) {
                if (biometricvisiblity) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }


            // read biometricvisiblity ? View.VISIBLE : View.GONE
            biometricBlocVisibility = ((biometricvisiblity) ? View.VISIBLE : View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x305L) != 0) {

            // Each view write below runs under the same mask that computed its value, so a view
            // whose inputs did not change keeps its current state.
            this.biometricBloc.setVisibility(biometricBlocVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            TextViewBindingAdapter.setText(this.changeLoginMode, loginModeTextString);
            TextViewBindingAdapter.setText(this.login, loginModeTextStringRES);
            this.mboundView2.setVisibility(loginModeTextINT);
            TextViewBindingAdapter.setMaxLength(this.mboundView4, pinMaxLength);
            this.mboundView4.setVisibility(loginModeTextINT);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // The mode switch is shown only when offlineAppEnable is true, whichever mode is
            // currently active.
            this.changeLoginMode.setVisibility(loginModeText);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.edtLoginName, dataBindingOnlyLoginName);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            ViewBindingAdapter.setError(this.edtLoginName, usernameRequired);
            ViewBindingAdapter.setError(this.mboundView4, pinRequired);
            ViewBindingAdapter.setError(this.mboundView5, providerCodeRequired);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watchers are attached only on a full rebind (0x200), so property changes alone
            // do not reinstall them. They fire on any text change, including changes made by
            // setText from the VM.
            TextViewBindingAdapter.setTextWatcher(this.edtLoginName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, edtLoginNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // setText leaves the field alone when its text already matches, so a value that the
            // watcher just copied into the VM does not bounce back into the field.
            TextViewBindingAdapter.setText(this.mboundView4, dataBindingOnlyPin);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, dataBindingOnlyProviderCode);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The notice is VISIBLE only while loginNoticeAvailable is true.
            this.notice.setVisibility(noticeViewVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginVm
        flag 1 (0x2L): loginVm.loginNoticeAvailable
        flag 2 (0x4L): loginVm.offlineLoginEnable
        flag 3 (0x8L): loginVm.dataBindingOnlyLoginName
        flag 4 (0x10L): loginVm.validate
        flag 5 (0x20L): loginVm.dataBindingOnlyPin
        flag 6 (0x40L): loginVm.dataBindingOnlyProviderCode
        flag 7 (0x80L): loginVm.offlineAppEnable
        flag 8 (0x100L): loginVm.biometricAvailable
        flag 9 (0x200L): null
        flag 26 (0x4000000L): loginVm.biometricAvailable is false
        flag 27 (0x8000000L): loginVm.biometricAvailable is true
    flag mapping end*/
}
