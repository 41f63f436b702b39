package net.sydelor.core.navigation

import com.ramcosta.composedestinations.annotation.NavGraph

/**
 * The graph of screens reached only from inside a module (not linked from outside).
 */
@NavGraph
annotation class PrivateGraph(
    val start: Boolean = false
)
