/*
 * A callback that receives an operation's outcome, as success or failure, as an untyped Object.
 */
package net.sydelor.app.common.database;

public interface DbResult {
    void onSuccess(Object result);

    void onFailure(Object result);
}
