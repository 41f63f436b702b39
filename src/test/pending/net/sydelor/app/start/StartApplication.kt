package net.sydelor.app.start

import com.google.firebase.FirebaseApp
import net.sydelor.app.application.MainApplication

/**
 * The app as the start builds it, with Firebase started first: on a device the manifest's
 * FirebaseInitProvider does that before Application.onCreate, but Robolectric creates no content
 * provider. The project values come from res/values/firebase.xml.
 */
class StartApplication : MainApplication() {

    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
