/*
 * Declares a class that cannot be instantiated and has only an empty companion object.
 */
package com.lordavex.who

class ProfileSelectionNavGraphDirections private constructor() {
    companion object
}
