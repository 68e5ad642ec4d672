package com.lordavex.who.stream.broadcaster

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
  /**
   * Equality and hashing go by the wrapped function, so a second adapter around the same function
   * matches the first.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
  override fun onChanged(value: T) = function(value)
  override fun getFunctionDelegate(): Function<*> = function
}
