/*
 * Adds per-program flags to the shared program fields and makes a program searchable by name
 * through Filterable.
 */
package net.sydelor.app.ispdata.domain;

import net.sydelor.core.model.adapter.Filterable;

public class IspProgram extends IspProgramBase implements Filterable {

    private static final long serialVersionUID = 1L;

    /**
     * Values meant for timeDurationFormat: start and end time, minutes only, or none. The field is
     * an Integer, so it can also be null.
     */
    public static final int TIME_DURATION_BEGIN_TIME_END_TIME = 0;
    public static final int TIME_DURATION_IN_MINUTES = 1;
    public static final int TIME_DURATION_NONE = 2;

    private boolean evvSupportingDocument;
    private boolean canCreateIspData;
    private boolean changeableServiceProvider;
    private Integer timeDurationFormat;
    private Boolean showTelehealth;

    public Integer getTimeDurationFormat() {
        return timeDurationFormat;
    }

    public boolean isChangeableServiceProvider() {
        return changeableServiceProvider;
    }

    public boolean isEvvSupportingDocument() {
        return evvSupportingDocument;
    }

    public boolean canCreateIspData() {
        return canCreateIspData;
    }

    /**
     * Boxed Boolean that may be null, so unboxing it without a check throws NullPointerException.
     */
    public Boolean isShowTelehealth() {
        return showTelehealth;
    }

    /**
     * Filtering matches on the inherited program name, so a null name yields null filter text.
     */
    @Override
    public String getFilterableText() {
        return getName();
    }
}
