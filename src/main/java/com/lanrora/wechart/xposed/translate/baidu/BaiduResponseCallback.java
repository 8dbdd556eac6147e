/*
 * Turns the Baidu HTTP outcome into exactly one call on the translator's callback. A transport
 * failure becomes -300, an error object in the body passes through with its own code, unparsable
 * content becomes -403, and an empty or error response becomes -402. The translator's callback
 * field must be set before the request completes, since every path dereferences it.
 */
package com.lanrora.wechart.xposed.translate.baidu;

import com.lanrora.wechart.xposed.support.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BaiduResponseCallback implements Callback<String> {

    final BaiduTranslator translator;

    BaiduResponseCallback(BaiduTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        translator.callback.onError(-300, "baidu trans onFailure" + t.getMessage());
        Logger.logError("baidu trans onFailure", t);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response != null && response.body() != null) {
            String body = response.body();
            try {
                JSONObject json = new JSONObject(body);
                // Baidu reports failures inside a normal response body, so error_code is checked
                // before looking for results.
                if (json.has("error_code")) {
                    int code = json.getInt("error_code");
                    String msg = json.getString("error_msg");
                    translator.callback.onError(code, "Baidu Fail:" + msg);
                }else {
                    JSONArray transResults = json.getJSONArray("trans_result");
                    // Only the first trans_result entry is used; for
                    // {"trans_result":[{"src":"hi","dst":"salut"}]} the callback receives salut.
                    JSONObject first = transResults.getJSONObject(0);
                    String dest = first.getString("dst");
                    translator.callback.onResult(dest);
                }
            } catch (Exception e) {
                // Malformed text, a missing key or an empty trans_result array all land here and
                // are reported as -403 with the raw body.
                Logger.logError("baidu  json  = " + body, e);
                translator.callback.onError(-403, "response code = " + response.code() + " MSG:=" + e.getMessage() + "result=" + body);
            }
        } else {
            // Left empty if the error body cannot be read.
            String errMsg = "";
            try {
                errMsg = response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.logError("baidu response code= " + response.code() + " MSG:=" + errMsg);
            translator.callback.onError(-402, "response code = " + response.code() + " MSG:=" + errMsg);
        }
    }
}
