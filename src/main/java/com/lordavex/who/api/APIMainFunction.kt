/*
 * Wraps a function name and its payload in a new map under the keys function_name and data.
 */
package com.lordavex.who.api

object APIMainFunction {

    fun createFunctionCall(functionName: String, data: Any): HashMap<String, Any> {
        val functionCall = HashMap<String, Any>()
        functionCall["function_name"] = functionName
        functionCall["data"] = data
        return functionCall
    }
}
