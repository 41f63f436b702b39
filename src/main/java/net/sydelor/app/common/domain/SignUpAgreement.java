package net.sydelor.app.common.domain;

import java.io.Serializable;

/**
 * An agreement the user must accept before the first use (title and HTML details).
 */
public class SignUpAgreement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
