/*
 * Empty abstract class with no members; it cannot be instantiated and exposes nothing to call.
 */
package com.lordavex.who.stream.watcher.activity;

public abstract class StreamPagerPlaceholder {
}
