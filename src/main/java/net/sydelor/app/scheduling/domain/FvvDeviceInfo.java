/*
 * Serializable holder for a device id, otp and otp date. The constructor sets all three and there
 * are no setters, so an instance keeps its values after creation.
 */
package net.sydelor.app.scheduling.domain;

import java.io.Serializable;

public class FvvDeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String otp;

    private String otpDate;

    public FvvDeviceInfo(Long id, String otp, String otpDate) {
        this.id = id;
        this.otp = otp;
        this.otpDate = otpDate;
    }

    public Long getId() {
        return id;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpDate() {
        return otpDate;
    }
}
