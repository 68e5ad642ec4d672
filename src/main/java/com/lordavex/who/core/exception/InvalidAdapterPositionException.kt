/*
 * Exception whose message pairs the rejected adapter position with the list size, e.g. 5 for size
 * 3.
 */
package com.lordavex.who.core.exception

class InvalidAdapterPositionException(position: Int, listSize: Int) :
    Exception("Invalid adapter position: $position for list size: $listSize")
