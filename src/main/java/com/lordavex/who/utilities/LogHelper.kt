/*
 * An empty object with no members, so referencing it does nothing.
 */
package com.lordavex.who.utilities

object LogHelper
