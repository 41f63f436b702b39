/*
 * Declares the data operations: five take a DbResult to receive their outcome, and getItemCount
 * returns a count directly.
 */
package net.sydelor.app.common.database;

public interface DatabaseManager {
    void fetch(DbParam param, DbResult dbResult);

    void fetchAll(DbParam param, DbResult dbResult);

    void insert(DbParam param, DbResult dbResult);

    void update(DbParam param, DbResult dbResult);

    void delete(DbParam param, DbResult dbResult);

    int getItemCount(DbParam param);
}
