/*
 * Extension helpers that run a navigation action only when the given LifecycleOwner is at least
 * RESUMED, so calls fired from a screen that is pausing or already stopped do nothing. Each one
 * wraps a single DestinationsNavigator or ResultBackNavigator call behind the same private state
 * check.
 */
package net.sydelor.core.navigation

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
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    // This check is separate from onlyIfResumed, which is still forwarded, so the navigator's own
    // resumed check can apply on top of this one.
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigate(direction, onlyIfResumed, builder)
    }
}

fun DestinationsNavigator.navigateUpOnce(
    lifecycleOwner: LifecycleOwner
) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateUp()
    }
}

fun DestinationsNavigator.popBackStackOnce(
    lifecycleOwner: LifecycleOwner,
    route: String,
    inclusive: Boolean,
    saveState: Boolean = false
) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        popBackStack(route, inclusive, saveState)
    }
}

fun <R> ResultBackNavigator<R>.navigateBackOnce(
    lifecycleOwner: LifecycleOwner,
    result: R,
    onlyIfResumed: Boolean = false
) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateBack(result, onlyIfResumed)
    }
}

fun <R> ResultBackNavigator<R>.navigateBackOnce(
    lifecycleOwner: LifecycleOwner
) {
    if (lifecycleOwner.isAtLeastInResumedState()) {
        navigateBack()
    }
}

/**
 * RESUMED is the highest lifecycle state, so isAtLeast here is true only when the owner is exactly
 * resumed.
 */
private fun LifecycleOwner.isAtLeastInResumedState() =
    lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
