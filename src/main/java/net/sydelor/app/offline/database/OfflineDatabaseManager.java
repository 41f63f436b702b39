/*
 * Declares the offline storage operations for config entries, the offline user, slots and slot
 * events. Counts and existence checks return their answer directly. Fetches, saves, updates and
 * most deletes take a DbResult that receives the outcome.
 */
package net.sydelor.app.offline.database;

import net.sydelor.app.common.database.DbResult;
import net.sydelor.app.offline.domain.OfflineConfig;
import net.sydelor.app.offline.domain.OfflineSlot;
import net.sydelor.app.offline.domain.OfflineSlotEvent;
import net.sydelor.app.offline.domain.OfflineUser;

/**
 * Each section in <b>offline database manager</b>
 *
 *  <ul>
 *      <li>Offline configuration</li>
 *      <li>Offline user</li>
 *      <li>Offline slot</li>
 *      <li>Offline slot event</li>
 *  </ul>
 *
 */
public interface OfflineDatabaseManager {

    int getOfflineUserItemCount();

    boolean isUserExist();

    void getOfflineConfig(String configKey, DbResult dbResult);

    void updateOfflineConfig(OfflineConfig config, DbResult dbResult);

    /**
     * This is the only operation without a DbResult, so callers get no outcome when they remove a
     * config entry.
     */
    void removeOfflineConfig(String configKey);

    void saveOfflineUser(OfflineUser object, DbResult dbResult);

    /**
     * There is no id parameter; the implementation shown looks up the user id stored in shared
     * preferences, as it does for slot and event queries.
     */
    void getOfflineUser(DbResult dbResult);

    void updateOfflineUserAttempt(OfflineUser object, DbResult dbResult);

    void removeOfflineUser(DbResult dbResult);

    int getOfflineSlotItemCount();

    void saveOfflineSlotEvent(OfflineSlotEvent object, DbResult dbResult);

    void getOfflineSlotEvents(DbResult dbResult);

    void clearOfflineSlotEvents(DbResult dbResult);

    int getOfflineSlotEventItemCount();

    void getOfflineSlots(DbResult dbResult);

    void saveOfflineSlot(OfflineSlot object, DbResult dbResult);

    void clearOfflineSlot(DbResult dbResult);

    void removeOfflineSlot(String id, DbResult dbResult);

    boolean isOfflineSlotExist(String id);
}
