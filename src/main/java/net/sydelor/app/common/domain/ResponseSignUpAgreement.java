/*
 * Serializable wrapper that Gson fills from a response with a single sign-up agreement field.
 */
package net.sydelor.app.common.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseSignUpAgreement implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Gson matches the JSON key "sa", not the field name.
     */
    @SerializedName("sa")
    private SignUpAgreement signUpAgreement;

    public SignUpAgreement getSignUpAgreement() {
        return signUpAgreement;
    }

    public void setSignUpAgreement(SignUpAgreement signUpAgreement) {
        this.signUpAgreement = signUpAgreement;
    }
}
