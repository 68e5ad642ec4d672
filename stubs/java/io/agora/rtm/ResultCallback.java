// Stand-in for Agora RTM 1.x ResultCallback (io.agora.rtm): the answer to an asynchronous RTM call.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
