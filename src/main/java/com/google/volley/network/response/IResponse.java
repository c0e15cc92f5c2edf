package com.google.volley.network.response;

/**
 * The answer to one request: {@link #onSuccess} with the reply's data, or {@link #a} with the
 * failure's code and message.
 */
public interface IResponse<T> {
    void onSuccess(T t);

    /** The request failed. */
    void a(String code, String msg);
}
