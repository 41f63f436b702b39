package net.sydelor.core.ui.theme

import androidx.compose.material3.Typography

/**
 * The app's text styles: Material 3's defaults.
 */
val typography = Typography()
