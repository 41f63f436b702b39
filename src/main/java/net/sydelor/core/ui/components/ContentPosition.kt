/*
 * Two placement choices for content: START or END.
 */
package net.sydelor.core.ui.components

enum class ContentPosition {
    START,
    END
}
