/*
 * Keeps date separator items in a chat message list in step with the messages around them,
 * changing the passed ArrayList in place. Separators are ApiConversationDateMessage items whose
 * "data" entry is a formatRelativeDate label; insertDateSeparators seeds a whole list,
 * appendDateSeparatorIfNeeded handles one new message, and the other helpers strip or compare
 * separators.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.text.format.DateUtils
import com.lordavex.who.api.APIConversationMessage
import com.lordavex.who.api.ApiConversationDateMessage

object ConversationMessageListHelper {

    fun insertDateSeparators(context: Context, items: ArrayList<APIConversationMessage>) {
        if (items.isEmpty()) return
        // Keys are indices in the unchanged list, kept in insertion order and so ascending.
        val dateSeparators = mutableMapOf<Int, ApiConversationDateMessage>()
        if (items.first().timestamp.time > DateUtils.DAY_IN_MILLIS) {
            dateSeparators[0] =
                ApiConversationDateMessage(mapOf("data" to items.first().timestamp.formatRelativeDate(context)))
        }
        items.forEachIndexed { index, item ->
            if (index == 0) return@forEachIndexed
            val previousItemDate = items[index - 1].timestamp
            val currentItemDate = item.timestamp
            if (currentItemDate.isDifferentDay(previousItemDate)) {
                dateSeparators[index] =
                    ApiConversationDateMessage(mapOf("data" to items[index].timestamp.formatRelativeDate(context)))
            }
        }
        // Each insertion shifts later messages right, so offsetRaw counts the separators already
        // placed: days [D1, D1, D2] give keys 0 and 2, which are inserted at 0 and then at 3.
        var offsetRaw = 0
        for (index in dateSeparators.keys) {
            if (index + offsetRaw > items.lastIndex) {
                items.add(dateSeparators.getValue(index))
            } else {
                items.add(index + offsetRaw, dateSeparators.getValue(index))
            }
            offsetRaw += 1
        }
    }

    fun appendDateSeparatorIfNeeded(
        context: Context,
        items: ArrayList<APIConversationMessage>,
        newItem: APIConversationMessage
    ) {
        // newItem must already be the last element: it is compared with the item before it, and
        // any separator goes just ahead of it; a one-item list always gets one.
        val appendSeparator = when {
            items.size == 1 -> {
                true
            }
            items.size >= 2 -> {
                newItem.timestamp.isDifferentDay(items[items.lastIndex - 1].timestamp)
            }
            else -> false
        }
        if (appendSeparator) {
            items.add(
                items.lastIndex,
                ApiConversationDateMessage(mapOf("data" to newItem.timestamp.formatRelativeDate(context)))
            )
        }
    }

    fun removeTrailingDateSeparator(items: ArrayList<APIConversationMessage>) {
        if (items.isNotEmpty() && items.last() is ApiConversationDateMessage) items.removeAt(items.lastIndex)
    }

    fun getDuplicateDateIndices(
        newItems: List<Any>,
        existingList: List<Any>
    ): MutableList<Int> {
        var filteredNewItems = newItems.filterIsInstance<ApiConversationDateMessage>()
        var filteredExistingList = existingList.filterIsInstance<ApiConversationDateMessage>()
        // Results are positions among the existing separators minus the matches found so far,
        // which keeps them valid for removal one by one: matches at 1 and 3 give [1, 2].
        var index = 0
        var numbersToRemove = mutableListOf<Int>()
        filteredNewItems.forEach {
            if (filteredExistingList.contains(it)) {
                numbersToRemove.add(filteredExistingList.indexOf(it) - index)
                index += 1
            }
        }
        return numbersToRemove
    }

    fun filterOutDateMessages(items: List<APIConversationMessage>): List<APIConversationMessage> {
        return items.toMutableList().filter { it !is ApiConversationDateMessage }.take(20)
    }
}
