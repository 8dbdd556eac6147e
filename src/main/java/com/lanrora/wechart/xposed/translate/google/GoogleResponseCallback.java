/*
 * Turns the Google HTTP outcome into exactly one call on the translator's callback. A parsed body
 * gives the joined translation text, a transport failure gives -300, unparsable JSON gives -403,
 * and an empty or error response gives -402.
 */
package com.lanrora.wechart.xposed.translate.google;

import com.lanrora.wechart.xposed.support.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GoogleResponseCallback implements Callback<String> {

    final GoogleTranslator translator;

    GoogleResponseCallback(GoogleTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        translator.callback.onError(-300, "google trans onFailure" + t.getMessage());
        Logger.logError("google trans onFailure", t);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response != null && response.body() != null) {
            String body = response.body();
            try {
                // Only the first top-level array is read; each of its entries is an array whose
                // first string is appended.
                JSONArray arr = new JSONArray(body).getJSONArray(0);
                StringBuffer sb = new StringBuffer();
                // The loop stops one short of the end, so the last entry is not appended; with
                // three entries only the first two contribute.
                for (int i = 0; i < arr.length() - 1; i++) {
                    String content = arr.getJSONArray(i).getString(0);
                    sb.append(content);
                }
                translator.callback.onResult(sb.toString());
            } catch (JSONException e) {
                Logger.logError("google  json  = " + body, e);
                translator.callback.onError(-403, "response code = " + response.code() + " MSG:=" + e.getMessage() + "result=" + body);
            }
        } else {
            // Stays empty if the error body cannot be read, so the message then ends right after
            // MSG:=.
            String errMsg = "";
            try {
                errMsg = response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.logError("google response code= " + response.code() + " MSG:=" + errMsg);
            translator.callback.onError(-402, "response code = " + response.code() + " MSG:=" + errMsg);
        }
    }
}
