/*
 * Shows picture-in-picture materials in tabs, where each tab's tag is a pack id that the view
 * model turns into a LiveData pack, and the fragment moves its single observer to that pack
 * whenever a tab is selected or reselected. Each non-null pack refills the grid adapter and sets
 * the download button and progress frame from the pack's downloadState. Tapping an item hands its
 * url to viewModel.addPip, and a long press previews it. The tab tagged -3 opens the system
 * gallery and hands selection back to the previous tab, and onActivityResult passes the picked
 * image to the view model.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.PipIconAdapter
import androidapp.jallevo.com.workmodel.modle.EditPipViewModel
import app.core.base.util.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.ItemDetailHelper
import com.jallevo.mediaoperation.bean.http.material.Data
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.utils.navigation
import kotlinx.android.synthetic.main.fragment_edit_pip.*

class EditPipFragment : WorkBaseFragment<EditPipViewModel>() {
    // True only when the current pack has isCanUse set and downloadState 2; itemDecoration reads
    // it to decide whether the last row gets extra bottom space.
    private var canUse: Boolean = false

    override fun getViewModelClass(): Class<EditPipViewModel> {
        return EditPipViewModel::class.java
    }

    companion object {
        private var bottomMarginDp = 85f
        const val PIP_REQUEST_CODE = 0x10
    }

    // Built on first use because it needs a context. The click callback ignores the position and
    // uses only the url.
    private val pipAdapter by lazy {
        PipIconAdapter(context!!) { _, url ->
            if (canAddPlugIn) {
                viewModel.addPip(url) { }
            } else {
                ToastUtil.error(activity!!, R.string.cant_add_pip)
            }
        }
    }

    private var canAddPlugIn = true

    private val itemDetailHelper by lazy {
        ItemDetailHelper(object : ItemDetailHelper.LongClickListener {
            override fun onLongClick(viewHolder: RecyclerView.ViewHolder?, imageView: ImageView?) {
                if (imageView != null && viewHolder != null) {
                    // Shows the long-pressed item's gifUrl if it is non-empty, otherwise its img.
                    Glide.with(this@EditPipFragment)
                        .load(if (pipAdapter.data[viewHolder.adapterPosition].gifUrl.isNullOrEmpty()) pipAdapter.data[viewHolder.adapterPosition].img else pipAdapter.data[viewHolder.adapterPosition].gifUrl)
                        .apply(
                            RequestOptions().placeholder(R.drawable.show_progress_loading)
                                .error(R.drawable.icon_placeholder)
                        )
                        .into(imageView)
                }
            }
        })
    }

    // Converted from dp to px once, on first read; it needs an attached context.
    private val bottomMargin by lazy { DensityUtils.dip2px(bottomMarginDp, context!!) }

    // Adds bottom space under the items of the last row while the material can't be used yet
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.adapter?.let { adapter ->
                val itemCount = adapter.itemCount
                // Assumes rows of four. Example: 10 items gives mod 2, from 8 and a last row of
                // 8..9; 8 items gives mod 0, from 4 and a last row of 4..7.
                val mod = itemCount % 4
                val from = adapter.itemCount - (if (mod == 0) 4 else mod)
                val lastRowRange = from until adapter.itemCount
                val position = parent.getChildViewHolder(view)?.adapterPosition

                if (position != null && lastRowRange.contains(position) && !canUse) {
                    outRect.set(0, 0, 0, bottomMargin)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    // The selected tab's pack: one observer at a time, so an earlier tab's pack never comes back
    private var dataList: LiveData<MaterialBean?>? = null

    private val tabSelectListener = object : TabLayout.OnTabSelectedListener {
        // Remembers the tab that was just left, so that picking the gallery tab can return
        // selection to it.
        private var lastUnselectedTab: TabLayout.Tab? = null

        override fun onTabReselected(tab: TabLayout.Tab?) {
            if (tab != null) {
                // Tag -3 marks the gallery tab
                if (tab.tag as Int == -3) {
                    openGallery()
                    // Reselecting the previous tab fires onTabSelected for it, which observes that
                    // tab's pack again.
                    lastUnselectedTab?.select()
                    return
                }
                // Old observers are removed before the swap, so a slower, earlier pack can't
                // overwrite the grid of the tab now shown.
                dataList?.removeObservers(this@EditPipFragment)
                dataList = viewModel.getDataList(tab.tag as Int)
                dataList?.observe(this@EditPipFragment, Observer {
                    if (it != null) {
                        applyMaterial(it)
                        // After the first pack arrives, later title updates no longer force
                        // selection of tab 1.
                        viewModel.isFirst = false
                        viewModel.canSelect = true
                    }
                })
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            lastUnselectedTab = tab
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                if (tab.tag as Int == -3) {
                    openGallery()
                    lastUnselectedTab?.select()
                    return
                }
                dataList?.removeObservers(this@EditPipFragment)
                dataList = viewModel.getDataList(tab.tag as Int)
                dataList?.observe(this@EditPipFragment, Observer {
                    if (it != null) {
                        applyMaterial(it)
                        viewModel.isFirst = false
                        viewModel.canSelect = true
                    }
                })

            }
        }

    }

    private fun initView() {

        rv_pip.adapter = pipAdapter
        rv_pip.addItemDecoration(itemDecoration)
        iv_checked.setOnClickListener {
            viewModel.checkPip()
            viewModel.isShowEditIcon(true)
            navigation().popBackStack()
        }

        // The gallery tab sits at index 0, so title tabs start at index 1, which is the index
        // initModel selects first.
        tab_pip.addTab(createPipTab(-3, "picture", false))

        // The listener is registered after the gallery tab is added. TabLayout selects the first
        // tab it gets, and doing this in the other order would open the gallery at once.
        tab_pip.addOnTabSelectedListener(tabSelectListener)
        itemDetailHelper.attachToRecyclerView(rv_pip)
        btn_download.setOnClickListener { downloadCurrentPip() }
    }

    private fun downloadCurrentPip() {
        viewModel.downloadFlag = true
        // Uses the selected tab's tag as the pack id to download.
        val currentPip = tab_pip.getTabAt(tab_pip.selectedTabPosition)
        val id = currentPip?.tag as Int
        viewModel.downloadPip(id)
    }

    private fun initModel() {
        // Hides the edit icon while this screen is open; the confirm button shows it again before
        // popping back.
        viewModel.isShowEditIcon(false)
        viewModel.getPipList()
        viewModel.getTitle()?.observe(this, Observer { titleList ->
            if (titleList != null) {
                for (item in titleList) {
                    tab_pip.addTab(createPipTab(item.id, item.iconUrl, item.isVip))
                }
            }
            if (viewModel.isFirst) {
                // Runs only until the first pack has loaded, so titles that arrive later do not
                // steal the user's selection.
                tab_pip.getTabAt(1)?.select()
            }
        })
        viewModel.downloadStateObserver?.observe(this, Observer { progress ->
            if (ll_show_view.visibility == View.GONE) {
                return@Observer
            }
            // Any value from 0 to 99 shows the progress ring. Null or any other value, such as
            // 100, hides the frame, but this does not bring back the download button.
            if (progress != null && progress in 0..99) {
                btn_download.visibility = View.GONE
                if (fl_download.visibility == View.GONE) {
                    fl_download.visibility = View.VISIBLE
                }
                circle_progress.progress = progress
            } else {
                fl_download.visibility = View.GONE
            }
        })
        viewModel.downloadSuccess.observe(this, Observer {
            // Only an explicit false shows the toast; null and true are ignored.
            if (it == false) {
                ToastUtil.error(activity!!, R.string.download_failed)
            }
        })
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        startActivityForResult(intent, PIP_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this fragment's gallery request, with a non-null uri, is
        // handed to the view model.
        if (requestCode == PIP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    viewModel.addPicByGallery(uri) { }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_pip, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun applyMaterial(bean: MaterialBean?) {
        updatePipData(bean?.data)
        // The grid's extra bottom space depends on this flag, and it is set again for every pack
        // that arrives.
        canUse = if (bean != null && bean.isCanUse && bean.downloadState == 2) {
            true
        } else {
            false
        }

        if (bean != null) {
            // For a pack that can't be used, the button and progress frame keep whatever state
            // they had.
            if (bean.isCanUse) {
                btn_download.visibility =
                    if (bean.downloadState == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (bean.downloadState != 1) {
                    fl_download.visibility = View.GONE
                } else {
                    fl_download.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updatePipData(data: List<Data>?) {
        // Null data leaves the adapter's previous items in place.
        if (data != null) {
            pipAdapter.setData(data)
        } else {
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createPipTab(id: Int, iconUrl: String, isVip: Boolean): TabLayout.Tab {
        // Inflated without a parent because TabLayout attaches it as the tab's custom view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tab_pip, null)
        val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)
        Glide.with(context!!).run {
            // Three fixed keys map to bundled drawables; any other value is loaded as a URL.
            when (iconUrl) {
                "picture" -> load(R.drawable.icon_pip_pic_normal)
                "defaultIcon" -> load(R.drawable.icon_pip_emoji_normal)
                "halloweenIcon" -> load(R.drawable.icon_pip_halloween_normal)
                else -> load(iconUrl)
            }
        }.apply(
            RequestOptions().placeholder(R.drawable.icon_little_placeholder)
                .error(R.drawable.icon_little_placeholder)
        ).into(iv_icon)

        // The id stored as the tag is what the tab listener and downloadCurrentPip read back.
        return tab_pip.newTab().setTag(id).setCustomView(view)
    }

}
