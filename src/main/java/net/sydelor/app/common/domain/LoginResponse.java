package net.sydelor.app.common.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * Contains initial user login response.
 */
@Deprecated
public class LoginResponse implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive flags, so both read false unless they are set explicitly.
     */
    private boolean twoFactorRequired;                    // Whether two factor required

    private boolean canSaveNewDevice;                     // Whether new device can be saved

    /**
     * Null until it is set. The caller's map is stored by reference, so later changes to it show
     * through.
     */
    private Map<String, String> twoFactorAllowedUrls;     // Urls that are allowed for two factor url

    public boolean isTwoFactorRequired() {
        return twoFactorRequired;
    }

    public void setTwoFactorRequired(boolean twoFactorRequired) {
        this.twoFactorRequired = twoFactorRequired;
    }

    public boolean isCanSaveNewDevice() {
        return canSaveNewDevice;
    }

    public void setCanSaveNewDevice(boolean canSaveNewDevice) {
        this.canSaveNewDevice = canSaveNewDevice;
    }

    public Map<String, String> getTwoFactorAllowedUrls() {
        return twoFactorAllowedUrls;
    }

    public void setTwoFactorAllowedUrls(Map<String, String> twoFactorAllowedUrls) {
        this.twoFactorAllowedUrls = twoFactorAllowedUrls;
    }
}
