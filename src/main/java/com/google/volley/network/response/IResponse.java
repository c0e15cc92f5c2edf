/*
 * A callback generic in the reply's data type T, so each request names the type that its success
 * carries.
 */
package com.google.volley.network.response;

/**
 * The answer to one request: {@link #onSuccess} with the reply's data, or {@link #onFailure} with the
 * failure's code and message.
 */
public interface IResponse<T> {
    void onSuccess(T data);

    /** The request failed. */
    void onFailure(String code, String msg);
}
