/*
 * Supplies one shared set of root navigation graph animations, created lazily on first access.
 * Forward navigation slides the new screen in and the old one out toward the left. Popping back
 * slides both toward the right.
 */
package net.sydelor.core.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations

object ScreenTransitionAnimation {
    val slidingInOut by lazy {
        // All four transitions use a 500 ms tween, so push and pop take equally long; change them
        // together to keep that symmetry.
        RootNavGraphDefaultAnimations(
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 500),
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 500),
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 500),
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 500),
                )
            }
        )
    }
}
