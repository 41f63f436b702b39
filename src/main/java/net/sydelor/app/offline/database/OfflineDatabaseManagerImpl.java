package net.sydelor.app.offline.database;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.common.database.DatabaseManager;
import net.sydelor.app.common.database.DbParam;
import net.sydelor.app.common.database.DbResult;
import net.sydelor.app.offline.domain.OfflineConfig;
import net.sydelor.app.offline.domain.OfflineSlot;
import net.sydelor.app.offline.domain.OfflineSlotEvent;
import net.sydelor.app.offline.domain.OfflineUser;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.core.analytics.Logger;

/**
 * Each section has corresponding method to perform CRUD operation in <b>offline database</b>.
 * Offline configuration, offline slot, offline slot event and offline user operation can be done by this manager.
 *
 *
 * @see DatabaseManager
 * @see OfflineDatabaseManager
 *
 */
@Singleton
public class OfflineDatabaseManagerImpl implements OfflineDatabaseManager {
    private static final Logger log = Logger.getLogger(OfflineDatabaseManagerImpl.class);

    /**
     * Every operation builds a DbParam that holds the entity class, the filter values and, for
     * writes, the item, and then delegates it.
     */
    private DatabaseManager databaseManager;

    @Inject
    public OfflineDatabaseManagerImpl(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    /**
     * Get offline user counting
     *
     * @return count
     */
    @Override
    public int getOfflineUserItemCount() {
        log.debug("getOfflineUserItemCount()");

        // No filter is set, so this counts every stored offline user, unlike isUserExist().
        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);

        return databaseManager.getItemCount(dbParam);
    }

    /**
     * Check whether user is exist or not
     *
     * @return true when user is exist
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public boolean isUserExist() {
        log.debug("isUserExist()");

        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);
        // Scoped to the user id in shared preferences. Duplicate rows still give true, since any
        // count above zero counts as existing.
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        return databaseManager.getItemCount(dbParam) > 0;
    }

    /**
     * Retrieve the configuration from database
     *
     * @param configKey unique key is using for retrieve
     * @param dbResult  fetch result
     */
    @Override
    public void getOfflineConfig(String configKey, DbResult dbResult) {
        log.debug("getOfflineConfig()");

        DbParam<OfflineConfig> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineConfig.class);
        dbParam.put("key", configKey);

        databaseManager.fetch(dbParam, dbResult);
    }

    /**
     * Update the offline configuration stored under the same key in database.
     *
     * @param offlineConfig configuration to store, its key is used for lookup
     * @param dbResult      update result
     * @see #removeOfflineConfig(String)
     */
    @Override
    public void updateOfflineConfig(OfflineConfig offlineConfig, DbResult dbResult) {
        log.debug("updateOfflineConfig()");

        DbParam<OfflineConfig> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineConfig.class);
        // The config's own key is used both as the filter and inside the stored item.
        dbParam.put("key", offlineConfig.getKey());
        dbParam.setItem(offlineConfig);

        databaseManager.update(dbParam, dbResult);
    }

    /**
     * Remove the offline configuration from database.
     *
     * @param offlineConfigKey key value is using for remove configuration
     */
    @Override
    public void removeOfflineConfig(String offlineConfigKey) {
        log.debug("removeOfflineConfig()");

        DbParam<OfflineConfig> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineConfig.class);
        dbParam.put("key", offlineConfigKey);

        // Passes null as the result, so the delete outcome is not reported.
        databaseManager.delete(dbParam, null);
    }

    /**
     * Save offline user in database
     *
     * <p>The failed attempt of the user is reset to <b>zero</b> before saving.</p>
     *
     * @param offlineUser offline user, is using for save
     * @param dbResult    save result
     * @see DatabaseManager#update(DbParam, DbResult)
     */
    @Override
    public void saveOfflineUser(OfflineUser offlineUser, DbResult dbResult) {
        log.debug("saveOfflineUser()");

        // This changes the caller's object. Saving an existing user also resets its failed-attempt
        // count to 0.
        offlineUser.setFailedAttempts(0);

        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);
        // No filter is set here. Which row gets written depends on DatabaseManager and the item
        // itself.
        dbParam.setItem(offlineUser);

        databaseManager.update(dbParam, dbResult);
    }

    /**
     * Retrieve the offline user whose id is stored in preference.
     *
     * @param dbResult fetch result
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public void getOfflineUser(DbResult dbResult) {
        log.debug("getOfflineUser()");

        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        databaseManager.fetch(dbParam, dbResult);
    }

    /**
     * Update the offline user failed attempt.
     *
     * @param offlineUser offline user, is using for update
     * @param dbResult    update result
     * @see DatabaseManager#update(DbParam, DbResult)
     */
    @Override
    public void updateOfflineUserAttempt(OfflineUser offlineUser, DbResult dbResult) {
        log.debug("updateOfflineUserAttempt()");

        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);
        // The filter uses the id stored in preferences, not any id carried by the passed user.
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());
        dbParam.setItem(offlineUser);

        databaseManager.update(dbParam, dbResult);
    }

    /**
     * Remove the offline user whose id is stored in preference.
     *
     * @param dbResult deletion result
     */
    @Override
    public void removeOfflineUser(DbResult dbResult) {
        log.debug("removeOfflineUser()");

        DbParam<OfflineUser> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineUser.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        databaseManager.delete(dbParam, dbResult);
    }

    /**
     * Offline slot will be counted by offline user
     *
     * @return count
     * @see OfflineSlot
     */
    @Override
    public int getOfflineSlotItemCount() {
        log.debug("getOfflineSlotItemCount()");

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        return databaseManager.getItemCount(dbParam);
    }

    /**
     * Save offline slot event in database, linked to the stored offline user.
     *
     * @param offlineSlotEvent offline slot event object
     * @param dbResult         insertion result
     * @see DatabaseManager#insert(DbParam, DbResult)
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public void saveOfflineSlotEvent(OfflineSlotEvent offlineSlotEvent, DbResult dbResult) {
        log.debug("saveOfflineSlotEvent()");

        // This overwrites whatever user id the event already had with the stored one, changing the
        // caller's object.
        offlineSlotEvent.setOfflineUserId(OfflineUtils.getOfflineUserIdFromSharedPreference());

        DbParam<OfflineSlotEvent> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlotEvent.class);
        dbParam.setItem(offlineSlotEvent);

        databaseManager.insert(dbParam, dbResult);
    }

    /**
     * Retrieve offline slot events of the stored offline user from database.
     *
     * @param dbResult fetch result
     * @see DatabaseManager#fetchAll(DbParam, DbResult)
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public void getOfflineSlotEvents(DbResult dbResult) {
        log.debug("getOfflineSlotEvents()");

        DbParam<OfflineSlotEvent> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlotEvent.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        // Uses fetchAll because a user can have several events. Single-row lookups use fetch.
        databaseManager.fetchAll(dbParam, dbResult);
    }

    /**
     * Delete offline slot events from database of stored offline user.
     *
     * @param dbResult deletion result
     * @see DatabaseManager#delete(DbParam, DbResult)
     */
    @Override
    public void clearOfflineSlotEvents(DbResult dbResult) {
        log.debug("clearOfflineSlotEvents()");

        DbParam<OfflineSlotEvent> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlotEvent.class);
        // Only the stored user's events are deleted. Events of other offline users remain.
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        databaseManager.delete(dbParam, dbResult);
    }

    /**
     * Retrieve offline user related slot event count from database.
     *
     * @return count
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public int getOfflineSlotEventItemCount() {
        log.debug("getOfflineSlotEventItemCount()");

        DbParam<OfflineSlotEvent> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlotEvent.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        return databaseManager.getItemCount(dbParam);
    }

    /**
     * Used to retrieve the list of offline slot
     *
     * @param dbResult fetch result
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public void getOfflineSlots(DbResult dbResult) {
        log.debug("getOfflineSlots()");

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        databaseManager.fetchAll(dbParam, dbResult);
    }

    /**
     * Save offline slot in database, linked to the stored offline user.
     *
     * @param offlineSlot offline slot object
     * @param dbResult    insertion result
     * @see DatabaseManager#insert(DbParam, DbResult)
     * @see OfflineUtils#getOfflineUserIdFromSharedPreference()
     */
    @Override
    public void saveOfflineSlot(OfflineSlot offlineSlot, DbResult dbResult) {
        log.debug("saveOfflineSlot()");

        // Like saveOfflineSlotEvent, this ties the slot to the stored user and changes the passed
        // object.
        offlineSlot.setOfflineUserId(OfflineUtils.getOfflineUserIdFromSharedPreference());

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.setItem(offlineSlot);

        databaseManager.insert(dbParam, dbResult);
    }

    /**
     * Clear the offline slots of the stored offline user from database.
     *
     * @param dbResult deletion result
     */
    @Override
    public void clearOfflineSlot(DbResult dbResult) {
        log.debug("clearOfflineSlot()");

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        databaseManager.delete(dbParam, dbResult);
    }

    /**
     * Delete the slot of the stored offline user from offline database
     *
     * @param slotId   offline slot id
     * @param dbResult deletion result
     */
    @Override
    public void removeOfflineSlot(String slotId, DbResult dbResult) {
        log.debug("removeOfflineSlot");

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());
        // Both filters apply, so a slot id belonging to another user is left untouched.
        dbParam.put("slotId", slotId);

        databaseManager.delete(dbParam, dbResult);
    }

    /**
     * Used to check whether slot is exist or not
     *
     * @param offlineSlotId offline slot id
     * @return true for exist
     * @see DatabaseManager#getItemCount(DbParam)
     */
    @Override
    public boolean isOfflineSlotExist(String offlineSlotId) {
        log.debug("isOfflineSlotExist()");

        DbParam<OfflineSlot> dbParam = new DbParam<>();
        dbParam.setDbClass(OfflineSlot.class);
        dbParam.put("slotId", offlineSlotId);
        // A slot saved under a different user id reports as not existing here.
        dbParam.put("offlineUserId", OfflineUtils.getOfflineUserIdFromSharedPreference());

        return databaseManager.getItemCount(dbParam) > 0;
    }
}
