/*
 * Gson-mapped rule that pairs a URL path with a match type and an action string, which getAction
 * turns into an int code. Instances sort by match type, then by path.
 */
package net.sydelor.app.common.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Url configuration for webviews
 *
 *
 */
public class UrlConfig implements Serializable, Comparable<UrlConfig> {

    private static final long serialVersionUID = 1L;

    public static final String MATCH_TYPE_STARTS_WITH = "starts_with";

    public static final int LOGOUT = 1;

    public static final int ALLOW = 2;

    public static final int DASHBOARD = 3;

    public static final int BLOCK = 4;

    @SerializedName("path")
    private String urlPath;

    private String action;

    @SerializedName("match_type")
    private String matchType;

    public String getUrlPath() {
        return urlPath;
    }

    public int getAction() {
        // Unknown action strings fall through to BLOCK, and "login" maps to LOGOUT. A null action
        // makes the string switch throw NullPointerException.
        switch (action) {
            case "allow":
                return ALLOW;
            case "dashboard":
                return DASHBOARD;
            case "login":
                return LOGOUT;
        }

        return BLOCK;
    }

    public String getMatchType() {
        return matchType;
    }

    @Override
    public int compareTo(UrlConfig compareWith) {
        int compareMatch = this.matchType.compareToIgnoreCase(compareWith.matchType);
        // The operands are swapped, so paths sort in descending order: with equal match types,
        // "/b" sorts before "/a".
        int comparePath = compareWith.urlPath.compareToIgnoreCase(this.urlPath);

        return compareMatch != 0 ? compareMatch : comparePath;
    }
}
