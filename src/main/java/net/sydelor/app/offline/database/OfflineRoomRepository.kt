/*
 * Extends OfflineRepository without adding any members of its own.
 */
package net.sydelor.app.offline.database

interface OfflineRoomRepository : OfflineRepository
