/*
 * Pairs an option list with its request identifier in a bundle.
 */
package net.sydelor.core.network.data.dto.common

fun List<OptionItem>.toListBundle(requestIdentifier: String) = OptionListBundle(this, requestIdentifier)
