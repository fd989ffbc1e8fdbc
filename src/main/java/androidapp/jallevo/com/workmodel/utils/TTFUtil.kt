package androidapp.jallevo.com.workmodel.utils

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jallevo.androidapp.utils.utils.TtfManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * The subtitle fonts of the font server (font.example): its list of fonts ([getListDetail]) and
 * the download of a `.ttf` into the font folder ([downloadTTF]), with its progress in
 * [progressObserver].
 */
class TTFUtil(private val context: Context?) {
    /** A font the server offers. */
    class TtfData(val name: String, val url: String)

    val progressObserver = MutableLiveData<DownloadProgress>()

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /** Fetches the font list; [callback] gets it (empty when the server cannot be reached), off the main thread. */
    fun getListDetail(callback: (List<TtfData>) -> Unit) {
        IO.execute {
            val list = ArrayList<TtfData>()
            try {
                client.newCall(Request.Builder().url(LIST_URL).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        val data = JSONObject(response.body()!!.string()).optJSONArray("data")
                        for (i in 0 until (data?.length() ?: 0)) {
                            val item = data!!.getJSONObject(i)
                            list.add(TtfData(item.getString("name"), item.getString("url")))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("TTFUtil", "font list", e)
            }
            callback(list)
        }
    }

    /** Downloads [url] into the font folder as [fileName]; [callback] gets whether it worked, on the main thread. */
    fun downloadTTF(fileName: String, url: String?, callback: (Boolean) -> Unit) {
        if (url.isNullOrEmpty()) {
            callback(false)
            return
        }
        IO.execute {
            val target = File(TtfManager.fontDir(), fileName)
            val part = File(target.path + ".part")
            val ok = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) return@use false
                    target.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var read = 0L
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var n = input.read(buffer)
                            while (n >= 0) {
                                output.write(buffer, 0, n)
                                read += n
                                if (total > 0) progressObserver.postValue(DownloadProgress(url, (read * 100 / total).toInt()))
                                n = input.read(buffer)
                            }
                        }
                    }
                    read > 0 && part.renameTo(target)
                }
            } catch (e: IOException) {
                Log.w("TTFUtil", "download $url", e)
                false
            }
            if (!ok) part.delete()
            progressObserver.postValue(DownloadProgress(url, if (ok) 100 else -1))
            if (ok) TtfManager.INSTANCE.resetTTF()
            main.post { callback(ok) }
        }
    }

    companion object {
        const val LIST_URL = "http://font.example/font/list"
        private val IO = Executors.newSingleThreadExecutor()
    }
}
