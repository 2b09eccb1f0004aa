// Stands in for Tencent's MMKV (its AAR loads an Android-ABI-only native library): one key-value store
// per id, each kept as a UTF-8 properties file under the root folder given to initialize(), written
// through on every encode. Only the members the app calls.
package com.tencent.mmkv

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val values = Properties()

    init {
        if (file.exists()) {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { values.load(it) }
        }
    }

    @Synchronized
    fun decodeString(key: String): String? = values.getProperty(key)

    /** Stores [value] under [key]; a null value removes the key. False when the file could not be written. */
    @Synchronized
    fun encode(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        return save()
    }

    @Synchronized
    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        values.getProperty(key)?.toBooleanStrictOrNull() ?: defaultValue

    @Synchronized
    fun decodeInt(key: String, defaultValue: Int): Int = values.getProperty(key)?.toIntOrNull() ?: defaultValue

    @Synchronized
    fun encode(key: String, value: Boolean): Boolean = encode(key, value.toString())

    @Synchronized
    fun encode(key: String, value: Int): Boolean = encode(key, value.toString())

    @Synchronized
    fun removeValueForKey(key: String) {
        values.remove(key)
        save()
    }

    /** Removes every key of this store. */
    @Synchronized
    fun clearAll() {
        values.clear()
        save()
    }

    private fun save(): Boolean {
        return try {
            // Written to a side file first, so a crash mid-write never leaves a half-written store.
            val tmp = File(file.parentFile, file.name + ".tmp")
            OutputStreamWriter(FileOutputStream(tmp), Charsets.UTF_8).use { values.store(it, null) }
            tmp.renameTo(file) || (file.delete() && tmp.renameTo(file))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the folder the stores live in (created if missing) and returns it. */
        @JvmStatic
        fun initialize(rootDir: String): String {
            File(rootDir).mkdirs()
            synchronized(instances) {
                this.rootDir = rootDir
                instances.clear()
            }
            return rootDir
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_ID)

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            synchronized(instances) {
                val root = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
                return instances.getOrPut(mmapID) { MMKV(File(root, mmapID)) }
            }
        }
    }
}
