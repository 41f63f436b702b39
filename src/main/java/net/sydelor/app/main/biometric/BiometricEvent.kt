package net.sydelor.app.main.biometric

/**
 * Analytics events of the biometric login setup.
 */
enum class BiometricEvent {
    BIOMETRIC_ENABLED_FAILED,
    BIOMETRIC_ENABLE_SUCCEEDED,
    BIOMETRIC_DISABLE_SUCCEEDED,
    REQUEST_TO_ENABLE_BIOMETRIC,
}
