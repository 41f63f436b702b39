/*
 * Holds shared composable lambdas for the rows of a color list: a theme header, one labeled
 * hex-code row per color role, and spacers between groups of related roles. Each val is set once
 * when the object initializes, so every caller gets the same lambda instance. All but the last
 * take a LazyItemScope receiver, so they can only be run as item content inside a lazy list.
 * Colors come from MaterialTheme.colorScheme at the moment each lambda composes, so the hex codes
 * follow whatever theme encloses the call site.
 */
package net.sydelor.core.ui.util

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.components.LabeledText
import net.sydelor.core.ui.theme.toHexCode

/**
 * Shared lazy list items that show each color role of the current color scheme as a hex code.
 */
internal object `ComposableSingletons$DynamicColorListKt` {
  /**
   * The header follows the system dark-mode setting through isSystemInDarkTheme, not
   * MaterialTheme.colorScheme, and recomposes when that setting changes.
   */
  internal val `lambda$502068841`: @Composable LazyItemScope.() -> Unit = {
    Text(if (isSystemInDarkTheme()) "Dark Theme Color Hex" else
        "Light Theme Color Hex")
  }

  /**
   * Each role row passes a literal label first and the role's color, turned into text by
   * toHexCode, second. The color is read from MaterialTheme.colorScheme only when this lambda
   * composes.
   */
  internal val `lambda$_812922656`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("primary",
        MaterialTheme.colorScheme.primary.toHexCode())
  }

  internal val `lambda$_1706857567`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("inversePrimary",
        MaterialTheme.colorScheme.inversePrimary.toHexCode())
  }

  internal val `lambda$1694174818`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("primaryContainer",
        MaterialTheme.colorScheme.primaryContainer.toHexCode())
  }

  internal val `lambda$800239907`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onPrimary",
        MaterialTheme.colorScheme.onPrimary.toHexCode())
  }

  internal val `lambda$_93695004`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onPrimaryContainer",
        MaterialTheme.colorScheme.onPrimaryContainer.toHexCode())
  }

  /**
   * The Spacer has no size of its own, so its height comes from the padding alone: 16dp on top
   * plus 16dp below gives a 32dp gap after the primary group.
   */
  internal val `lambda$_987629915`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  /**
   * The secondary group has four rows, one fewer than the primary group, because it has no inverse
   * role.
   */
  internal val `lambda$_1881564826`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("secondary",
        MaterialTheme.colorScheme.secondary.toHexCode())
  }

  internal val `lambda$1519467559`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("secondaryContainer",
        MaterialTheme.colorScheme.secondaryContainer.toHexCode())
  }

  internal val `lambda$625532648`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onSecondary",
        MaterialTheme.colorScheme.onSecondary.toHexCode())
  }

  internal val `lambda$_1148406878`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onSecondaryContainer",
        MaterialTheme.colorScheme.onSecondaryContainer.toHexCode())
  }

  /**
   * This gap closes the secondary group, using the same 16dp top and bottom padding as the first
   * spacer.
   */
  internal val `lambda$_2042341789`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  /**
   * The tertiary rows list their roles in the same order as the secondary rows.
   */
  internal val `lambda$1358690596`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("tertiary",
        MaterialTheme.colorScheme.tertiary.toHexCode())
  }

  internal val `lambda$464755685`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("tertiaryContainer",
        MaterialTheme.colorScheme.tertiaryContainer.toHexCode())
  }

  internal val `lambda$_429179226`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onTertiary",
        MaterialTheme.colorScheme.onTertiary.toHexCode())
  }

  internal val `lambda$_1323114137`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onTertiaryContainer",
        MaterialTheme.colorScheme.onTertiaryContainer.toHexCode())
  }

  /**
   * This gap separates the tertiary group from the background pair.
   */
  internal val `lambda$2077918248`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  /**
   * The label text is shown exactly as passed, including its capital letter, because LabeledText
   * receives the literal string.
   */
  internal val `lambda$1183983337`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("Background",
        MaterialTheme.colorScheme.background.toHexCode())
  }

  internal val `lambda$290048426`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onBackground",
        MaterialTheme.colorScheme.onBackground.toHexCode())
  }

  /**
   * This gap ends the background pair, ahead of the seven surface rows.
   */
  internal val `lambda$_603886485`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  internal val `lambda$1204381953`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("surface",
        MaterialTheme.colorScheme.surface.toHexCode())
  }

  internal val `lambda$310447042`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("inverseSurface",
        MaterialTheme.colorScheme.inverseSurface.toHexCode())
  }

  /**
   * surfaceTint sits inside the surface group, so it gets no separator of its own.
   */
  internal val `lambda$_583487869`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("surfaceTint",
        MaterialTheme.colorScheme.surfaceTint.toHexCode())
  }

  internal val `lambda$_1477422780`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("surfaceVariant",
        MaterialTheme.colorScheme.surfaceVariant.toHexCode())
  }

  internal val `lambda$1923609605`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onSurfaceVariant",
        MaterialTheme.colorScheme.onSurfaceVariant.toHexCode())
  }

  internal val `lambda$1029674694`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onSurface",
        MaterialTheme.colorScheme.onSurface.toHexCode())
  }

  internal val `lambda$135739783`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("inverseOnSurface",
        MaterialTheme.colorScheme.inverseOnSurface.toHexCode())
  }

  /**
   * This gap separates the surface group from the four error roles.
   */
  internal val `lambda$_758195128`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  /**
   * The error rows follow the role, container and on-role order used by the color groups above.
   */
  internal val `lambda$_1652130039`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("error",
        MaterialTheme.colorScheme.error.toHexCode())
  }

  internal val `lambda$1748902346`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("errorContainer",
        MaterialTheme.colorScheme.errorContainer.toHexCode())
  }

  internal val `lambda$_737796512`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onError",
        MaterialTheme.colorScheme.onError.toHexCode())
  }

  internal val `lambda$_1631731423`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("onErrorContainer",
        MaterialTheme.colorScheme.onErrorContainer.toHexCode())
  }

  /**
   * This gap ends the error group, ahead of the two outline rows.
   */
  internal val `lambda$1769300962`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  internal val `lambda$875366051`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("outline",
        MaterialTheme.colorScheme.outline.toHexCode())
  }

  internal val `lambda$_18568860`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("outlineVariant",
        MaterialTheme.colorScheme.outlineVariant.toHexCode())
  }

  /**
   * This is the last spacer, so scrim stands alone as the final group.
   */
  internal val `lambda$_912503771`: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(vertical = 16.dp)
    )
  }

  /**
   * No spacer follows scrim, so the list ends right after this row.
   */
  internal val `lambda$_1806438682`: @Composable LazyItemScope.() -> Unit = {
    LabeledText("scrim",
        MaterialTheme.colorScheme.scrim.toHexCode())
  }

  /**
   * This lambda has no LazyItemScope receiver, so it can be passed anywhere a plain composable
   * lambda is expected. It calls DynamicColorList with no arguments.
   */
  internal val `lambda$_477664607`: @Composable () -> Unit = {
    DynamicColorList()
  }
}
