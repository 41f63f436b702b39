/*
 * Methods the sheet reports. NONE also results when no option is checked.
 */
package net.sydelor.app.scheduling.bottomsheet

enum class VerificationMethod {
    SIGNATURE,
    VOICE,
    NONE
}
