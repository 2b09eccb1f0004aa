/*
 * Records mono microphone PCM into a raw file on a background thread, then converts it to WAV and
 * posts the WAV path under the event key "recordCombineFinish". One shared instance serves all
 * callers, and init must store a context before the first start, because creating the recorder
 * reads it. startRecordAndFile builds the AudioRecord when there is none, starts it, sets the
 * volatile isRecord flag and launches AudioRecordThread. stopRecordAndFile clears the flag and
 * releases the recorder under the instance lock, so the writer loop ends and the thread goes on to
 * the conversion.
 */
package com.quabenix.recorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quabenix.recorder.utils.AudioFileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

class AudioRecorder {

    @Volatile
    private var isRecord = false //是否在录音
    private var bufferSizeInBytes = 0 //创建AudioRecord 需要的参数
    private var audioRecord: AudioRecord? = null
    private var mAudioRaw: String = ""
    private val mAudioSpx: String = ""
    private var mAudioWav: String = ""

    companion object {
        const val TAG = "AudioRecorder"

        private lateinit var context: WeakReference<Context>

        /**
         * 创建单例对象的对象
         */
        private var mInstance: AudioRecorder? = null

        /**
         * Built when the companion is first used; obtainInstance never returns null, so this is
         * the same object init returns.
         */
        val instance = obtainInstance()!!

        /**
         * 获取录音的实例
         *
         * @return AudioRecorder实例
         */
        @Synchronized
        private fun obtainInstance(): AudioRecorder? {
            // Lazy creation inside the synchronized method, so concurrent first calls cannot build
            // two recorders.
            if (null == mInstance) {
                mInstance = AudioRecorder()
            }
            return mInstance
        }

        /**
         * 确保在调用getInstance 之前执行全部内容
         *
         * @return
         */
        fun init(context: Context): AudioRecorder {
            // Must run before the first start, or reading the lateinit context in
            // createAudioRecord throws.
            this.context = WeakReference(context)
            return obtainInstance()!!
        }
    }

    private constructor() {}

    /**
     * 启动录音
     */
    fun startRecordAndFile(): Int {
        Log.d(TAG, "startRecordAndFile")
        //判断是否正在录音
        if (isRecord) {
            // A second start while recording returns 1002 and launches no second writer thread.
            return 1002
        }

        //检查录音录音设备
        if (audioRecord == null) {
            // close sets the recorder to null, so each start after a stop builds a new one and
            // recomputes file paths, format and buffer size.
            createAudioRecord()
        }
        // Recording starts before the flag is set and the thread launched, so the first read meets
        // a running recorder.
        audioRecord!!.startRecording()
        //让录制状态为true
        isRecord = true
        //开启音频文件写入线程
        Thread(AudioRecordThread()).start()
        return 1000
    }

    /**
     * 停止录音
     */
    fun stopRecordAndFile() {
        close()
    }

    /**
     * 关闭
     */
    @Synchronized
    private fun close() {
        if (audioRecord != null) {
            // The flag is cleared before stop and release so the writer loop can leave; the lock
            // waits for a read in progress, so no read reaches the released recorder.
            isRecord = false //停止文件写入
            audioRecord!!.stop()
            audioRecord!!.release() //释放资源
            // Clearing the reference is what makes the next start create a fresh recorder.
            audioRecord = null
        }
    }

    /**
     * 创建录音设备
     * AUDIO_FORMAT改变此参数可调节录音文件大小
     * 优先使用8位编码，不支持时退回16位编码
     */
    private fun createAudioRecord() {
        mAudioRaw = AudioFileUtils.rawFilePath(context.get())
        mAudioWav = AudioFileUtils.wavFilePath(context.get())
        //音频获取源
        val audioSource = MediaRecorder.AudioSource.MIC
        //采样率
        val sampleRateInHz = AudioFileUtils.SAMPLE_RATE

        //设置通道 CHANNEL_IN_STEREO 为双通道, CHANNEL_IN_MONO 为单通道
        val channelConfig = AudioFormat.CHANNEL_IN_MONO

        try {
            // The format is stored in the shared AudioFileUtils field, so whatever reads it later
            // sees the choice made here.
            AudioFileUtils.AUDIO_FORMAT = AudioFormat.ENCODING_PCM_8BIT
            bufferSizeInBytes =
                AudioRecord.getMinBufferSize(
                    sampleRateInHz,
                    channelConfig,
                    AudioFileUtils.AUDIO_FORMAT
                )
            // getMinBufferSize returns a negative error code when the parameters are unsupported,
            // so any value of zero or less falls back to 16-bit.
            if (bufferSizeInBytes <= 0) {
                AudioFileUtils.AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
                bufferSizeInBytes = AudioRecord.getMinBufferSize(
                    sampleRateInHz,
                    channelConfig,
                    AudioFileUtils.AUDIO_FORMAT
                )
            }
        } catch (e: java.lang.Exception) {
            // If this retry also throws, bufferSizeInBytes keeps its earlier value, which is 0
            // before any successful call.
            try {
                AudioFileUtils.AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
                bufferSizeInBytes = AudioRecord.getMinBufferSize(
                    sampleRateInHz,
                    channelConfig,
                    AudioFileUtils.AUDIO_FORMAT
                )
            } catch (e2: java.lang.Exception) {
            }
        }
        audioRecord = AudioRecord(
            audioSource,
            sampleRateInHz,
            channelConfig,
            AudioFileUtils.AUDIO_FORMAT,
            bufferSizeInBytes
        )
    }

    /**
     * 循环写入录音文件到缓存文件
     */
    private fun writeDataToFile() {
        // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        val audioData = ByteArray(bufferSizeInBytes)
        // If opening fails, fos stays null and the loop still reads but discards the data.
        var fos: FileOutputStream? = null// 建立一个可存取字节的文件

        try {
            val file = File(mAudioRaw) // 建立一个可存取字节文件
            // The stream opens in append mode, so bytes left in the raw file from an unfinished
            // run are kept and new audio follows them.
            if (file.exists()) {
                Log.d(TAG, "----------------存在未完成的raw " + AudioFileUtils.getFormatSize(mAudioRaw) + ",继续写入----------------")
            }
            //将文件转化为字节输出流，追加写入
            fos = FileOutputStream(file, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Ends only when close clears isRecord.
        while (isRecord) {
            // Read under the lock close takes, and only while still recording, so a stop between
            // the loop check and the read never meets a released recorder.
            val read = synchronized(this) {
                if (isRecord) audioRecord!!.read(audioData, 0, bufferSizeInBytes) else 0
            }// 从MIC保存数据到缓冲区
            // Only the bytes this read returned are written; 0 or an error code writes nothing.
            if (read > 0 && fos != null) {
                try {
                    fos.write(audioData, 0, read) // 将数据写入文件
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Logs the current raw file size on every pass, including passes that wrote nothing.
            Log.d(
                TAG,
                "----------------音频raw文件正在写入" + AudioFileUtils.getFormatSize(mAudioRaw) + "----------------"
            )
        }

        // Closing here, before run goes on to the conversion, means raw2Wav reads a finished file.
        if (fos != null) {
            try {
                fos.close() // 关闭写入流
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /*
     * 开子线程把音频文件写入缓存文件
     */
    inner class AudioRecordThread : Runnable {
        override fun run() {
            Log.d(TAG, "----------------音频raw文件开始写入----------------")
            writeDataToFile()//往文件中写入裸数据
            Log.d(TAG, "----------------音频raw文件写入完成----------------")
            Log.d(TAG, "----------------音频wav文件开始转换----------------")
            // Runs only after the writer loop has returned, which happens after a stop.
            AudioFileUtils.raw2Wav(mAudioRaw, mAudioWav, bufferSizeInBytes) //给裸数据加上头文件
            Log.d(TAG, "----------------音频wav文件转换完成----------------")
            // Observers of this key receive the WAV path once per recording.
            LiveEventBus
                .get("recordCombineFinish", String::class.java)
                .post(mAudioWav)
        }
    }
}
