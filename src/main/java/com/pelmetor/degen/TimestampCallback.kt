/*
 * Parses the reply body as JSON and logs at info level only when code is 0 and data is present;
 * anything else ends in a warning.
 */
package com.pelmetor.degen

import android.util.Log

import app.infra.net.client.HttpCallback

import org.json.JSONObject

/**
 * Reply of the server's timestamp request made when Home starts: the time (ms) in the reply's
 * data is logged; a failed request or a reply without it is logged as such.
 */
class TimestampCallback : HttpCallback {
    override fun onResponse(body: String) {
        val reply = try {
            JSONObject(body)
        } catch (e: Exception) {
            Log.w(TAG, "timestamp reply unreadable: $body")
            return
        }
        // A missing code counts as -1, so a reply without one is refused.
        if (reply.optInt("code", -1) != 0 || !reply.has("data")) {
            Log.w(TAG, "timestamp refused: $body")
            return
        }
        // optLong gives 0 when data is present but cannot be read as a number.
        Log.i(TAG, "server time ${reply.optLong("data")}")
    }

    override fun onFailure(error: Exception) {
        Log.w(TAG, "timestamp request failed", error)
    }

    companion object {
        private const val TAG = "TimestampCallback"
    }
}
