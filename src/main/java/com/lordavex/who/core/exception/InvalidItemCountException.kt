/*
 * Exception whose message is only the rejected count, e.g. "itemCount: -1".
 */
package com.lordavex.who.core.exception

class InvalidItemCountException(itemCount: Int) : Exception(
    "itemCount: $itemCount"
)
