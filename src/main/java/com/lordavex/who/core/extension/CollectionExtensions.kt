/*
 * Removes every element matching a predicate through the iterator, returning true if any was
 * removed and false for empty input.
 */
package com.lordavex.who.core.extension

inline fun <T> MutableCollection<T>.removeMatching(predicate: (T) -> Boolean): Boolean {
    var removed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        val next = iterator.next()
        if (predicate(next)) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}
