/*
 * Three weighting choices for a labeled row: ONE_ONE, TWO_ONE and ONE_TWO.
 */
package net.sydelor.core.ui.components

enum class LabeledRowWeight {
    ONE_ONE,
    TWO_ONE,
    ONE_TWO
}
