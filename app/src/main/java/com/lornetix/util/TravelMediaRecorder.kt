/*
 * Records mono AAC audio from the microphone into an MPEG-4 file and saves where the last finished
 * take went. startRecord builds the MediaRecorder if needed, picks the output path from the given
 * file or a generated name under the cache directory, then prepares and starts it. stopRecording
 * stops and releases the recorder, and only for a take that actually started stores the path and
 * elapsed milliseconds in shared preferences. A nonzero start time is the shared state that links
 * the two calls. The context is held weakly, so a collected context silently skips the preference
 * write.
 */
package com.lornetix.util

import android.content.Context
import android.media.MediaRecorder
import android.util.Log
import com.lornetix.R
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.TimerTask

class TravelMediaRecorder constructor(context: Context) {

    private var mRecorder: MediaRecorder? = null
    private val context: WeakReference<Context> = WeakReference(context)
    /**
     * Zero means no take is running; stopRecording decides whether to save by checking for a
     * positive value.
     */
    private var mStartingTimeMillis: Long = 0
    private var mElapsedMillis: Long = 0

    private var mIncrementTimerTask: TimerTask? = null
    private var mFileName: String? = null
    private var mFilePath: String? = null

    /**
     * Returns false when prepare fails; the recorder is then released and a later stop saves
     * nothing.
     */
    fun startRecord(file: File? = null): Boolean {
        if (mRecorder == null) {
            // MediaRecorder needs the source and output format set before the encoder; this gives
            // 44100 Hz mono AAC at 192 kbps.
            mRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioChannels(1)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(192000)
            }
        }
        if (file == null) {
            setFileNameAndPath()
        } else {
            mFilePath = file.absolutePath
        }
        Log.d(javaClass.simpleName, "startRecord: $mFilePath")
        // The output file must be set before prepare, or prepare fails.
        mRecorder?.setOutputFile(mFilePath)
        try {
            mRecorder?.prepare()
            mRecorder?.start()
            mStartingTimeMillis = System.currentTimeMillis()
        } catch (e: IOException) {
            Log.e(LOG_TAG, "prepare() failed")
            mRecorder?.release()
            mRecorder = null
            return false
        }
        return true
    }

    /**
     * Builds "<default name>_<current millis>.mp4" under cacheDir/SoundRecorder. If a regular file
     * with that name already exists, it tries again with a later timestamp, then creates the
     * folder so the recorder can write there.
     */
    private fun setFileNameAndPath() {
        var f: File
        do {
            context.get()?.getExternalFilesDir("")
            mFileName = (context.get()?.getString(R.string.default_file_name)
                    + "_" + (System.currentTimeMillis()).toString())
            mFileName += ".mp4"
            mFilePath = context.get()?.cacheDir?.absolutePath
            mFilePath += "/SoundRecorder/$mFileName"
            f = File(mFilePath!!)
        } while (f.exists() && !f.isDirectory)
        f.parentFile?.mkdirs()
    }


    fun stopRecording() {
        if (null != mRecorder) {
            try {
                // stop() throws IllegalStateException when recording never started, or a
                // RuntimeException when no audio was written yet; the take is then not saved.
                mRecorder?.stop()
            } catch (ex: RuntimeException) {
                mStartingTimeMillis = 0
            }

            mRecorder?.release()
            mRecorder = null
        }
        // Path and elapsed time are stored only for a take that started, e.g. 12000 ms for a 12 s take.
        if (mStartingTimeMillis > 0) {
            mElapsedMillis = System.currentTimeMillis() - mStartingTimeMillis
            context.get()?.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString("audio_path", mFilePath)
                    ?.putLong("elpased", mElapsedMillis)
                    ?.apply()
        }
        // Reset so a second stop call cannot save the same take again.
        mStartingTimeMillis = 0
        mIncrementTimerTask?.let {
            it.cancel()
            mIncrementTimerTask = null
        }

        mRecorder = null
    }

    companion object {
        private const val LOG_TAG = "Recorder"
    }

}
