/*
 * Integer codes that tell a date picker apart from a time picker.
 */
package net.sydelor.app.util;

public interface DateTimePickerType {

    int DATE_PICKER = 0;
    int TIME_PICKER = 1;

}
