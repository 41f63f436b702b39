/*
 * Declares the PIN hash, salt and version that OfflineUser copies between objects.
 */
package net.sydelor.core.db.model

import java.io.Serializable

interface Pin : Serializable {
    var pinHash: String?
    var pinSalt: String?
    var pinVersion: Int
}
