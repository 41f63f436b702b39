/*
 * Declares the application-wide Dagger bindings: Android system services taken from the
 * Application, Firebase messaging and installation objects, and session, permission, preference
 * and location objects. It also binds the audio recorder and player implementations. All other
 * methods are @Singleton, so the component creates each once. The two audio bindings are unscoped
 * and produce a new object per injection. Context is bound to the Application itself, and several
 * providers here depend on that binding.
 */
package net.sydelor.app.common.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Provides;

import javax.inject.Singleton;

import net.sydelor.app.common.firebase.AppNotificationManager;
import net.sydelor.app.common.firebase.NotificationClient;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.FusedLocationServiceImpl;
import net.sydelor.app.common.service.LegacyLocationServiceImpl;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.UserSession;
import net.sydelor.app.util.media.voice.SydelorAudioPlayer;
import net.sydelor.app.util.media.voice.SydelorAudioRecorder;
import net.sydelor.app.util.media.voice.interfaces.AudioPlayer;
import net.sydelor.app.util.media.voice.interfaces.AudioRecorder;
import net.sydelor.core.preferences.SharedPrefsUtils;

@SuppressWarnings("unused")
@dagger.Module
abstract class AppModule {

    @Provides
    @Singleton
    static NotificationManager providesNotificationManager(Application app) {
        // getSystemService returns Object, so the cast is needed; a missing service is rejected by
        // the factory's null check.
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    static NotificationClient providesNotificationClient(AppNotificationManager appNotificationManager, FirebaseMessaging firebaseMessaging, FirebaseInstallations firebaseInstallations) {
        return new NotificationClient(appNotificationManager, firebaseMessaging, firebaseInstallations);
    }

    @Provides
    @Singleton
    static FirebaseMessaging providesFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    @Provides
    @Singleton
    static FirebaseInstallations providesFirebaseInstallations() {
        return FirebaseInstallations.getInstance();
    }

    @Provides
    @Singleton
    static UserSession providesUserSession(Context context) {
        return new UserSession(context);
    }

    @Provides
    @Singleton
    static LocationManager providesLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    static PermissionHandler providesPermissionHandler() {
        return new PermissionHandler();
    }

    /**
     * Unscoped, so every injection point gets its own recorder instance.
     */
    @Provides
    static AudioRecorder providesAudioRecorder() {
        return new SydelorAudioRecorder();
    }

    @Provides
    static AudioPlayer providesAudioPlayer() {
        return new SydelorAudioPlayer();
    }

    @Provides
    @Singleton
    static SharedPreferences providesSharedPreferences(SharedPrefsUtils sharedPrefsUtils) {
        return sharedPrefsUtils.getPreferences();
    }

    @Singleton
    @Provides
    static LocationService providesLocationService(Context context, LocationManager locationManager, CommonService commonService) {
        // The implementation is picked once, at first request. If Google Play services are
        // available, the fused implementation is used, which also takes the Context. Otherwise the
        // legacy one is built from only LocationManager and CommonService. Being a singleton, the
        // choice is not revisited if availability changes later.
        return LocationService.isGooglePlayServicesAvailable(context) ?
                new FusedLocationServiceImpl(context, locationManager, commonService) : new LegacyLocationServiceImpl(locationManager, commonService);
    }

    @Provides
    @Singleton
    static Context getContext(Application app) {
        return app;
    }
}
