package io.dralevia.compose.video

import androidx.media3.common.Player

/**
 * Whether the player starts over when the media ends: never, the current item, or the whole list.
 */
enum class RepeatMode {
    NONE,
    ONE,
    ALL;

    fun toPlayerRepeatMode(): Int = when (this) {
        NONE -> Player.REPEAT_MODE_OFF
        ONE -> Player.REPEAT_MODE_ONE
        ALL -> Player.REPEAT_MODE_ALL
    }
}
