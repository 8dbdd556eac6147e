package com.lorvovio.translate.audio;

import com.lanrora.wechart.xposed.support.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one audio download. On success it writes the body under key and plays it
 * once it is written; failures are only printed.
 */
class DownloadCallback implements Callback<ResponseBody> {
    final AudioPlayer player;
    private final String key;

    DownloadCallback(AudioPlayer audioPlayer, String key) {
        this.player = audioPlayer;
        this.key = key;
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Responses outside 2xx are ignored, so nothing is saved or played.
        if (response.isSuccessful()) {
            boolean writtenToDisk = player.saveToDisk(player.context, response.body(), key);
            Logger.logError("writtenToDisk=" + writtenToDisk);
            if (writtenToDisk) {
                player.play(key);
            }
        }
    }
}
