/*
 * Shows the user's material in two pager tabs, one for videos and one for photos, with a dropdown
 * list of parent names that filters what the view model loads. onActivityCreated runs initView,
 * initFragments and initModel in that order. The view step wires the tabs, the pager and the
 * dropdown list. The fragment step creates the two child pages once. The model step feeds parent
 * names from MaterialManager.parentObserver into the dropdown. Picking a dropdown row closes it
 * and either opens the system file picker, whose result goes to MaterialManager.checkMaterial, or
 * reloads the lists. Becoming visible clears MaterialManager's selection and redraws both pages.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.BaseFragmentPagerAdapter
import androidapp.jallevo.com.workmodel.adapter.ParentNameAdapter
import androidapp.jallevo.com.workmodel.view.RBaseItemDecoration

import app.material.importer.MaterialManager
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.mediaoperation.model.MaterialModle

import org.jetbrains.anko.backgroundResource

import java.util.Objects

class MyMaterialV3Fragment : AlbumBaseFragment<MaterialModle>() {

    /**
     * Built lazily over the fragments list, which is still empty when initView first touches this
     * adapter. The notifyDataSetChanged in initFragments is what makes the two pages appear.
     */
    private val mAdapter by lazy {
        BaseFragmentPagerAdapter(childFragmentManager, tabTitles, fragments)
    }

    /**
     * Assigned only in initFragments, together with photoListFragment. setUserVisibleHint reads
     * both once isInitialized is true.
     */
    private lateinit var videoListFragment: VideoListFragment
    private lateinit var photoListFragment: PhotoListFragment

    private val fragments = ArrayList<Fragment>()
    /**
     * One title per page, in the same order that initFragments adds the fragments: video first,
     * then photo.
     */
    private val tabTitles = arrayOf("视频", "图片")
    override fun getViewModelClass(): Class<MaterialModle> = MaterialModle::class.java

    override fun setContentView(): Int = R.layout.fragment_my_material

    /**
     * Set at the start of initView. It keeps setUserVisibleHint from touching views or child
     * fragments that do not exist yet.
     */
    private var isInitialized = false

    /**
     * Closes the parent list; index 0 opens the system file picker,
     * index 1 loads all materials, any other index loads the named parent.
     */
    private fun select(index: Int, text: String) {
        // The same collapse steps also run in the ll_material_select toggle and in the overlay
        // tap. They restore the export_title colour, show the down arrow, clear the activated flag
        // and hide both the list and the overlay.
        context?.let {
            requireView().findViewById<TextView>(R.id.tv_material_select)
                .setTextColor(ContextCompat.getColor(it, R.color.export_title))
        }
        requireView().findViewById<ImageView>(R.id.iv_material_select).backgroundResource =
                R.drawable.icon_material_select_down
        requireView().findViewById<ImageView>(R.id.iv_material_select).isActivated =
                false
        requireView().findViewById<RecyclerView>(R.id.rl_parent_name).visibility =
                View.GONE
        requireView().findViewById<View>(R.id.view_material_parent).visibility =
                View.GONE
        // Example: tapping row 0 opens the picker and leaves the label unchanged. Row 1 sets the
        // label and calls getAllList(). Row 3 with text "X" sets the label to "X" and calls
        // getParentNameList("X").
        when (index) {
            0 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                context?.let {
                    // The picker is started only when a package manager is available. Its result
                    // arrives in onActivityResult.
                    if (it.packageManager != null) {
                        startActivityForResult(intent, 0x01)
                    }
                }
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.tv_material_select).text =
                        text

                viewModel.getAllList()
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_material_select).text =
                        text

                viewModel.getParentNameList(text)
            }
        }
    }

    private val parentListAdapter by lazy {
        // The context is force-unwrapped, so this adapter must first be used while the fragment is
        // attached. select receives the row index and text as the click callback.
        ParentNameAdapter(context!!, onClick = ::select)
    }

    /**
     * Kept in a field and created only when null, so initView builds and adds the divider only
     * while this field is still empty.
     */
    private var itemDecoration: RBaseItemDecoration? = null
    private fun initFragments() {
        // Returns early once pages exist, so the child fragments and the lateinit fields are set
        // only once per fragment instance.
        if (fragments.isNotEmpty()) return
        videoListFragment = VideoListFragment()
        photoListFragment = PhotoListFragment()

        fragments.add(videoListFragment)
        fragments.add(photoListFragment)
        mAdapter.notifyDataSetChanged()
    }

    fun initModel() {
        // When MaterialManager reports no data, the view model is asked to check parent names
        // against the host activity. Without an activity the whole method returns, and no observer
        // is registered either.
        if (MaterialManager.isDataNull) {
            val activity = activity ?: return
            viewModel.checkParentName(activity)
        }
        // The observer is tied to this fragment's lifecycle. Null or empty lists are ignored, so
        // the dropdown keeps the names it already shows.
        MaterialManager.parentObserver.observe(this, Observer<List<String?>?> { data ->
            if (data != null && data.isNotEmpty()) {
                parentListAdapter.notifyData(data)
            }
        })
    }

    fun initView() {
        isInitialized = true

        // The tabs are bound to the pager here, and the pager gets its adapter on the next line.
        // The tab titles come from that adapter's tabTitles.
        requireView().findViewById<TabLayout>(R.id.tab_list)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_list))
        requireView().findViewById<ViewPager>(R.id.vp_list).adapter = mAdapter
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        requireView().findViewById<ViewPager>(R.id.vp_list).offscreenPageLimit = 1

        context?.let {
            val layoutManager = LinearLayoutManager(it)
            // On the next statement, Objects.requireNonNull throws if the list has no item
            // animator. Turning off change animations stops rows from cross-fading when the
            // adapter refreshes them.
            requireView().findViewById<RecyclerView>(R.id.rl_parent_name).layoutManager =
                    layoutManager
            (Objects.requireNonNull(requireView().findViewById<RecyclerView>(R.id.rl_parent_name).itemAnimator) as SimpleItemAnimator).supportsChangeAnimations =
                    false

            // The divider is 0.3dp, converted to pixels, in a fixed grey. Enabling it for the
            // first item draws a line above the first row as well.
            if (itemDecoration == null) {
                context?.let {
                    itemDecoration =
                            RBaseItemDecoration(DensityUtils.dip2px(0.3f, it), Color.parseColor("#DBDBDB"))
                }

                itemDecoration?.let { iteam ->
                    requireView().findViewById<RecyclerView>(R.id.rl_parent_name)
                        .addItemDecoration(iteam)
                    iteam.setShowFirstItemDecoration(true)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rl_parent_name).adapter =
                    parentListAdapter
            requireView().findViewById<LinearLayout>(R.id.ll_material_select)
                .setOnClickListener {
                    // The arrow image's activated flag records whether the dropdown is open. Each
                    // tap on the header flips it and switches the colour, arrow, list and overlay
                    // to match.
                    if (requireView().findViewById<ImageView>(R.id.iv_material_select).isActivated) {

                        context?.let {
                            requireView().findViewById<TextView>(R.id.tv_material_select)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        it,
                                        R.color.export_title
                                    )
                                )
                        }
                        requireView().findViewById<ImageView>(R.id.iv_material_select).backgroundResource =
                                R.drawable.icon_material_select_down
                        requireView().findViewById<ImageView>(R.id.iv_material_select).isActivated =
                                false
                        requireView().findViewById<RecyclerView>(R.id.rl_parent_name).visibility =
                                View.GONE
                        requireView().findViewById<View>(R.id.view_material_parent).visibility =
                                View.GONE
                    } else {

                        context?.let {
                            requireView().findViewById<TextView>(R.id.tv_material_select)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        it,
                                        R.color.function_export_normal
                                    )
                                )
                        }
                        requireView().findViewById<ImageView>(R.id.iv_material_select).backgroundResource =
                                R.drawable.icon_material_select_up
                        requireView().findViewById<ImageView>(R.id.iv_material_select).isActivated =
                                true
                        requireView().findViewById<RecyclerView>(R.id.rl_parent_name).visibility =
                                View.VISIBLE
                        requireView().findViewById<View>(R.id.view_material_parent).visibility =
                                View.VISIBLE
                    }
                }

            // The overlay behind the list closes the dropdown when tapped and does not change the
            // current selection or reload anything.
            requireView().findViewById<View>(R.id.view_material_parent)
                .setOnClickListener {
                    context?.let {
                        requireView().findViewById<TextView>(R.id.tv_material_select)
                            .setTextColor(ContextCompat.getColor(it, R.color.export_title))
                    }
                    requireView().findViewById<ImageView>(R.id.iv_material_select).backgroundResource =
                            R.drawable.icon_material_select_down
                    requireView().findViewById<ImageView>(R.id.iv_material_select).isActivated =
                            false
                    requireView().findViewById<RecyclerView>(R.id.rl_parent_name).visibility =
                            View.GONE
                    requireView().findViewById<View>(R.id.view_material_parent).visibility =
                            View.GONE
                }
        }
    }

    /**
     * initView assigns the pager adapter before initFragments fills the list behind it. initModel
     * runs last, so the dropdown adapter is already attached when names arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initFragments()
        initModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry a data URI are passed on. The request code is not
        // checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return
            activity?.let {
                MaterialManager.checkMaterial(it, uri)
            }
        }
    }

    /**
     * Left as an empty override, so selection events from the base class do nothing here.
     */
    override fun onSelect() {

    }

    /**
     * Left as an empty override, so delete events from the base class do nothing here.
     */
    override fun onDelete() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs when the tab becomes visible after setup. It confirms the pending selection,
        // empties MaterialManager's selection list and map, and makes both child lists redraw
        // their state.
        if (isVisibleToUser && isInitialized) {
            MaterialManager.selectConfirm()
            MaterialManager.selectList.clear()
            MaterialManager.selectMap.clear()
            videoListFragment.notifyList()
            photoListFragment.notifyList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
