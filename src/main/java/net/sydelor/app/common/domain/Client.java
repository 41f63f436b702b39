package net.sydelor.app.common.domain;

import java.io.Serializable;

import net.sydelor.app.util.StringUtils;
import net.sydelor.core.model.adapter.Filterable;

/**
 * A client (individual) of a program, as the server lists it. Lists sort and filter it by
 * "last, first".
 */
public class Client implements Serializable, Comparable<Client>, Filterable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String idNumber;
    private String firstName;
    private String lastName;

    public Client() {
    }

    public Client(int id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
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

    /**
     * "Last, First"; the plain name when the server gave no name parts.
     */
    public String getFormattedNameForList() {
        if (StringUtils.isEmpty(lastName) && StringUtils.isEmpty(firstName) && StringUtils.isNotEmpty(name)) {
            return name;
        }
        return StringUtils.joinWithDelimiter(", ", lastName, firstName);
    }

    /**
     * "First Last"; the plain name when the server gave no name parts.
     */
    public String getFormattedNameForForm() {
        if (StringUtils.isEmpty(lastName) && StringUtils.isEmpty(firstName) && StringUtils.isNotEmpty(name)) {
            return name;
        }
        return StringUtils.joinWithDelimiter(" ", firstName, lastName);
    }

    /**
     * "First Last (ID)", or the name alone when the client has no ID number.
     */
    public String getDisplayNameWithIdNumber() {
        if (StringUtils.isEmpty(idNumber)) {
            return getFormattedNameForForm();
        }
        return getFormattedNameForForm() + " (" + idNumber + ")";
    }

    @Override
    public String getFilterableText() {
        return getFormattedNameForList();
    }

    @Override
    public int compareTo(Client other) {
        return getFormattedNameForList().compareToIgnoreCase(other.getFormattedNameForList());
    }
}
