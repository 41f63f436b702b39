package net.sydelor.app.start

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.sydelor.app.application.MainApplication

/**
 * The app as the start builds it, with Firebase started first: on a device the manifest's
 * FirebaseInitProvider does that before Application.onCreate, but Robolectric creates no content
 * provider. Firebase's own servers are outside, so the options are plain placeholders.
 */
class StartApplication : MainApplication() {

    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId("1:1000:android:0000000000000000")
                    .setProjectId("sydelor-standin")
                    .setApiKey("AIzaStandInKeyForTests000000000000000")
                    .build()
            )
        }
        super.onCreate()
    }
}
