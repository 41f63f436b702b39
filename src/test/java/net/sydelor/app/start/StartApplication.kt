package net.sydelor.app.start

import com.google.firebase.FirebaseApp
import net.sydelor.app.application.MainApplication
import net.sydelor.standin.AndroidKeyStoreStandIn

/**
 * The app as the start builds it, with Firebase started first: on a device the manifest's
 * FirebaseInitProvider does that before Application.onCreate, but Robolectric creates no content
 * provider. The project values come from res/values/firebase.xml. The device's key store, which the
 * JVM lacks, is given by the in-memory stand-in.
 */
class StartApplication : MainApplication() {

    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
