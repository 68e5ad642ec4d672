/*
 * Logged when a screen reads its data binding outside the view's lifetime (before the view is
 * created or after it is destroyed).
 */
package com.lordavex.who.core.exception

class NullViewDataBindingException : Exception("The view data binding is null")
