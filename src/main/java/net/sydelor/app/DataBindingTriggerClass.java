/*
 * An empty public class that declares no fields or methods.
 */
package net.sydelor.app;

public class DataBindingTriggerClass {
}
