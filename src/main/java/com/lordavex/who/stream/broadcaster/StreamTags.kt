/*
 * Top-level value holding StreamViewModel's simple class name, which is "StreamViewModel".
 */
package com.lordavex.who.stream.broadcaster

val tag = StreamViewModel::class.java.simpleName
