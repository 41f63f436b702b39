package net.sydelor.app.common.viewmodel

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    @Test
    fun loadingStateStaysOnUntilTheLastBlockEndsAlsoWhenOneIsCancelled() = runBlocking {
        val viewModel = BaseViewModel(CoroutineContextProvider())
        val states = mutableListOf<Boolean>()
        viewModel.loadingState.observeForever { states += it }
        val firstMayEnd = CompletableDeferred<Unit>()

        val first = viewModel.viewModelScopeWithLoadingIndicator(Dispatchers.IO) { firstMayEnd.await() }
        val second = viewModel.viewModelScopeWithLoadingIndicator(Dispatchers.IO) { CompletableDeferred<Unit>().await() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, states.last())

        second.cancel()
        second.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, states.last())

        firstMayEnd.complete(Unit)
        first.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, states.last())
    }
}
