/*
 * Defines a navigation argument type that carries a RepeatMode enum value through Compose
 * Destinations routes and bundles.
 */
package net.sydelor.videolibrary.ui.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

import io.dralevia.compose.video.RepeatMode

val repeatModeEnumNavType: DestinationsEnumNavType<RepeatMode> = DestinationsEnumNavType(
    enumType = RepeatMode::class.java
)
