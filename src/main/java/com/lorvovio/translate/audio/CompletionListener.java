/*
 * When playback finishes, resets and releases the player held in AudioPlayer's mediaPlayer field,
 * which is the player newMediaPlayer attached this listener to, and logs the release.
 */
package com.lorvovio.translate.audio;

import android.media.MediaPlayer;

import com.lanrora.wechart.xposed.support.Logger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer audioPlayer;

    CompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        audioPlayer.mediaPlayer.reset();
        audioPlayer.mediaPlayer.release();
        Logger.logDebug("media release");
    }
}
