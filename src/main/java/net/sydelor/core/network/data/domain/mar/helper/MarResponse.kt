/*
 * Base response shape carrying one Mar; the other response interfaces extend it.
 */
package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.Mar

interface MarResponse {
    val mar: Mar
}
