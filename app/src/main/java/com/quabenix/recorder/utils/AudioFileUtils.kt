/*
 * Turns the recorder's raw PCM into wav files. Paths sit in a record folder under the app's
 * external files directory, or its internal one when that is unavailable. raw2Wav writes a 44-byte
 * PCM header built from SAMPLE_RATE, CHANNELS and the current AUDIO_FORMAT, copies the samples
 * after it and then deletes the raw file. AUDIO_FORMAT must be set before conversion, since the
 * header's bit depth is read from it at that moment.
 */
package com.quabenix.recorder.utils

import android.content.Context
import android.media.AudioFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 录音文件工具
 * The raw PCM file has a fixed name, so a recording cut off before conversion is continued by
 * the next one; each conversion writes a new, time-stamped wav file and then deletes the raw.
 */
object AudioFileUtils {

    // 录音采样率，与AudioRecorder一致
    const val SAMPLE_RATE = 4000

    // 录音声道数（单声道）
    const val CHANNELS = 1

    private const val AUDIO_DIR = "record"
    private const val RAW_FILE_NAME = "record.raw"

    /**
     * 录音编码，AudioRecorder按设备支持设置为8位或16位
     */
    @JvmStatic
    var AUDIO_FORMAT: Int = AudioFormat.ENCODING_PCM_16BIT

    private fun audioDir(context: Context?): File {
        // Falls back to filesDir when external storage is unavailable; a null context reaches the
        // throw.
        val base = context?.getExternalFilesDir(null) ?: context?.filesDir
        ?: throw IllegalStateException("AudioRecorder.init must run first")
        // Creates the folder on first use, so every path returned points into an existing
        // directory.
        return File(base, AUDIO_DIR).also { if (!it.exists()) it.mkdirs() }
    }

    /**
     * 裸数据文件路径
     */
    fun rawFilePath(context: Context?): String = File(audioDir(context), RAW_FILE_NAME).absolutePath

    /**
     * 新的wav文件路径，以录音开始时间命名
     */
    fun wavFilePath(context: Context?): String {
        // The stamp has one-second resolution, so two calls within the same second give the same
        // path.
        val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        return File(audioDir(context), "record_$name.wav").absolutePath
    }

    /**
     * 文件大小，例如 "12.5KB"；文件不存在为 "0B"
     */
    fun getFormatSize(path: String): String {
        // A missing file counts as 0 bytes. For example, 12800 bytes divided by 1024 prints
        // "12.5KB", while 1023 stays "1023B".
        val size = File(path).takeIf { it.exists() }?.length() ?: 0L
        val format = DecimalFormat("#.##")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }

    /**
     * 给裸数据加上wav文件头，转换成功后删除裸数据文件
     * @param raw 裸数据文件
     * @param wav 目标wav文件
     * @param bufferSize 读写缓冲区大小
     */
    fun raw2Wav(raw: String, wav: String, bufferSize: Int) {
        val rawFile = File(raw)
        if (!rawFile.exists()) return
        // Any format other than 8-bit is written as 16-bit. With 16-bit mono at 4000 Hz, the byte
        // rate is 4000 * 1 * 16 / 8 = 8000.
        val bitsPerSample = if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val byteRate = SAMPLE_RATE * CHANNELS * bitsPerSample / 8
        val buffer = ByteArray(if (bufferSize > 0) bufferSize else 4096)
        try {
            FileInputStream(rawFile).use { input ->
                FileOutputStream(wav).use { output ->
                    val audioLength = input.channel.size()
                    // The header takes its lengths from the raw size at opening. For example, 8000
                    // raw bytes give a data size of 8000 and a RIFF size of 8036, in an 8044-byte
                    // file.
                    writeWaveHeader(output, audioLength, audioLength + 36, byteRate, bitsPerSample)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            // The raw file is deleted only after both streams closed without an IOException; on
            // failure it stays in place.
            rawFile.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 写入44字节的RIFF/WAVE文件头（PCM）
     */
    private fun writeWaveHeader(
        out: FileOutputStream,
        audioLength: Long,
        dataLength: Long,
        byteRate: Int,
        bitsPerSample: Int
    ) {
        val header = ByteArray(44)
        // Writes the low 32 bits of the value little-endian, as RIFF expects.
        fun putInt(offset: Int, value: Long) {
            header[offset] = (value and 0xff).toByte()
            header[offset + 1] = (value shr 8 and 0xff).toByte()
            header[offset + 2] = (value shr 16 and 0xff).toByte()
            header[offset + 3] = (value shr 24 and 0xff).toByte()
        }

        fun putShort(offset: Int, value: Int) {
            header[offset] = (value and 0xff).toByte()
            header[offset + 1] = (value shr 8 and 0xff).toByte()
        }
        "RIFF".toByteArray().copyInto(header, 0)
        putInt(4, dataLength)
        "WAVE".toByteArray().copyInto(header, 8)
        "fmt ".toByteArray().copyInto(header, 12)
        putInt(16, 16) // fmt块大小
        putShort(20, 1) // PCM
        putShort(22, CHANNELS)
        putInt(24, SAMPLE_RATE.toLong())
        putInt(28, byteRate.toLong())
        // Bytes per sample frame: 2 for 16-bit mono, 1 for 8-bit.
        putShort(32, CHANNELS * bitsPerSample / 8) // block align
        putShort(34, bitsPerSample)
        "data".toByteArray().copyInto(header, 36)
        putInt(40, audioLength)
        out.write(header, 0, 44)
    }
}
