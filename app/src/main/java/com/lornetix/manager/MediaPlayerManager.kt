package com.lornetix.manager

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import androidx.annotation.RawRes
import com.lornetix.DriverApp

/**
 * 提示音播放
 * Screens and services that play prompts hold one MediaPlayer each ([mp]); a new sound stops the
 * one playing before it, and [releaseMedia] frees the player when the owner is destroyed.
 */
interface MediaPlayerManager {

    val mp: MediaPlayer

    /**
     * 播放本地音频
     * @param res raw资源
     * @param onCompletion 播放完成回调
     */
    fun playMedia(@RawRes res: Int, onCompletion: () -> Unit = {}) {
        try {
            // reset returns the player to idle, which stops any prompt still sounding and lets
            // setDataSource be called again, even after an earlier prompt failed.
            mp.reset()
            // use closes the descriptor once the data source is set; the offset and length select
            // this resource within the packaged file.
            DriverApp.instance.resources.openRawResourceFd(res).use {
                mp.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            mp.setOnCompletionListener { onCompletion() }
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            // A prompt that cannot be played is skipped; the screen carries on without it.
            Log.w("MediaPlayerManager", "playMedia($res) failed: ${e.message}")
        }
    }

    /**
     * 播放网络音频
     * @param url 音频地址
     * @param onCompletion 播放完成回调
     */
    fun playMedia(url: String, onCompletion: () -> Unit = {}) {
        try {
            mp.reset()
            mp.setDataSource(url)
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            mp.setOnCompletionListener { onCompletion() }
            // Streams are prepared in the background and start as soon as they are ready.
            mp.setOnPreparedListener { it.start() }
            // prepareAsync returns at once, so errors raised while preparing are not caught by
            // this try block.
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.w("MediaPlayerManager", "playMedia($url) failed: ${e.message}")
        }
    }

    /**
     * 释放播放器
     */
    fun releaseMedia() {
        try {
            // isPlaying and stop can throw IllegalStateException in some player states; it is
            // ignored so release still runs.
            if (mp.isPlaying) {
                mp.stop()
            }
        } catch (e: IllegalStateException) {
        }
        // After release, mp must not be used again; any later playMedia on this owner fails and is
        // only logged.
        mp.release()
    }
}
