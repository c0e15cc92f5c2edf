/*
 * Posts report content by wrapping the given JSON under one key and sending it through the request
 * builder inherited from BaseRequest. Results reach the caller only through the listeners passed
 * in. report does not build a request here and instead hands events to StatisticsManager.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接上报内容
 */
public class ReportRequest extends BaseRequest {
    @Override
    public String getTag() {
        return Strings.decode("");
    }

    private final String tag = Strings.decode("");

    public ReportRequest(Context application) {
        super(application);
    }

    /**
     * 内容上报
     */
    public void postJson(JSONObject logContent, Response.Listener<JSONObject> onSuccessListener, Response.ErrorListener onErrorListener) {

        // The base class's getFinalUrl builds the full URL from a path.
        String finalUrl = getFinalUrl(Strings.decode(""));

        try {

            JSONObject finalObject = new JSONObject();
            // logContent is nested inside a new outer object rather than sent as is.
            finalObject.put(Strings.decode(""), logContent);

            requestBuilder().url(finalUrl)
                    .json(finalObject)
                    .success(onSuccessListener)
                    .fail(onErrorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();

        } catch (JSONException e) {
            // A JSON error while wrapping is logged and nothing is sent, so neither listener is
            // called.
            ErrorLogger.logException(tag, e);
            e.printStackTrace();
        }

    }

    public void report(String event, JSONObject object) {
        // Reaches StatisticsManager through the context held by BaseRequest.
        StatisticsManager.getInstance(context).report(event, object);
    }
}
