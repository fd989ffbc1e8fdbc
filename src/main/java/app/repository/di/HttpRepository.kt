package app.repository.di

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import app.base.helper.file.directory.AppDirectory
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.utils.net.AudiodownloadProgress
import io.objectbox.Box
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The editor's online materials: the music list of the music server ([secondRetrofit]), the
 * material packs of the material server ([retrofit]), and the
 * download of a material's zip, unpacked into its folder under the save root
 * (`material/<id>`), with its progress in [downloadStateList]. What was downloaded and when it was
 * last used is kept in the material box.
 */
class HttpRepository(
        private val retrofit: Retrofit,
        private val secondRetrofit: Retrofit,
        private val application: Application,
        private val appExecutors: AppExecutors,
        private val materialBox: Box<MaterialBean>
) {
    /** The answer of a list: code 0 and the materials. */
    class MaterialList(val code: Int = -1, val data: List<MaterialBean>? = null)

    interface MaterialService {
        @GET("music/list")
        fun musicList(): Call<MaterialList>

        @GET("material/list")
        fun materialList(): Call<MaterialList>

        @Streaming
        @GET
        fun download(@Url url: String): Call<ResponseBody>
    }

    val musicList = ArrayList<MaterialBean>()
    val musicRefreshObserver = MutableLiveData<List<MaterialBean>>()
    val downloadStateList = MutableLiveData<List<AudiodownloadProgress>>()
    private val downloads = ArrayList<AudiodownloadProgress>()

    /** The material packs (picture packs, fonts): the server's, and the built-in ones the screens add. */
    val materialList: MutableList<MaterialBean> = java.util.Collections.synchronizedList(ArrayList<MaterialBean>())
    val materialRefreshObserver = MutableLiveData<List<MaterialBean>>()

    init {
        getMaterialList()
    }

    /** Fetches the server's material list and posts the whole list (built-in packs kept) to [materialRefreshObserver]. */
    fun getMaterialList() {
        appExecutors.diskIO().execute {
            val list = try {
                retrofit.create(MaterialService::class.java).materialList().execute().body()?.data
            } catch (e: IOException) {
                Log.w("HttpRepository", "material list", e)
                null
            } ?: return@execute
            synchronized(materialList) {
                list.forEach { bean -> if (materialList.none { it.id == bean.id }) materialList.add(withLocalState(bean)) }
            }
            // the list itself: by the time it is read it also holds the built-in packs a screen added
            materialRefreshObserver.postValue(materialList)
        }
    }

    /** Most recently used first. */
    fun sortBy(list: MutableList<MaterialBean>): List<MaterialBean> = list.sortedByDescending { it.lastTime }

    /** True once the music list is loaded: it is fetched once while a music screen lives. */
    @Volatile
    var musicFlag = false

    /** Fetches the music list (once) and posts it to [musicRefreshObserver]. */
    fun getMusicList_2() {
        if (musicFlag) {
            musicRefreshObserver.postValue(synchronized(musicList) { ArrayList(musicList) })
            return
        }
        musicFlag = true
        appExecutors.diskIO().execute {
            val list = try {
                secondRetrofit.create(MaterialService::class.java).musicList().execute().body()?.data
            } catch (e: IOException) {
                Log.w("HttpRepository", "music list", e)
                null
            }
            if (list == null) {
                musicFlag = false
                musicRefreshObserver.postValue(ArrayList(musicList))
                return@execute
            }
            synchronized(musicList) {
                musicList.clear()
                list.forEach { musicList.add(withLocalState(it)) }
            }
            musicRefreshObserver.postValue(ArrayList(musicList))
        }
    }

    /** The stored row's local state (folder, last use) on a listed material; downloaded if its folder has files. */
    private fun withLocalState(bean: MaterialBean): MaterialBean {
        bean.materialId = bean.id.toLong()
        bean.saveData = folderOf(bean).path
        materialBox.get(bean.materialId)?.let { bean.lastTime = it.lastTime }
        bean.downloadState = if (folderOf(bean).list()?.isNotEmpty() == true) 2 else 0
        return bean
    }

    private fun folderOf(bean: MaterialBean) = File(AppDirectory.getSaveRootPath(), "material/${bean.id}")

    /**
     * Downloads the zip at [url] and unpacks it into the folder of the listed material it
     * belongs to; [callback] gets the url, that folder and whether it worked.
     */
    fun downloadZip(url: String?, callback: (url: String, filePath: String, success: Boolean) -> Unit) {
        val music = synchronized(musicList) { musicList.firstOrNull { it.downloadUrl == url } }
        val bean = music ?: synchronized(materialList) { materialList.firstOrNull { it.downloadUrl == url } }
        if (url.isNullOrEmpty() || bean == null) {
            callback(url ?: "", "", false)
            return
        }
        bean.downloadState = 1
        appExecutors.diskIO().execute {
            val dir = folderOf(bean)
            progress(url, 0)
            val ok = try {
                val body = retrofit.create(MaterialService::class.java).download(url).execute().body()
                body != null && unzip(body, dir)
            } catch (e: IOException) {
                Log.w("HttpRepository", "download $url", e)
                false
            }
            if (ok) {
                bean.downloadState = 2
                bean.lastTime = System.currentTimeMillis()
                materialBox.put(bean)
                progress(url, 100)
            } else {
                dir.deleteRecursively()
                bean.downloadState = 0
                progress(url, -1)
            }
            if (music != null) musicRefreshObserver.postValue(ArrayList(musicList))
            else materialRefreshObserver.postValue(materialList)
            callback(url, dir.path, ok)
        }
    }

    /** Unpacks the zip into [dir]; false when it holds no file. */
    private fun unzip(body: ResponseBody, dir: File): Boolean {
        var files = 0
        dir.mkdirs()
        ZipInputStream(body.byteStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IOException("bad entry ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                    files++
                }
                entry = zip.nextEntry
            }
        }
        return files > 0
    }

    private fun progress(url: String, percent: Int) {
        synchronized(downloads) {
            downloads.removeAll { it.url == url }
            downloads.add(AudiodownloadProgress(url, percent))
            downloadStateList.postValue(ArrayList(downloads))
        }
    }
}
