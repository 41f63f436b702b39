/*
 * Loads a client's medical contacts, allergies and diagnoses through their three view models, all
 * sharing one repository and one CoroutineContextProvider. The repository is assembled by hand
 * here, after sign-in, from NetworkModule's OkHttp builder, Retrofit and MAR API, all on one
 * ThHttpClient. Each view model is asked for client 101, and its LiveData is read with
 * awaitSuccess, which runs the main looper until a value arrives.
 */
package net.sydelor.app.mar.ui.client

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.client.details.allergis.ClientAllergiesViewModel
import net.sydelor.app.mar.ui.client.details.contacts.MedicalContactsViewModel
import net.sydelor.app.mar.ui.client.details.diagnoses.MedicalDiagnosisViewModel
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.MarStandInSession
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The three tabs of MarClientDetailsActivity (medical contacts, allergies, diagnoses) load the
 * client's medical information through their view models from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarClientDetailsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Same polling as await, but check fails unless the value is a Result.Success, also when
     * nothing arrived within the 10 s and the value is still null.
     */
    private fun <T> LiveData<Result<T>>.awaitSuccess(): T {
        var value: Result<T>? = null
        observeForever { value = it }
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val result = value
        check(result is Result.Success) { "expected a success, got $result" }
        return result.value
    }

    @Test
    fun tabsShowTheClientsContactsAllergiesAndDiagnoses() {
        // Sign-in comes first, before the HTTP client and repository are built.
        MarStandInSession.signIn(app)
        // The same ThHttpClient feeds the OkHttp builder and providesMarApi.
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val repository = MarDataRepositoryImpl(MarRemoteDataSourceImpl(NetworkModule.providesMarApi(client, retrofit)))
        val contextProvider = CoroutineContextProvider()

        val contacts = MedicalContactsViewModel(contextProvider, repository)
        contacts.retrieveMedicalContacts(101)
        // single() also asserts that exactly one contact is returned; it throws on none or on
        // several.
        assertEquals("Maple Clinic", contacts.contactsDataState.awaitSuccess().single().organizationName)

        val allergies = ClientAllergiesViewModel(contextProvider, repository)
        allergies.retrieveAllergies(101)
        assertEquals("Penicillin", allergies.allergiesDataState.awaitSuccess().single().name)

        val diagnoses = MedicalDiagnosisViewModel(contextProvider, repository)
        diagnoses.retrieveMedicalDiagnoses(101)
        val diagnosis = diagnoses.diagnosesDataState.awaitSuccess().single()
        assertEquals("E11.9", diagnosis.diagnosisCode)
        // billable is compared with true through assertEquals, which also accepts a nullable
        // Boolean.
        assertEquals(true, diagnosis.billable)
    }
}
