/*
 * Declares a file-private integer constant set to minus one.
 */
package net.sydelor.core.network.data.dto.mar

private const val UNSPECIFIED_TIME_INT = -1
