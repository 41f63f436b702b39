/*
 * Declares one entry point that injects dependencies into a TLogActivity.
 */
package net.sydelor.tlog;

public interface TLogActivity_GeneratedInjector {
    void injectTLogActivity(TLogActivity activity);
}
