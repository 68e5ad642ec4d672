/*
 * Names a String list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

class StringArrayList : ArrayList<String>()
