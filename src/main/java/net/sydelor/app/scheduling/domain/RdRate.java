/*
 * Serializable value/text pair whose @SerializedName names match the fields, so renaming the Java
 * fields leaves the JSON keys unchanged.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RdRate implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("value")
    private String value;

    @SerializedName("text")
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
