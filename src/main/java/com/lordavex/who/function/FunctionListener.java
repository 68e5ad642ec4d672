package com.lordavex.who.function;

import com.lordavex.who.model.FunctionError;

/**
 * Callback of one callable-function request: exactly one of the two methods is called, with the
 * parsed response or with the parsed error (null when the failure carried no error details).
 */
public interface FunctionListener<T> {

    void onSuccess(T response);

    void onError(FunctionError error);
}
