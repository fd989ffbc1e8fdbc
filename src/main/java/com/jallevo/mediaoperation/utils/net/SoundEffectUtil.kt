package com.jallevo.mediaoperation.utils.net

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.base.helper.file.directory.AppDirectory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * The online sound effects (sound.example): the list of categories, and the download of a sound
 * into the save root's audio folder, with its progress in [progressObserver].
 */
class SoundEffectUtil(private val context: Context?) {
    val progressObserver = MutableLiveData<AudiodownloadProgress>()

    /** Hands [callback] the categories, on a background thread (none when the list can't be had). */
    fun getListDetail(callback: (list: List<SoundEffect>) -> Unit) {
        WORKER.execute {
            val list: List<SoundEffect> = try {
                client.newCall(Request.Builder().url(LIST_URL).build()).execute().use {
                    if (!it.isSuccessful) emptyList()
                    else Gson().fromJson<List<SoundEffect>>(it.body()!!.charStream(), object : TypeToken<List<SoundEffect>>() {}.type)
                            ?.sortedBy { effect -> effect.sort } ?: emptyList()
                }
            } catch (e: Exception) {
                Log.w("SoundEffectUtil", "list", e)
                emptyList()
            }
            callback(list)
        }
    }

    /** Downloads [url] to the audio folder as [fileName]; [callback] is told on the main thread whether it worked. */
    fun downloadAudio(fileName: String, url: String, callback: (success: Boolean) -> Unit) {
        WORKER.execute {
            val dir = File(AppDirectory.getSaveRootPath(), "audio").apply { mkdirs() }
            val out = File(dir, fileName)
            val part = File(dir, "$fileName.part")
            progressObserver.postValue(AudiodownloadProgress(url, 0))
            val ok = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) false
                    else {
                        val total = body.contentLength()
                        var read = 0L
                        part.outputStream().use { sink ->
                            val source = body.byteStream()
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = source.read(buffer)
                                if (n < 0) break
                                sink.write(buffer, 0, n)
                                read += n
                                if (total > 0) progressObserver.postValue(AudiodownloadProgress(url, (read * 100 / total).toInt()))
                            }
                        }
                        part.renameTo(out)
                    }
                }
            } catch (e: IOException) {
                Log.w("SoundEffectUtil", "download $url", e)
                false
            }
            if (!ok) part.delete()
            MAIN.post { callback(ok) }
        }
    }

    companion object {
        private const val LIST_URL = "http://sound.example/effect/list"
        private val client = OkHttpClient()
        private val WORKER = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
