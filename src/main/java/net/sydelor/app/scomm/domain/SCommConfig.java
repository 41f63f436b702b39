/*
 * Gson-mapped configuration whose module URL comes from the JSON field "scomminboxurl". When that
 * field is absent, Gson leaves it null and getModuleUrl returns null.
 */
package net.sydelor.app.scomm.domain;

import com.google.gson.annotations.SerializedName;

import net.sydelor.app.common.domain.WebViewConfig;

/**
 * Domain object for SCommConfig
 */
public class SCommConfig extends WebViewConfig {

    private static final long serialVersionUID = 1L;

    @SerializedName("scomminboxurl")
    private String scommInboxUrl;

    @Override
    public String getModuleUrl() {
        return scommInboxUrl;
    }
}
