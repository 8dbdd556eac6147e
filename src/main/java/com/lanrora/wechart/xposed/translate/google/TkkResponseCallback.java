/*
 * Extracts a TKK from the fetched page, stores it with its hour and timestamp in the shared
 * TkkCache, and passes it to the listener. Every failure goes through notifyError, which falls
 * back to the cached value when one has been fetched. A transport failure or empty body uses -200,
 * and a page without the marker text uses -401.
 */
package com.lanrora.wechart.xposed.translate.google;

import android.text.TextUtils;

import com.lanrora.wechart.xposed.support.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TkkResponseCallback implements Callback<String> {

    final TkkCache cache;
    private final long hour;
    private final TkkListener listener;

    TkkResponseCallback(TkkCache cache, long hour, TkkListener listener) {
        this.cache = cache;
        this.hour = hour;
        this.listener = listener;
    }

    // falls back to a previously fetched TKK when there is one
    private void notifyError(int code, String msg) {
        // The comparison is by reference: it holds while cache.tkk still points at the initial
        // literal, and any fetched value is a newly built string.
        if (cache.tkk == "414291.3955939857") {
            listener.onError(code, msg);
        }else {
            listener.onResult(cache.tkk);
        }
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        notifyError(-200,"Google TKK Response Null!!!");
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response != null && response.body() != null) {
            String body = response.body();
            if (!TextUtils.isEmpty(body)) {
                // The search window runs from the TKK=eval marker to the first closing brace after
                // it.
                int startIndex = body.indexOf("TKK=eval");
                int endIndex = body.indexOf("}", startIndex);
                if (startIndex != -1) {
                    String subStr = body.substring(startIndex, endIndex + 1);
                    Pattern pattern = Pattern.compile("(\\d+)");
                    Matcher matcher = pattern.matcher(subStr);
                    // These defaults stay in use for any number not found in the window.
                    long firstb = 414275L;
                    long d = 2103605114L;
                    long e = 982983257L;
                    boolean dDone = false;
                    boolean eDone = false;
                    boolean firstDone = false;
                    // the first two long numbers are summed, the third is the TKK's first part
                    while (matcher.find()) {
                        String group = matcher.group();
                        int length = group.length();
                        // Digit runs of five or fewer characters are skipped, and runs beyond the
                        // third are ignored; for runs 123456, 7, 2000000 and 3000000 the result is
                        // 3000000.2123456.
                        if (length > 5) {
                            long v = Long.parseLong(group);
                            if (!dDone) {
                                d = v;
                                dDone = true;
                            }else if (!eDone) {
                                e = v;
                                eDone = true;
                            }else if (!firstDone) {
                                firstb = v;
                                firstDone = true;
                            }

                        }
                    }
                    String result = firstb + "." + (d + e);
                    cache.tkk = result;
                    Logger.logDebug("result net tkk");

                    // Stored together so the next fetch can tell whether this value came from the
                    // current hour and how old it is.
                    cache.updatedAt = System.currentTimeMillis();
                    cache.hourIndex = hour;

                    listener.onResult(result);
                }else {
                    notifyError(-401, "Google Response Tkk not found!" + body);
                }
            } else {
                notifyError(-200, "Google TKK Response Null!!");
            }
        } else {
            notifyError(-200, "Google TKK Response Null!");
        }
    }
}
