package net.sydelor.app.start

import com.google.firebase.FirebaseApp
import net.sydelor.app.application.MainApplication
import net.sydelor.standin.AndroidKeyStoreStandIn

/**
 * The app as the start builds it, with Firebase started first: on a device the manifest's
 * FirebaseInitProvider does that before Application.onCreate, but Robolectric creates no content
 * provider. The project values come from res/values/firebase.xml. The device's key store, which the
 * JVM lacks, is given by the in-memory stand-in. Retrofit hands its callbacks to the main thread
 * only when it finds itself on Android's VM ("Dalvik"), as the app's legacy handlers expect: it is
 * told so while its platform class loads. That class loads once per Robolectric sandbox, so the tests
 * that start the app name `instrumentedPackages = ["retrofit2"]` in their @Config: that gives them
 * their own sandbox, where this runs before any other use of Retrofit.
 */
class StartApplication : MainApplication() {

    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        super.onCreate()
    }
}
