/*
 * Upper bounds for ThTimePicker's pickers; an hour of MAX_HOUR forces the minute to 0.
 */
package net.sydelor.app.util.view

const val MAX_HOUR = 24

const val MAX_MINUTE = 59
