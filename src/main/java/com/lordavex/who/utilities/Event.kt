package com.lordavex.who.utilities

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * Because LiveData triggers events based on certain technical conditions (for example
 * on configuration changes or when the Observer becomes active), we need a
 * mechanism for knowing if the content of LiveData has been "consumed".
 * This prevents the same event from being handled multiple times
 * (for example, error messages being shown repeatedly in UI).
 */
class Event<out T>(private val content: T) {

    /**
     * Starts false and only ever becomes true. The getter below and markHandled are the only
     * writers.
     */
    var handled = false
        private set // Allow external read but not write.

    /**
     * Get the content of the event and mark it as handled, thus preventing the method from
     * being called multiple times with the same event.
     *
     * @return Content of the event (or null if the event has already been marked as handled.)
     */
    val contentIfNotHandled: T?
        get() {
            // Any read of this property consumes the event, including one made just for logging.
            // If T is nullable, null content looks the same as a handled event, so check handled
            // instead.
            return if (handled) null else {
                handled = true
                content
            }
        }

    /**
     * Mark the content manually as handled.
     */
    fun markHandled() {
        // Lets a consumer drop the event without reading it. peekContent still returns the content
        // afterwards.
        handled = true
    }

    /**
     * Get the content without marking it as handled.
     *
     * @return Content of the event, even if it has already been handled.
     */
    fun peekContent(): T = content
}
