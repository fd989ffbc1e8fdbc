/*
 * Shows the video materials held by MaterialManager as a grid, lets the user select or delete
 * them, and hands the selection to the editing page named by mEditActivity. onCreate fixes
 * mEditActivity from the intent or saved state. onActivityCreated then builds the adapter and
 * subscribes to MaterialManager's live data, which switches between the list and an empty message.
 * The shared MaterialManager.selectList drives the bottom menu and the selection count. The
 * inherited flag blocks refreshes until initView has built the views.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo

import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.VideoListAdapter
import androidapp.jallevo.com.workmodel.utils.MaterialImportHelper
import androidapp.jallevo.com.workmodel.utils.MediaManager
import app.core.base.util.ToastUtil
import app.material.importer.MaterialManager
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.PermissionUtils
import com.jallevo.androidapp.utils.weight.LoadingDialog as LoadDialog
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.mediaoperation.db.MaterialTable
import com.jallevo.mediaoperation.model.MaterialListViewModel
import java.io.File

/**
 * 视频列表
 */
class VideoListFragment : AlbumBaseFragment<MaterialListViewModel>() {

    /**
     * Created in initView with select and videoPlayer as callbacks; it is null before
     * onActivityCreated, so refresh paths use safe calls.
     */
    var videoListAdapter: VideoListAdapter? = null

    override fun setContentView() = R.layout.fragment_video

    override fun getViewModelClass(): Class<MaterialListViewModel> = MaterialListViewModel::class.java

    /**
     * Empty means no target page, and onSelect then shows an error dialog. The values
     * "single_reverse" and "single_compress" turn off the numbered selection display.
     */
    var mEditActivity = "" //发起选择的编辑页面

    /**
     * Lazy, so context!! is evaluated only at first use, which comes in initModel or the delete
     * callback, after the fragment is attached.
     */
    private val mLoading by lazy {
        LoadDialog(context!!)
    }

    /**
     * Returns "" when no extension can be read or it maps to no MIME type; for example
     * "/a/clip.mp4" gives extension "mp4" and its mapped type.
     */
    private fun getMimeType(url: String): String {
        val postfix = MimeTypeMap.getFileExtensionFromUrl(url)
        postfix?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(postfix)?.let {
                return it
            }
        }
        return ""
    }

    /**
     * Refresh hook for other callers, matching onResume; does nothing until initView has set flag.
     */
    fun notifyList() {
        if (flag) { //如果界面已生成，则刷新列表
            videoListAdapter?.notifyDataSetChanged()//刷新视频列表
            showMenu()
        }
    }

    /**
     * Only a non-empty value is saved, so onCreate finds no key and falls back to "".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (mEditActivity.isNotEmpty())
            outState.putString("activityName", mEditActivity)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the value comes from the "edit_activity" extra; after re-creation it
        // comes from the saved "activityName" key.
        if (savedInstanceState == null) {
            activity?.apply {
                intent.getStringExtra("edit_activity")?.apply {
                    // An empty extra leaves the default "" in place.
                    if (this.isNotEmpty())
                        activity?.apply {
                            mEditActivity = intent.getStringExtra("edit_activity")
                        }
                }
            }
        } else {
            mEditActivity =
                    if (savedInstanceState.getString("activityName").isNullOrEmpty()) {
                        ""
                    } else savedInstanceState.getString("activityName")
        }

    }

    /**
     * Selection callback from the adapter; same as showMenu, but it also sets the adapter's
     * showCount to false in the single modes.
     */
    private fun select() {
        if (MaterialManager.selectList.size > 0) {
            setBottomMenu(true)
        } else {
            setBottomMenu(false)
        }
        // Example: in "single_compress" with 2 items selected, the count shown is 0 rather than 2.
        if (mEditActivity == "single_reverse" || mEditActivity == "single_compress") {
            videoListAdapter?.showCount = false//不带数字的选中效果
            setSelectNum(0)
        } else {
            setSelectNum(MaterialManager.selectList.size)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first because the observer callbacks in initModel use the adapter and
        // the rc_video view.
        initView()
        initModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When PermissionUtils returns true, initModel runs again and shows the loader and
        // requests the list.
        if (PermissionUtils.onRequestPermissionResult(requestCode, permissions, grantResults)) {
            initModel()
        }
    }

    private fun initModel() {
        mLoading.show()
        //liveData
        MaterialManager.videoObserver.observe(this, Observer { tablelist ->
            if (tablelist == null) {
                requireView().findViewById<RecyclerView>(R.id.rc_video).visibility =
                        View.GONE
                requireView().findViewById<TextView>(R.id.tv_empty).visibility =
                        View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_empty)
                    .setText(R.string.screen_first_video)
            } else {
                if (tablelist.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rc_video).visibility =
                            View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_empty).visibility =
                            View.GONE
                    videoListAdapter?.notifyData(tablelist, true)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rc_video).visibility =
                            View.GONE
                    requireView().findViewById<TextView>(R.id.tv_empty).visibility =
                            View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_empty)
                        .setText(R.string.screen_first_video)
                }
                // The loader stays up while loading continues and closes only once MaterialManager
                // reports that video loading is complete.
                if (MaterialManager.videoCompliteLoadFlag) {//判断是否加载完成
                    mLoading.dismiss()
                }
            }
        })

        // When the completion signal is true, the list is requested again through the view model.
        MaterialManager.compliteObserver.observe(this, Observer {
            if (it == true) {
                activity?.apply {
                    viewModel.getVideoList(this)
                }
            }
        })

        // Newly imported rows go straight to the adapter without touching the empty-state views.
        MaterialManager.importVideoObserver.observe(this, Observer {
            if (it != null) {//导入新视频后刷新列表
                videoListAdapter?.notifyData(it)
            }
        })

        // Requests the list at once unless isDataNull is set; otherwise only the completion signal
        // triggers the request.
        if (!MaterialManager.isDataNull) {
            activity?.apply {
                viewModel.getVideoList(this)
            }
        }
    }

    private fun initView() {
        // The adapter starts with no rows; rows arrive through the observers in initModel.
        videoListAdapter = VideoListAdapter(context!!, arrayListOf(), ::select, ::videoPlayer)
        // 3 dp converted to pixels for both spacings; for example, 9 px at density 3.0.
        val space = DensityUtils.dip2px(3F, context!!)
        val lineSpace = DensityUtils.dip2px(3F, context!!)
        requireView().findViewById<RecyclerView>(R.id.rc_video)
            .addItemDecoration(MediaManager.SpaceItemDecoration(space, lineSpace))
        requireView().findViewById<RecyclerView>(R.id.rc_video).adapter =
                videoListAdapter
        customRecyclerView = requireView().findViewById(R.id.rc_video)
        // Set only after the views exist, which lets notifyList, onResume and setUserVisibleHint
        // refresh.
        flag = true//标识已经生成
        val isAddMaterial = activity?.intent?.getBooleanExtra("isAddMaterial", false)
        // isAddMaterial true hides the delete option; a missing extra or no activity shows it.
        if (isAddMaterial == true) isShowDelete(false) else isShowDelete(true)
    }

    override fun onDelete() {
        // Clearing old observers first keeps repeated deletes from stacking callbacks on the
        // shared deleteObserve.
        MaterialImportHelper.deleteObserve.removeObservers(this)
        MaterialImportHelper.deleteObserve.observe(this, Observer {
            if (it == true) {
                setBottomMenu(false)
                MaterialManager.selectConfirm()
                MaterialManager.selectList.clear()
                // Posting null resets the shared value, so a later observer does not receive the
                // stale true when it starts.
                MaterialImportHelper.deleteObserve.postValue(null)
            }
            // Runs on every emission, including the null reset, so the loader closes either way.
            mLoading.dismiss()
        })
        context?. apply {
            // The lambda passed to delete shows the loading dialog.
            MaterialImportHelper.delete(this) {
                mLoading.show()
            }
        }
    }

    override fun onSelect() {
        // Same pattern as onDelete: old observers are removed, and the value is reset to null
        // after a confirmed selection.
        MaterialImportHelper.selectObserve.removeObservers(this)
        MaterialImportHelper.selectObserve.observe(this, Observer {
            if (it == true) {
                setBottomMenu(false)
                MaterialManager.selectConfirm()
                videoListAdapter?.notifyDataSetChanged()
                MaterialImportHelper.selectObserve.postValue(null)
            }
        })
        if (mEditActivity.isNotEmpty()) {
            activity?.apply {
                MaterialImportHelper.select(this, mEditActivity)
            }
        } else {
            // Without a target page the selection cannot be handed on; the dialog's button closes
            // the host activity.
            activity?.apply {
                (PurviewDialog.Builder(this).setMessage("系统出现错误，请重新导入")
                    .setNegativeButton("确定") { dialog, _ ->
                        this.finish()
                        dialog.dismiss()
                    }.build()).show()
            }
        }

    }

    private fun videoPlayer(table: MaterialTable?) {
        if (table != null) {
            // Only rows of type 17 are opened; taps on any other type do nothing.
            if (table.type == 17) {
                val intent = Intent(Intent.ACTION_VIEW)
                // The read grant and the FileProvider URI, with authority packageName +
                // ".fileprovider", let the outside app read the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity?.apply {
                    intent.setDataAndType(
                            FileProvider.getUriForFile(
                                    this, this.packageName + ".fileprovider", File(table.path)
                            ), getMimeType(table.path)
                    )
                }
                try {
                    activity!!.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Picks the message by extension; for example "a.mp3" gives cant_play_audio
                    // and "a.mp4" gives cant_play_video.
                    ToastUtil.error(activity, if (table.path.endsWith(".wav") || table.path.endsWith(".mp3")){
                       activity!!.getString(R.string.cant_play_audio)
                    }else{
                        activity!!.getString(R.string.cant_play_video)
                    })
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pager-style visibility: refreshes when the fragment becomes visible, but only after its
        // views exist.
        if (isVisibleToUser) {
            if (flag) { //如果界面已生成，则刷新列表
                videoListAdapter?.notifyDataSetChanged()//刷新视频列表
                showMenu()
            }
        }
    }

    /**
     * Shows the bottom menu when anything is selected; in the single modes the count is always 0.
     */
    fun showMenu() {//展示选中效果
        if (MaterialManager.selectList.size > 0) {
            setBottomMenu(true)
        } else {
            setBottomMenu(false)
        }
        if (mEditActivity == "single_reverse" || mEditActivity == "single_compress") {
            setSelectNum(0)
        } else {
            setSelectNum(MaterialManager.selectList.size)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on return so selection changes made elsewhere in the shared selectList show
        // up.
        if (flag) { //如果界面已生成，则刷新列表
            videoListAdapter?.notifyDataSetChanged()//刷新视频列表
            showMenu()
        }
    }

}
