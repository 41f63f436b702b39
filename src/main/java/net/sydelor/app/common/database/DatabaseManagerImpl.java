/*
 * A DatabaseManager that does no data access. Each operation writes a debug log line and a
 * crash-report breadcrumb naming the operation and the class name from param, and never calls
 * dbResult. RealmDatabaseManager calls these methods as super calls to keep this logging.
 */
package net.sydelor.app.common.database;

import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;

public class DatabaseManagerImpl implements DatabaseManager {

    private static final Logger log = Logger.getLogger(DatabaseManagerImpl.class);

    @Override
    public void fetch(DbParam param, DbResult dbResult) {
        log.debug("fetch()");
        // param must be non-null, because getDbClassName is called on it without a check.
        CrashReportUtils.log("FETCH " + param.getDbClassName());
    }

    @Override
    public void fetchAll(DbParam param, DbResult dbResult) {
        log.debug("fetchAll()");
        CrashReportUtils.log("FETCH_ALL " + param.getDbClassName());
    }

    @Override
    public void insert(DbParam param, DbResult dbResult) {
        log.debug("insert()");
        CrashReportUtils.log("INSERT " + param.getDbClassName());
    }

    @Override
    public void update(DbParam param, DbResult dbResult) {
        log.debug("update()");
        CrashReportUtils.log("UPDATE " + param.getDbClassName());
    }

    @Override
    public void delete(DbParam param, DbResult dbResult) {
        log.debug("delete()");
        CrashReportUtils.log("DELETE " + param.getDbClassName());
    }

    @Override
    public int getItemCount(DbParam param) {
        log.debug("getItemCount()");
        CrashReportUtils.log("ITEM_COUNT " + param.getDbClassName());
        // Always zero here; RealmDatabaseManager ignores this value and computes its own count.
        return 0;
    }
}
