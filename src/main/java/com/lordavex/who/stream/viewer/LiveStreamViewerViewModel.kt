package com.lordavex.who.stream.viewer

/**
 * Log tag is taken from the class name, so renaming the class changes it.
 */
private val TAG = LiveStreamViewerViewModel::class.java.simpleName
