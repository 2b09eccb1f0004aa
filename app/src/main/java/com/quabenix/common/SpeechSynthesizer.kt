/*
 * Wraps one TextToSpeech engine. onInit marks it ready and replays the pending text. speak either
 * stores the text or hands it to the engine, and isSpeak(false) both blocks speech and stops it.
 */
package com.quabenix.common

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale

/**
 * 语音播报，基于系统的TextToSpeech
 * One engine per process. Text spoken before the engine is ready waits and is spoken once it is;
 * when broadcasting is switched off, speak does nothing.
 */
class SpeechSynthesizer private constructor(context: Context) : TextToSpeech.OnInitListener {

    @Volatile
    private var isSpeak = true

    @Volatile
    private var isReady = false

    // 引擎就绪前要播报的文本
    private var pending: String? = null

    /**
     * The engine starts as this object is built, so onInit can arrive at any later time. isReady
     * guards every engine call until then.
     */
    private val tts = TextToSpeech(context.applicationContext, this)

    override fun onInit(status: Int) {
        // After a failed init, isReady stays false, so text only ever waits in pending.
        if (status != TextToSpeech.SUCCESS) {
            Log.w(TAG, "TextToSpeech init failed: $status")
            return
        }
        val result = tts.setLanguage(Locale.CHINA)
        // A missing Chinese voice is only logged. The engine is still marked ready.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.w(TAG, "Chinese voice is not available: $result")
        }
        isReady = true
        // Only the last text given before readiness is kept, because each speak call overwrites
        // pending.
        pending?.let {
            pending = null
            speak(it)
        }
    }

    /**
     * 设置是否播报
     */
    fun isSpeak(isSpeak: Boolean) {
        this.isSpeak = isSpeak
        if (!isSpeak) stop()
    }

    /**
     * 播报文本，打断正在播报的内容
     */
    fun speak(text: String) {
        if (!isSpeak) return
        if (!isReady) {
            pending = text
            return
        }
        // QUEUE_FLUSH drops current and queued speech. The utterance id is the text's hash, so
        // identical texts share an id.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    /**
     * 停止播报
     */
    fun stop() {
        pending = null
        // Before readiness, stopping only clears the pending text.
        if (isReady) tts.stop()
    }

    companion object {
        private const val TAG = "SpeechSynthesizer"

        @Volatile
        private var instance: SpeechSynthesizer? = null

        fun getInstance(context: Context): SpeechSynthesizer =
            instance ?: synchronized(this) {
                // The second null check under the lock keeps concurrent first calls on one
                // instance.
                instance ?: SpeechSynthesizer(context).also { instance = it }
            }
    }
}
