package net.sydelor.app.scheduling

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class SchedulingJobsTest {

    @Test
    fun agenda() {
        val dashboard = SignIn.toDashboard()
        tap(dashboard, "Scheduling/EVV")
        val agenda = AppStart.next()
        println(AppStart.describe(agenda.window.decorView))
        val list = agenda.findViewById<androidx.recyclerview.widget.RecyclerView>(net.sydelor.app.R.id.recycler_view)
        simulateLocation()
        list.getChildAt(0).performClick()
        AppStart.settle(500)
        val record = AppStart.next()
        println(AppStart.describe(record.window.decorView))
        simulateLocation(); AppStart.settle(300)
        val f = net.sydelor.app.common.activity.SydelorSessionActivity::class.java.getDeclaredField("locationService"); f.isAccessible = true
        val ls = f.get(record) as net.sydelor.app.common.service.LocationService
        println("GEO: " + runCatching { Geocoder(record.applicationContext, Locale.US).getFromLocation(42.6501, -73.7548, 5) })
        println("LS: " + ls.javaClass + " " + ls.currentLocation + " " + shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER))
        record.findViewById<View>(net.sydelor.app.R.id.pre_check_in_layout_text).performClick()
        AppStart.settle(1000)
        dump()
        println("STARTED: " + shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity())
    }

    private fun dump() {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("=== dialog:\n" + AppStart.describe(it.window!!.decorView)) }
        (ShadowAlertDialog.getLatestAlertDialog())?.takeIf { it.isShowing }?.let { println("=== alert: " + shadowOf(it).message) }
    }

    @Before
    fun device() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val address = Address(Locale.US).apply {
            setAddressLine(0, "100 Main Street, Albany, NY 12207"); thoroughfare = "Main Street"; subThoroughfare = "100"
            locality = "Albany"; adminArea = "New York"; postalCode = "12207"; countryCode = "US"; countryName = "United States"
            latitude = 42.6501; longitude = -73.7548
        }
        DeviceGeocoder.addresses = listOf(address)
    }

    private fun simulateLocation() {
        val lm = ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 42.6501; longitude = -73.7548; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(lm).simulateLocation(location)
    }

    private fun tap(activity: Activity, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(activity.window.decorView) ?: error("no view shows \"$text\"")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppStart.settle(500)
    }
}
