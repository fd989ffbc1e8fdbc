/*
 * Lets the user place picture-in-picture overlays, either still images or gifs, on the current
 * work, picked from the gallery or from category 4 material packs, and serves those packs to the
 * screen. getPipList runs on the disk executor. It adds two asset-backed packs to the shared
 * repository list and to ObjectBox, copies the category 4 items into materialList, posts that list
 * to dataListLive, and then starts observing refreshes. getDataList and getTitle are maps over
 * dataListLive, and getDataList also sets currentUrl, which downloadStateObserver and addPip use
 * to find the chosen pack. New pip nodes start at the playback position and get their end from
 * calcEndTime, while an existing current node is edited in place instead.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.core.util.Function
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.jallevo.mediaoperation.bean.http.material.Data
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.bean.http.material.MaterialBean_
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.PipInfo
import com.jallevo.mediaoperation.db.PipNode
import com.jallevo.mediaoperation.db.PipType

import app.repository.di.HttpRepository
import app.editor.BaseRepository
import app.editor.PipRepository

import io.objectbox.Box
import io.objectbox.kotlin.query

import java.io.File
import java.io.FileFilter

import javax.inject.Inject

import kotlin.math.min

/**
 * materialBox is the ObjectBox store for packs: it is written when a pack is used, to stamp
 * lastTime, and when the asset packs are seeded.
 */
class EditPipViewModel @Inject constructor(
    application: Application,
    private val appExecutors: AppExecutors,
    private val pipRepository: PipRepository,
    private val baseRepository: BaseRepository,
    private val httpRepository: HttpRepository,
    val materialBox: Box<MaterialBean>
) : AndroidViewModel(application) {

    val timeChangeObserver = baseRepository.workObservers.timeObserver
    private val asset = this.getApplication<Application>().assets
    /**
     * Holds the downloadUrl of the pack last resolved by getDataList. It stays empty until then,
     * so downloadStateObserver yields null and findMaterialByUrl only matches a pack whose
     * downloadUrl is empty.
     */
    private var currentUrl: String = ""
    /**
     * Grows across emissions of getTitle, so each pack id is turned into a TitleData once only.
     */
    private val titleList = arrayListOf<TitleData>()
    var isFirst = true
        set(value) {
            field = value
        }

    /**
     * currentUrl is read at every emission, so after getDataList picks another pack the progress
     * follows that pack; it is null when no download has that url.
     */
    val downloadStateObserver = Transformations.map(httpRepository.downloadStateList) {
        it.firstOrNull { it.url == currentUrl }?.progress
    }
    var downloadFlag = false
    /**
     * Writers lock on this list; getPipList appends to it, while the refresh observer replaces its
     * whole content.
     */
    private val materialList = arrayListOf<MaterialBean>()
    /**
     * The same materialList instance is posted on every update, not a copy.
     */
    private val dataListLive = MutableLiveData<List<MaterialBean>>()

    val downloadSuccess = MutableLiveData<Boolean>()

    /**
     * The repository refresh list narrowed to category 4; it is observed forever from getPipList
     * and released in onCleared.
     */
    private val materialRefreshLive =
        Transformations.map(httpRepository.materialRefreshObserver, CategoryFilter)

    /**
     * Fills data only while it is empty, so repeated calls add nothing twice. For an asset
     * saveData it lists the asset folder after the prefix and adds saveData/entry for each name;
     * otherwise it lists the image files in that directory.
     */
    private fun fillData(materialBean: MaterialBean) {
        if (materialBean.data.isEmpty()) {
            when {
                materialBean.saveData.contains("file:///android_asset/") -> {
                    materialBean.data.apply {
                        asset.list(materialBean.saveData.substringAfter("file:///android_asset/"))
                            .map {
                                Data("${materialBean.saveData}/${it}")
                            }.toMutableList().also { addAll(it) }
                    }
                }
                else -> {
                    val filesList = arrayListOf<Data>()
                    File(materialBean.saveData).let {
                        if (it.exists()) {
                            // listFiles returns null when the path is not a readable directory,
                            // and the safe call then adds nothing.
                            it.listFiles(ImageFileFilter)?.forEach {
                                // a gif with the same base name is used as the animated version
                                val fileGif = File(it.absolutePath.substringBeforeLast(".") + ".gif")
                                // Example: a.png next to a.gif gives Data(a.png, a.gif); a.png
                                // alone gives Data(a.png).
                                val data = if (fileGif.exists()) {
                                    Data(it.absolutePath, fileGif.absolutePath)
                                } else {
                                    Data(it.absolutePath)
                                }
                                filesList.add(data)
                            }
                        }
                    }
                    if (filesList.isNotEmpty()) {
                        materialBean.data.apply {
                            addAll(filesList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Read from the shared work observers on every call, so successive calls can see different
     * nodes.
     */
    private fun currentPipNode() =
        baseRepository.workObservers.currentPipNode

    /**
     * 从相册中添加画中画
     */
    fun addPicByGallery(uri: Uri, block: (() -> Unit)? = null) {
        // Playback is paused first. If the uri yields no path, block runs and nothing else
        // happens; block is not called on any other path.
        baseRepository.pause()
        val path = pathOf(uri) ?: run { block?.invoke(); return }
        // With bounds-only decoding, an unreadable file reports a width of -1, which the size
        // checks below send to the 200 by 200 fallback.
        val size = imageSize(path)
        // The current node is changed in place here (source, size, type) and nothing is persisted
        // in this branch; checkPip saves it.
        if (currentPipNode() != null) {
            currentPipNode()?.pipInfo?.source = path
            currentPipNode()?.pipInfo?.apply {
                if (size != null && size[1] >= 0 && size[0] > 0) {
                    sceneWidth = 200
                    // Width is fixed at 200 and height keeps the aspect with integer division,
                    // e.g. a 1080x1920 image gives 200*1920/1080 = 355.
                    sceneHeight = 200 * size[1] / size[0]
                } else {
                    sceneWidth = 200
                    sceneHeight = 200
                }
            }
            currentPipNode()?.let {
                it.pipInfo.type = if (path.endsWith(".gif")) PipType.GIF else PipType.PIC
            }
        } else {
            val pipInfo = when {
                !path.endsWith(".gif") -> {
                    PipInfo(source = path, type = PipType.PIC)
                }
                else -> {
                    PipInfo(source = path, type = PipType.GIF)
                }
            }
            if (size != null && size[1] >= 0 && size[0] > 0) {
                pipInfo.sceneWidth = 200
                pipInfo.sceneHeight = 200 * size[1] / size[0]
            } else {
                pipInfo.sceneWidth = 200
                pipInfo.sceneHeight = 200
            }
            pipInfo.centerX = 0.5
            pipInfo.centerY = 0.5
            // The start is baseRepository.currentTime divided by 1000, the same scale calcEndTime
            // compares against.
            val startTime = baseRepository.currentTime / 1000
            // The pip settings travel inside the node as their JSON string.
            val pipNode = PipNode(
                0,
                pipInfo.toJson().toString(),
                startTime,
                0
            )
            pipNode.selected = true
            pipNode.endTime = calcEndTime(pipNode.startTime)
            // The new node becomes the current one, so the next gallery pick edits it instead of
            // adding another.
            baseRepository.workObservers.currentPipNode = pipNode
            pipRepository.addPipToDB(pipNode)
        }
    }

    /**
     * Acts only for a non-http path when the pack matched by currentUrl exists and isCanUse is
     * set; otherwise nothing happens. Extensions other than gif, jpeg, png and jpg add nothing.
     */
    fun addPip(path: String, block: (() -> Unit)?) {
        if (!path.contains("http")&&findMaterialByUrl()!=null&&findMaterialByUrl()!!.isCanUse) {
            // Stamping lastTime and storing the pack records when it was last used.
            findMaterialByUrl()?.let {
                it.lastTime=System.currentTimeMillis()
                materialBox.put(it)
            }
            baseRepository.pause()
            if (currentPipNode()!=null) {
                // A pack image always gets a square 200 by 200 size, unlike a gallery pick, which
                // keeps its aspect.
                currentPipNode()?.pipInfo?.apply {
                    source = path
                    sceneWidth = 200
                    sceneHeight = 200
                    type = if (path.endsWith(".gif")) {
                        PipType.GIF
                    } else {
                        PipType.PIC
                    }
                }
                pipRepository.updateWork()
            } else {
                when {
                    path.endsWith(".gif") -> {
                        addGifPip(path, block)
                    }
                    path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".jpg") -> {
                        addPicPip(path)
                    }
                }
            }
        }
    }


    /**
     * Persists the current pip node if there is one; with none it does nothing.
     */
    fun checkPip() {
        baseRepository.workObservers.currentPipNode.let {
            if (it != null) {
                pipRepository.savePipNode(it)
            }
        }
    }

    /**
     * An id not in materialList does nothing; otherwise the zip is fetched and the callback result
     * is posted to downloadSuccess.
     */
    fun downloadPip(id: Int) {
        val item = materialList.find { it.id == id }
        item?.apply {
            httpRepository.downloadZip(downloadUrl) { _, url, result ->
                downloadSuccess.postValue(result)
            }
        }
    }

    /**
     * Each call returns a new LiveData. Every emission looks up the id, fills its data lazily and
     * sets currentUrl as a side effect, or yields null if the id is absent.
     */
    fun getDataList(id: Int): LiveData<MaterialBean?> {


        return Transformations.map(dataListLive) {
            it.find { it.id == id }?.let {
                fillData(it)
                this.currentUrl = it.downloadUrl
                it
            }
        }
    }

    fun getPipList() {

        // Asset listing, ObjectBox access and list building run off the main thread.
        appExecutors.diskIO().execute {


            httpRepository.materialList.apply {
                // The seeded packs use negative ids, -1 and -2, and are added to the shared list
                // only when that id is not already present.
                if (none { it.id == -1 }) {
                    MaterialBean(
                        id = -1,
                        name = DEFAULT_ICON,
                        iconUrl = DEFAULT_ICON,
                        categoryId = 4,
                        downloadUrl = DEFAULT_ICON,
                        status = 2,
                        lastTime = System.currentTimeMillis()
                    ).apply {
                        localData = asset.list(DEFAULT_ICON).map {
                            Data("file:///android_asset/${DEFAULT_ICON}/${it}")
                        }.toMutableList()
                        saveData = "file:///android_asset/${DEFAULT_ICON}"
                        // The pack is stored only when no bean with this id is in the box yet, so
                        // an existing stored row and its lastTime are kept.
                        materialBox.query{
                            equal(MaterialBean_.id,id.toLong())
                        }.find().let{ result ->
                            if (result.isEmpty()){
                                materialBox.put(this@apply)
                            }
                        }
                    }.also { httpRepository.materialList.add(it) }
                }
                if (none { it.id == -2 }) {
                    MaterialBean(
                        id = -2,
                        name = HALLOWEEN_ICON,
                        iconUrl = HALLOWEEN_ICON,
                        categoryId = 4,
                        downloadUrl = HALLOWEEN_ICON,
                        status = 2,
                        lastTime = System.currentTimeMillis()
                    ).apply {
                        localData = asset.list(HALLOWEEN_ICON).map {
                            Data("file:///android_asset/${HALLOWEEN_ICON}/${it}")
                        }.toMutableList()
                        saveData = "file:///android_asset/${HALLOWEEN_ICON}"
                        materialBox.query{
                            equal(MaterialBean_.id,id.toLong())
                        }.find().let{ result ->
                            if (result.isEmpty()){
                                materialBox.put(this@apply)
                            }
                        }
                    }.also { httpRepository.materialList.add(it) }
                }
                // Copies the category 4 items of the shared list, seeded packs included.
                synchronized(materialList) {
                    materialList.addAll(
                        filter {
                            it.categoryId == 4
                        }
                    )
                }
            }
            Log.e("material111", materialList.toString())
            dataListLive.postValue(materialList)
            // observeForever must be called on the main thread, hence the hop to the main
            // executor.
            appExecutors.mainThread().execute {
                materialRefreshLive.observeForever(observer)
            }
        }
    }


    /**
     * Sorts with httpRepository.sortBy, drops ids already in titleList, maps vip == 1 to isVip and
     * records the new ids. An emission with only known packs yields an empty list.
     */
    fun getTitle(): LiveData<List<TitleData>> {

        return Transformations.map(dataListLive) {
            httpRepository.sortBy(it.toMutableList()).filter { item ->
                titleList.none { it.id == item.id }
            }.let {
                it.map {
                    TitleData(it.id, it.iconUrl, it.vip == 1)
                }.also {
                    titleList.addAll(it)
                }
            }
        }
    }

    /**
     * Replaces materialList with the refreshed category 4 list under its lock, then reposts it.
     */
    private val observer = Observer<List<MaterialBean>?> {
        it?.let {
            synchronized(materialList) {
                materialList.clear()
                materialList.addAll(it)
            }
            dataListLive.postValue(materialList)
        }
    }

    /**
     * The forever observer is not tied to a lifecycle, so it must be removed here, or the
     * repository LiveData would keep this ViewModel alive.
     */
    override fun onCleared() {
        materialRefreshLive.removeObserver(observer)
        super.onCleared()
    }

    /**
     * Both the edit icon and the play icon get the same flag.
     */
    fun isShowEditIcon(b: Boolean) {
        baseRepository.workObservers.isShowEditIconObserver.postValue(b)
        baseRepository.workObservers.isShowPlayIconObserver.postValue(b)
    }

    /**
     * Returns the first pip in repository order whose start is strictly after currentTime, or null
     * when pips is null or none qualify.
     */
    private fun findPipAfter(currentTime: Long): PipNode? {
        return pipRepository.pips?.firstOrNull { pip ->
            pip.startTime > currentTime
        }
    }

    /**
     * Decodes only the bounds, so no pixels are allocated. It returns [width, height] and never
     * returns null.
     */
    private fun imageSize(path: String): IntArray? {
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return intArrayOf(
            options.outWidth,
            options.outHeight
        )
    }

    /**
     * Runs on the disk executor with a fixed 200 by 200 size. Unlike the gallery path, it sets no
     * center and does not make the node current.
     */
    private fun addPicPip(path: String) {
        appExecutors.diskIO().execute {
            baseRepository.pause()
            val pipInfo = PipInfo(200, 200, source = path, type = PipType.PIC)
            val startTime = baseRepository.currentTime / 1000
            val pipNode = PipNode(
                0,
                pipInfo.toJson().toString(),
                startTime,
                0
            )
            pipNode.selected = true
            pipNode.endTime = calcEndTime(pipNode.startTime)

            pipRepository.addPipToDB(pipNode)

            pipRepository.updateWork()
        }
    }

    /**
     * Same steps as addPicPip, but the node gets the GIF type.
     */
    private fun addGifPip(path: String, block: (() -> Unit)?) {

        appExecutors.diskIO().execute {
            baseRepository.pause()
            val pipInfo = PipInfo(200, 200, source = path, type = PipType.GIF)
            val startTime = baseRepository.currentTime / 1000
            val pipNode = PipNode(
                0,
                pipInfo.toJson().toString(),
                startTime,
                0
            )
            pipNode.selected = true
            pipNode.endTime = calcEndTime(pipNode.startTime)

            pipRepository.addPipToDB(pipNode)

            pipRepository.updateWork()
        }
    }

    /**
     * The end is the smaller of start + 5000 and the next pip's start, falling back to the total
     * time. Example: start 10 with a later pip at 3000 gives min(5010, 3000) = 3000; with no later
     * pip and a total of 2000 it gives 2000.
     */
    private fun calcEndTime(pipStartTime: Long): Long {
        val currentTime = pipRepository.currentTime / 1000
        val pipNode = findPipAfter(currentTime)
        var endTime = (pipNode?.startTime) ?: pipRepository.getTotalTime().toLong()
        endTime = min(pipStartTime + 5 * 1000, endTime)
        return endTime
    }

    /**
     * A uri with an authority is resolved through the content resolver's _data column of the first
     * row; one without an authority uses uri.path. An empty cursor or any exception, such as a
     * missing column, gives null.
     */
    private fun pathOf(uri: Uri): String? {
        var path: String? = null
        try {
            if (!TextUtils.isEmpty(uri.authority)) {


                val cursor =
                    getApplication<Application>().contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val columnIndexOrThrow = it.getColumnIndexOrThrow("_data")
                    if (it.moveToFirst()) {
                        path = it.getString(columnIndexOrThrow)
                        it.close()
                    }

                }

            } else {

                path = uri.path

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return path
    }

    /**
     * Matches the pack whose downloadUrl equals currentUrl and returns the first match.
     */
    private fun findMaterialByUrl(): MaterialBean? {
        return materialList.find { it.downloadUrl == currentUrl}
    }

    companion object {
        /**
         * Each name is both the asset folder and the name, icon and url of the pack seeded from
         * it.
         */
        const val DEFAULT_ICON = "defaultIcon"
        const val HALLOWEEN_ICON = "halloweenIcon"
        const val PICTURE_ICON = "picture"
    }

    var canSelect=false

    /**
     * Matches only lowercase png, jpeg and jpg suffixes, and rejects null. Gifs are not listed
     * themselves; fillData only pairs them with an image.
     */
    object ImageFileFilter : FileFilter {
        override fun accept(file: File?): Boolean {
            file?.let {
                val name = it.name
                if (name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".jpg")) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * The per-pack data the title strip uses: pack id, icon url and vip flag.
     */
    data class TitleData(
        val id: Int,
        val iconUrl: String,
        val isVip: Boolean
    )

    /**
     * Keeps only categoryId 4, the same test getPipList uses when it copies from the shared list.
     */
    object CategoryFilter : Function<List<MaterialBean>, List<MaterialBean>> {
        override fun apply(input: List<MaterialBean>): List<MaterialBean> {
            return input.filter {
                it.categoryId == 4
            }
        }
    }
}
