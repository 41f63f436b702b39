/*
 * Lists the three data collection methods, each paired with a string resource id that serves as
 * its label.
 */
package net.sydelor.app.scheduling.domain;

import net.sydelor.app.R;

public enum DataCollectionMethod {
    GPS(R.string.gps),
    TELEHEALTH(R.string.telehealth),
    FVV(R.string.fvv);


    private int title;

    DataCollectionMethod(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
