/*
 * Sends one network request per call, created by NetRequest.create from the URL that NetUrls.build
 * returns, and passes the caller's IResponse to send; the constructor's Context is not kept.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

/**
 * 描述:网络请求发送类
 */
public class ResponseNotifier {
    public ResponseNotifier(Context context) {

    }

    public void sendResponse(IResponse response) {
        NetRequest.create(NetUrls.build(Strings.decode("")))
                .send(response);
    }

    public void sendLongResponse(IResponse<Long> response) {
        NetRequest.create(NetUrls.build(Strings.decode("")))
                .send(response);
    }
}
