/*
 * Indexes list elements by id; null elements and null ids are skipped, and later duplicates
 * replace earlier ones.
 */
package com.lordavex.who.domain.algorithms

inline fun <T> List<T>?.indexById(
    getId: T.() -> String?,
): HashMap<String, Pair<Int, T>> {
    return HashMap<String, Pair<Int, T>>().apply {
        // A null receiver returns an empty map. For example, ids a, b, a map a to index 2.
        this@indexById?.forEachIndexed { index, element ->
            element?.getId()?.let { id -> put(id, index to element) }
        }
    }
}
