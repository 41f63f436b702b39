/*
 * Shows a developer screen for viewing and overriding the server context URLs, for clearing the
 * cache, the Room database or all app data, and for reading build details. onCreate applies the
 * theme, inflates the layout and calls init, which binds the four lateinit URL fields. Only after
 * that can setupTextAndHint fill those fields from UrlResolver. Menu item 110 calls
 * saveAndSetContextURL, which checks each field with getValidUrl, writes the results into
 * UrlResolver's shared preferences and closes the screen.
 */
package net.sydelor.app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import java.util.Date
import java.util.zip.ZipFile
import net.sydelor.app.R
import net.sydelor.app.common.activity.SydelorBaseActivity
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.db.room.AppDatabase
import net.sydelor.core.network.helper.UrlResolver

class AppInformationActivity : SydelorBaseActivity() {
    private lateinit var edtUrlContextUsa: EditText
    private lateinit var edtUrlContextCanada: EditText
    private lateinit var edtUrlContextGlobal: EditText
    private lateinit var edtUrlContextLoginNotice: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so it is in place when the
        // base class runs and the layout is inflated.
        ThemeUtils.setApplicableAppTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_information)
        // init must run before setupTextAndHint and before any save, because it assigns the
        // lateinit fields; reading them earlier throws UninitializedPropertyAccessException.
        init()
        setupTextAndHint()
        bindAppDetailsView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // 110 is the save menu item
        MenuHelper.addSimpleMenuItems(
                intArrayOf(110), menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This matches the id added in onCreateOptionsMenu; super is still called afterwards for
        // every item.
        if (item.itemId == 110) {
            saveAndSetContextURL()
        }
        return super.onOptionsItemSelected(item)
    }

    fun saveAndSetContextURL() {
        val sharedPreferences = UrlResolver.getSharedPreference()
        val editor = sharedPreferences.edit()
        editor.putString("sydelor_base_url_usa",
                getValidUrl(edtUrlContextUsa.text.toString().trim { it <= ' ' }, "https://secure.usa-context.example/"))
        editor.putString("sydelor_base_url_canada",
                getValidUrl(edtUrlContextCanada.text.toString().trim { it <= ' ' }, "https://secure.canada-context.example/"))
        editor.putString("sydelor_base_url_global",
                getValidUrl(edtUrlContextGlobal.text.toString().trim { it <= ' ' }, "https://secure.global-context.example/"))
        editor.putString("sydelor_login_notice_url",
                getValidUrl(edtUrlContextLoginNotice.text.toString().trim { it <= ' ' },
                        "https://www.login-notice.example/androidmobilelogininfo/"))
        // apply() stores the four values in a single edit, and finish() runs whether or not any
        // field fell back to its default.
        editor.apply()
        finish()
    }

    private fun getBuildTime(): String {
        return try {
            val ai = packageManager.getApplicationInfo(packageName, 0)
            // The build time is taken from the modification time of the classes.dex entry inside
            // the installed APK, and use closes the zip afterwards.
            val time = ZipFile(ai.sourceDir).use { zf ->
                val ze = zf.getEntry("classes.dex")
                ze.time
            }
            DateTimeUtils.getSimpleDateFormat("MM/dd/yyyy hh:mm a (ZZZZ)").format(Date(time))
        } catch (e: Exception) {
            log.error("Exception in getBuildTime() method", e)
            "Not available!"
        }
    }

    private fun init() {
        edtUrlContextUsa = findViewById(R.id.context_url_usa)
        edtUrlContextCanada = findViewById(R.id.context_url_canada)
        edtUrlContextGlobal = findViewById(R.id.context_url_global)
        edtUrlContextLoginNotice = findViewById(R.id.context_login_notice_url)
        val btnShowcase: AppCompatButton = findViewById(R.id.ui_showcase)
        btnShowcase.visibility = View.VISIBLE
        // The showcase screen is started by its class name as a string, so if that class cannot be
        // started, the exception ends up in the catch and a toast appears.
        btnShowcase.setOnClickListener {
            try {
                val intent = Intent()
                intent.setClassName(this, "net.sydelor.core.ui.showcase.ShowcaseActivity")
                startActivity(intent)
            } catch (e: Exception) {
                log.error("Failed to launch ShowcaseActivity", e)
                Toast.makeText(this, "ShowcaseActivity not found", Toast.LENGTH_SHORT).show()
            }
        }

        val clearCache: AppCompatButton = findViewById(R.id.clearCache)
        val clearDatabase: AppCompatButton = findViewById(R.id.clearDatabase)
        val clearAppData: AppCompatButton = findViewById(R.id.clearAppdata)

        clearCache.setOnClickListener {
            val cacheDir = applicationContext.cacheDir
            // Deletes the app's whole cache directory, including the directory itself.
            cacheDir.deleteRecursively()

            Toast.makeText(
                applicationContext,
                "Cache Cleared",
                Toast.LENGTH_SHORT
            ).show()
        }

        clearDatabase.setOnClickListener {
            AppDatabase.getDatabase(applicationContext).clearAllTables()

            Toast.makeText(
                applicationContext,
                "Database Cleared",
                Toast.LENGTH_SHORT
            ).show()
        }

        clearAppData.setOnClickListener {
            // The qualified this calls this activity's private clearAppData; the toast is
            // requested once that call returns.
            this@AppInformationActivity.clearAppData()
            Toast.makeText(
                applicationContext,
                "App Data Cleared",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupTextAndHint() {
        // Each field gets the current value as both its text and its hint, so the value stays
        // visible as a hint after the user empties the field.
        setTextAndHint(edtUrlContextUsa, UrlResolver.getBaseUrlUsa())
        setTextAndHint(edtUrlContextCanada, UrlResolver.getBaseUrlCanada())
        setTextAndHint(edtUrlContextGlobal, UrlResolver.getBaseUrlGlobal())
        setTextAndHint(edtUrlContextLoginNotice, UrlResolver.getUrlForLoginNoticeFromPrefs())
    }

    private fun bindAppDetailsView() {
        val txtAppDetails: TextView = findViewById(R.id.app_detail_info)
        // Version name, code and crash flag are fixed text; only the build time is computed.
        val appDetails = """
            App Version Name = 26.6.0
            App Version Code = 118
            App Build Time = ${getBuildTime()}
            Crash Report Enabled = true
            """.trimIndent()
        txtAppDetails.text = appDetails
    }

    private fun getValidUrl(contextUrlFromEditText: String, defaultUrl: String): String {
        if (!StringUtils.isEmpty(contextUrlFromEditText) && contextUrlFromEditText.startsWith("http")
               && contextUrlFromEditText.endsWith("/")) {
            if (contextUrlFromEditText != defaultUrl) {
                Toast.makeText(applicationContext, "Saving Context URL", Toast.LENGTH_SHORT).show()
            }
            return contextUrlFromEditText
        } else {
            Toast.makeText(applicationContext, "URL not valid. Setting default URL", Toast.LENGTH_LONG).show()
        }
        return defaultUrl
    }

    private fun setTextAndHint(editText: EditText, text: String?) {
        editText.hint = text
        // The text may be null, for example when no URL is stored.
        editText.setText(text)
    }

    private fun clearAppData() {
        try {
            (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * A single logger is shared by all instances and used by getBuildTime and the showcase
         * launcher.
         */
        private val log: Logger = Logger.getLogger(AppInformationActivity::class.java)
    }
}
