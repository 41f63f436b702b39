/*
 * Does fuzzy string matching based on edit distance. isCloseMatch either compares whole strings
 * or, with splitWords, compares each space-separated target word with the same-length prefix of
 * source.
 */
package net.sydelor.core.common.search

object SearchUtils {

    fun isCloseMatch(source: String, target: String, maxDistance: Int = 2, splitWords: Boolean = false): Boolean {
        return if (splitWords) hasCloseMatch(source, target.split(" "), maxDistance)
        else closeMatch(source, target) <= maxDistance
    }

    private fun hasCloseMatch(source: String, target: List<String>, maxDistance: Int): Boolean {
        if (target.isEmpty()) return false

        target.forEach {
            // For example, with source "Jonathan" and target "Jon Smith", the word "Jon" is
            // compared with "Jon" at distance 0, so the method returns true at once.
            val sourceNameSubstring = source.take(it.length)
            if (closeMatch(sourceNameSubstring, it) <= maxDistance) {
                return true
            }
        }

        return false
    }

    /**
     * Computes a case-sensitive Levenshtein distance: dp[i][j] holds the edits needed to turn the
     * first i chars of source into the first j chars of target, so "kitten" to "sitting" gives 3.
     */
    fun closeMatch(source: String, target: String): Int {
        val dp = Array(source.length + 1) { IntArray(target.length + 1) }

        for (i in 0..source.length) {
            dp[i][0] = i
        }

        for (j in 0..target.length) {
            dp[0][j] = j
        }

        for (i in 1..source.length) {
            for (j in 1..target.length) {
                dp[i][j] = if (source[i - 1] == target[j - 1]) {
                    dp[i - 1][j - 1]
                } else {
                    1 + minOf(dp[i - 1][j], minOf(dp[i][j - 1], dp[i - 1][j - 1]))
                }
            }
        }

        return dp[source.length][target.length]
    }
}
