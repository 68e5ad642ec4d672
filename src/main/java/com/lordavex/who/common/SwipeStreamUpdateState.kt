/*
 * Sealed set of update events for a swiped stream list: add or remove items, jump to an index, or
 * replace a finished stream in place.
 */
package com.lordavex.who.common

import com.lordavex.who.stream.model.APILivestreamBriefData

sealed class SwipeStreamUpdateState {
    /**
     * Items are untyped List<*>, so receivers must check or cast each element.
     */
    data class StreamAdd(val streamsToBeAdded: List<*>) : SwipeStreamUpdateState()
    data class StreamRemove(val streamsBeDeleted: List<*>) : SwipeStreamUpdateState()
    data class StreamMoveToIndex(val index: Int) : SwipeStreamUpdateState()
    data class StreamReplace(val finishedStream: APILivestreamBriefData, val newStream: APILivestreamBriefData, val replacedIndex: Int) : SwipeStreamUpdateState()
}
