/*
 * Holds one login account record with name, title, time zone, provider and flag fields, and
 * derives display strings from the name parts. The list form puts the last name first. It serves
 * both as the filter text and as the sort key, so compareTo orders logins by surname, ignoring
 * case. Java serialization can pass the whole object.
 */
package net.sydelor.core.model;

import java.io.Serializable;

import net.sydelor.core.model.adapter.Filterable;

public class Login implements Serializable, Filterable, Comparable<Login> {

    private static final long serialVersionUID = 1L;

    private int id;
    private int providerId;
    private String loginName;

    private String title;
    private String firstName;
    private String lastName;
    private String userInitial;

    private String tz;
    private String providerCode;

    private Boolean resetPassword;
    private Boolean selfEnroll;
    private Boolean ssoEnabled;

    public Login() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserInitial() {
        return userInitial;
    }

    public void setUserInitial(String userInitial) {
        this.userInitial = userInitial;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns false rather than null when the flag was never set, because
     * Boolean.TRUE.equals(null) is false.
     */
    public Boolean isResetPassword() {
        return Boolean.TRUE.equals(resetPassword);
    }

    public void setResetPassword(Boolean resetPassword) {
        this.resetPassword = resetPassword;
    }

    /**
     * Unlike the other two flags, this returns the raw field, which can be null; unboxing it to
     * boolean would then throw NullPointerException.
     */
    public Boolean getSsoEnabled() {
        return ssoEnabled;
    }

    public void setSsoEnabled(Boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    public Boolean isSelfEnroll() {
        return Boolean.TRUE.equals(selfEnroll);
    }

    public void setSelfEnroll(Boolean selfEnroll) {
        this.selfEnroll = selfEnroll;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getDisplayNameWithTitle() {
        // Example: first Ann, last Lee, title MD gives "Ann Lee, MD". String.join writes a null
        // part as "null", so a missing title gives "Ann Lee, null".
        return String.join(", ", firstName + " " + lastName, title);
    }

    public String getDisplayNameWithTitleForList() {
        // Example: last Lee, first Ann, title MD gives "Lee, Ann/MD".
        return String.join("/", String.join(", ", lastName, firstName), title);
    }

    @Override
    public String getFilterableText() {
        return this.getDisplayNameWithTitleForList();
    }

    @Override
    public int compareTo(Login login) {
        // Logins with the same names and title compare as 0 even when their ids differ; a null
        // argument throws NullPointerException.
        return this.getDisplayNameWithTitleForList().compareToIgnoreCase(login.getDisplayNameWithTitleForList());
    }
}
