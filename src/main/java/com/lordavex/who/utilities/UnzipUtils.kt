/*
 * Singleton: the private constructor makes instance the only object.
 */
package com.lordavex.who.utilities

class UnzipUtils private constructor() {

    companion object{
        val instance = UnzipUtils()
    }
}
