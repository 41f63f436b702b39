package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.Mar

/**
 * A common interface for extending specific features to implementations depending on how the
 * data is processed for different API responses.
 */
interface MarResponse {
    /**
     * The MAR every response variant is scoped to.
     */
    val mar: Mar
}
