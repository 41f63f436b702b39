/*
 * Reified wrappers that turn type parameters into Class objects, so destination code can get a
 * result navigator or recipient without passing classes, using the scope's own destination and
 * back stack entry.
 */
package com.ramcosta.composedestinations.scope

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec

@Composable
public inline fun <reified R> NavGraphBuilderDestinationScope<*>.resultBackNavigator(
    navController: NavController
): ResultBackNavigator<R> {
    // Reification is what makes R::class.java legal here; the scope supplies destination and
    // navBackStackEntry.
    return resultBackNavigator(destination, R::class.java, navController, navBackStackEntry)
}

@Composable
public inline fun <reified D : DestinationSpec<*>, reified R> NavGraphBuilderDestinationScope<*>.resultRecipient(): ResultRecipient<D, R> {
    return resultRecipient(navBackStackEntry, D::class.java, R::class.java)
}
