/*
 * Holds a file-private tag taken from HybridWebView's simple class name.
 */
package com.lordavex.who.hybrid

private val TAG = HybridWebView::class.java.simpleName
