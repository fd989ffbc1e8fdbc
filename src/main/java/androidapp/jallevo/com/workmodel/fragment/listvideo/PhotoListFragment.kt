/*
 * Shows the photos held by the shared MaterialManager in a grid and lets the user select, delete
 * or confirm them. MaterialManager LiveData drives the list: photo lists fill the adapter, and a
 * completion signal reloads photos through the view model. Item taps go to select, which sizes the
 * bottom menu from the global selectList. onCreate restores the edit activity name.
 * onActivityCreated builds the view and then the observers, and flag keeps later refreshes from
 * running before that.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import androidapp.jallevo.com.workmodel.ResourceIds
import androidapp.jallevo.com.workmodel.adapter.VideoListAdapter
import androidapp.jallevo.com.workmodel.utils.MaterialImportHelper
import androidapp.jallevo.com.workmodel.utils.MediaManager
import app.material.importer.MaterialManager
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.PermissionUtils
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.mediaoperation.db.MaterialTable
import com.jallevo.mediaoperation.model.PhotoListViewModel
import kotlinx.android.synthetic.main.fragment_video.*

class PhotoListFragment : AlbumBaseFragment<PhotoListViewModel>() {
    // Null until initView runs in onActivityCreated, which is why every use goes through a safe
    // call.
    var photoListAdapter: VideoListAdapter? = null
    @JvmField var id: Long = 0
    // Target handed to MaterialImportHelper.select; while empty, onSelect shows an error dialog
    // instead of importing.
    var mEditActivity = ""

    override fun getViewModelClass(): Class<PhotoListViewModel> = PhotoListViewModel::class.java

    override fun setContentView(): Int {
        return ResourceIds.LayoutIds.fragment_video
    }

    private fun initView() {
        photoListAdapter = VideoListAdapter(context!!, onSelectListener = ::select, onVideoPlayerListener = ::videoPlayer)
        rc_video.addItemDecoration(
            MediaManager.SpaceItemDecoration(
                DensityUtils.dip2px(3f, context!!),
                DensityUtils.dip2px(3f, context!!)
            )
        )
        rc_video.adapter = photoListAdapter
        customRecyclerView = rc_video
        // Marks the list as built; notifyList, setUserVisibleHint and onResume check it and skip
        // refreshing before this point.
        flag = true
        // Delete is hidden only when the host intent carries isAddMaterial=true; a missing extra
        // or activity leaves it shown.
        if (activity?.intent?.getBooleanExtra("isAddMaterial", false) == true) isShowDelete(false) else isShowDelete(true)

    }

    private fun select() {
        // The menu is visible only while the global selection is non-empty, e.g. 3 selected items
        // show the menu with count 3, and 0 hides it with count 0.
        if (MaterialManager.selectList.size > 0) {
            setBottomMenu(true)
        } else {
            setBottomMenu(false)
        }
        setSelectNum(MaterialManager.selectList.size)
    }

    private fun videoPlayer(materialTable: MaterialTable?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state wins over the intent; a missing or empty "activityName" yields "".
        if (savedInstanceState != null) {
            mEditActivity = if (savedInstanceState.getString("activityName").isNullOrEmpty()) {
                ""
            } else {
                savedInstanceState.getString("activityName")
            }
        } else if (!activity?.intent?.getStringExtra("edit_activity").isNullOrEmpty()) {
            activity?.let { mEditActivity = it.intent.getStringExtra("edit_activity") }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An empty name is not saved, and the restore path turns the absent key back into "".
        if (mEditActivity.isNotEmpty())
            outState.putString("activityName", mEditActivity)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first because the observers write to rc_video and photoListAdapter.
        initView()
        initModel()
    }

    private fun initModel() {
        MaterialManager.photoObserver.observe(this, Observer {
            // A null and an empty list both show the empty message; only a non-empty list reaches
            // the adapter, with true as the second argument.
            if (it == null) {
                rc_video.visibility = View.GONE
                tv_empty.setText(ResourceIds.StringIds.screen_first_picture)
                tv_empty.visibility = View.VISIBLE
            } else if (it.isNotEmpty()) {
                rc_video.visibility = View.VISIBLE
                tv_empty.visibility = View.GONE
                photoListAdapter?.notifyData(it, true)
            } else {
                rc_video.visibility = View.GONE
                tv_empty.setText(ResourceIds.StringIds.screen_first_picture)
                tv_empty.visibility = View.VISIBLE
            }
        })
        MaterialManager.compliteObserver.observe(this, Observer {
            // A true completion signal reloads photos through the view model; false or null does
            // nothing.
            if (it == true) activity?.let { activity -> viewModel.getPhotoList(activity) }
        })
        MaterialManager.importPhotoObserver.observe(this, Observer {
            it?.run {
                photoListAdapter?.notifyData(this)
            }
        })
        // The first load is skipped while MaterialManager reports isDataNull.
        if (!MaterialManager.isDataNull) {
            activity?.let { viewModel.getPhotoList(it) }
        }
    }

    override fun onDelete() {
        // Removing first keeps one observer per fragment when onDelete runs repeatedly.
        MaterialImportHelper.deleteObserve.removeObservers(this)
        MaterialImportHelper.deleteObserve.observe(this,
            Observer<Boolean> {
                if (it == true) {
                    setBottomMenu(false)
                    MaterialManager.selectConfirm()
                    MaterialManager.selectList.clear()
                    // Resetting to null stops the stale true from being replayed to the next
                    // observer and lets a later true count as new.
                    MaterialImportHelper.deleteObserve.postValue(null)
                }
            })
        // Deletion starts only after the observer is attached, so its result is observed.
        context?.let { MaterialImportHelper.delete(it) }
    }

    override fun onSelect() {
        MaterialImportHelper.selectObserve.removeObservers(this)
        MaterialImportHelper.selectObserve.observe(this,
            Observer<Boolean> {
                if (it == true) {
                    setBottomMenu(false)
                    MaterialManager.selectConfirm()
                    // Unlike delete, the selection is kept and the adapter only redraws.
                    photoListAdapter?.notifyDataSetChanged()
                    MaterialImportHelper.selectObserve.postValue(null)
                }
            })
        // Without a target activity the import cannot proceed; the dialog's button finishes the
        // host activity.
        if (mEditActivity.isNotEmpty()) {
            val activity = activity ?: return
            MaterialImportHelper.select(activity, mEditActivity)
        } else {
            activity?.run {
                PurviewDialog.Builder(this)
                    .setMessage("系统出现错误，请重新导入")
                    .setNegativeButton("确定") { dialog, _ ->
                        finish()
                        dialog.dismiss()
                    }.build().show()
            }
        }
    }

    fun showMenu() {
        if (MaterialManager.selectList.size > 0) {
            setBottomMenu(true)
        } else {
            setBottomMenu(false)
        }
        setSelectNum(MaterialManager.selectList.size)
    }

    fun notifyList () {
        if (flag)   { photoListAdapter?.notifyDataSetChanged()
        showMenu()}
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes when the fragment becomes visible, but only once the list exists.
        if (isVisibleToUser  && flag) {
            photoListAdapter?.notifyDataSetChanged()
            showMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        if (flag)
        {   photoListAdapter?.notifyDataSetChanged()
            showMenu()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.onRequestPermissionResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            // When PermissionUtils accepts the result, the observers are set up again, which also
            // triggers the initial load.
            initModel()
        }
    }
}
