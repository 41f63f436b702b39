/*
 * Wraps navigator calls so each call runs only while the given lifecycle owner is resumed, and is
 * dropped without effect at any other time.
 */
package net.sydelor.timetracking.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

fun DestinationsNavigator.navigateOnce(
    lifecycleOwner: LifecycleOwner,
    direction: Direction,
    onlyIfResumed: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    // This lifecycle check is separate from onlyIfResumed, which is passed on unchanged to
    // navigate.
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigate(direction, onlyIfResumed, builder)
    }
}

fun DestinationsNavigator.navigateUpOnce(lifecycleOwner: LifecycleOwner) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateUp()
    }
}

@Suppress("UNUSED")
fun <R> ResultBackNavigator<R>.navigateBackOnce(
    lifecycleOwner: LifecycleOwner,
    result: R,
    onlyIfResumed: Boolean = false
) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateBack(result, onlyIfResumed)
    }
}

fun <R> ResultBackNavigator<R>.navigateBackOnce(lifecycleOwner: LifecycleOwner) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateBack()
    }
}

/**
 * RESUMED is the highest lifecycle state, so isAtLeast(RESUMED) is true only while the owner is
 * exactly resumed. Once the owner is paused, stopped or destroyed, every wrapper above does
 * nothing.
 */
private fun LifecycleOwner.isAtLeastInResumedState(): Boolean {
    return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
