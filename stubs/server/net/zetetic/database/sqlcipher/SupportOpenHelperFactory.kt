/*
 * Stand-in for SQLCipher's open-helper factory, on the test classpath only (it comes before the
 * library's own class there). SQLCipher's native library can't load on the JVM that Robolectric
 * runs on, so the Room database of the offline EVV store opens through the framework's SQLite.
 * The key is still made and handed over by the app (DBEncryptionHelper), but it isn't used here.
 * The app itself keeps the real, encrypting factory.
 */
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

@Suppress("unused")
class SupportOpenHelperFactory(private val password: ByteArray?) : SupportSQLiteOpenHelper.Factory {

    private val delegate = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(configuration)
}
