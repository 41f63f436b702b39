/*
 * Checks that BaseViewModel's loadingState stays true while any block started through
 * viewModelScopeWithLoadingIndicator is still running, and turns false only after the last one
 * ends, even when another block was cancelled. Every emitted value is collected into a list and
 * the latest one is asserted after the main looper is idled.
 */
package net.sydelor.app.common.viewmodel

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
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
    fun loadingStateStaysOnUntilTheLastBlockEndsAlsoWhenOneIsCancelled() {
        val contextProvider = CoroutineContextProvider()
        val viewModel = BaseViewModel(contextProvider)
        val states = mutableListOf<Boolean>()
        viewModel.loadingState.observeForever { states += it }
        val firstMayEnd = CompletableDeferred<Unit>()

        viewModel.viewModelScopeWithLoadingIndicator(contextProvider.main) { firstMayEnd.await() }
        // This block awaits a deferred that nothing completes, so it can only end through the
        // cancel below.
        val second = viewModel.viewModelScopeWithLoadingIndicator(contextProvider.main) { CompletableDeferred<Unit>().await() }
        // The blocks are dispatched on the main context, so they start only once the main looper's
        // queued work runs.
        idle()
        assertEquals(true, states.last())

        // The first block is still suspended here, so the state must stay true after this
        // cancellation.
        second.cancel()
        idle()
        assertEquals(true, states.last())

        firstMayEnd.complete(Unit)
        idle()
        assertEquals(false, states.last())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
