/*
 * Lets the user pick video or photo material from a tabbed pager and a collapsible list of folder
 * names, and can also import one file through the system picker. onCreate runs setupToolbar,
 * initView, setupTabs and initModel in that order. initView attaches the adapters and sets up the
 * dropdown. setupTabs then fills the shared fragment list, and initModel feeds folder names from
 * MaterialManager.parentObserver into the dropdown. A folder tap goes through select, which either
 * asks the view model to reload media or opens the picker, whose result onActivityResult passes to
 * MaterialManager.checkMaterial.
 */
package androidapp.jallevo.com.workmodel.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.ResourceIds
import androidapp.jallevo.com.workmodel.adapter.ParentNameAdapter
import androidapp.jallevo.com.workmodel.adapter.ViewPagerAdapter
import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragment
import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragment
import androidapp.jallevo.com.workmodel.utils.WindowUtils
import androidapp.jallevo.com.workmodel.view.RBaseItemDecoration

import app.material.importer.MaterialManager

import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.PermissionUtils
import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.mediaoperation.dagger.ModelFragmentActivity
import com.jallevo.mediaoperation.model.AddMaterialViewModel

import java.util.Objects

class AddMaterialActivity : ModelFragmentActivity<AddMaterialViewModel>() {

    /**
     * Built only on the first initView pass; the null check keeps the divider from being added to
     * the RecyclerView twice.
     */
    private var itemDecoration: RBaseItemDecoration? = null
    /**
     * 是否只获取视频资源
     */
    private var onlyVideo = false
    /**
     * Title/fragment pairs handed to ViewPagerAdapter by reference; setupTabs fills it after the
     * adapter is attached to the pager.
     */
    private val fragmentList = ArrayList<Pair<String, Fragment>>()
    /**
     * First touched in initView, so the adapter exists before setupTabs adds pages and calls
     * notifyDataSetChanged.
     */
    private val mAdapter: FragmentPagerAdapter by lazy {
        ViewPagerAdapter(this, supportFragmentManager, fragmentList)

    }

    private val parentListAdapter by lazy {
        // Every row click is routed to select with the row position and its label.
        ParentNameAdapter(this) { position, data -> select(position, data) }
    }
    /**
     * Set from the storage write check in initView: true when already granted, false otherwise.
     */
    var haveWritePermission = false
    override fun getViewModelClass(): Class<AddMaterialViewModel> {
        return AddMaterialViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.LayoutIds.activity_add_materia)

        setupToolbar()
        initView()
        setupTabs()
        initModel()
    }

    /**
     * The view model is only asked to load folder names when MaterialManager reports no data.
     * Either way the observer pushes each non-empty emission into the dropdown, while null or
     * empty lists are ignored so the previous rows stay.
     */
    fun initModel() {
        if (MaterialManager.isDataNull) {
            getViewModel().checkParentName(this)
        }
        MaterialManager.parentObserver.observe(this, android.arch.lifecycle.Observer {
            if (!it.isNullOrEmpty()) {
                parentListAdapter.notifyData(it)
            }
        })

    }

    private fun initView() {
        WindowUtils.setWiddowState(this, findViewById<RelativeLayout>(ResourceIds.id.rl_all_material))
        // The TabLayout takes its tabs from the pager's adapter, so tab titles come from the first
        // element of each fragmentList pair.
        findViewById<TabLayout>(ResourceIds.id.segment_tab_list).setupWithViewPager(findViewById(ResourceIds.id.fragment_viewpager))
        findViewById<ViewPager>(ResourceIds.id.fragment_viewpager).adapter = mAdapter
        // A limit of 2 keeps the neighbouring tab's fragment alive when switching between the two
        // tabs.
        findViewById<ViewPager>(ResourceIds.id.fragment_viewpager).offscreenPageLimit = 2

        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).layoutManager = linearLayoutManager
        // requireNonNull throws if the list has no item animator; turning off change animations
        // stops rows flashing when the adapter refreshes them.
        val simpleItemAnimator = Objects.requireNonNull(findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).itemAnimator) as SimpleItemAnimator
        simpleItemAnimator.supportsChangeAnimations = false
        if (itemDecoration == null) {

            // A 0.3 dp divider, converted to pixels for this screen.
            itemDecoration = RBaseItemDecoration(DensityUtils.dip2px(0.3F,this),Color.parseColor("#DBDBDB"))
            findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).addItemDecoration(itemDecoration!!)
            itemDecoration!!.showFirstItemDecoration = true
        }
        findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).adapter = parentListAdapter

        // The arrow's activated flag records whether the dropdown is open: activated means shown,
        // so a click hides it; otherwise it shows the list and its backing view.
        findViewById<LinearLayout>(ResourceIds.id.ll_material_select).setOnClickListener {
            if (findViewById<ImageView>(ResourceIds.id.iv_material_select).isActivated) { //隐藏
                findViewById<TextView>(ResourceIds.id.tv_material_select).setTextColor(
                    ContextCompat.getColor(
                        this,
                        ResourceIds.Color2.export_title
                    )
                )
                findViewById<ImageView>(ResourceIds.id.iv_material_select).setBackgroundResource(ResourceIds.DrawableIds.icon_material_select_down)

                findViewById<ImageView>(ResourceIds.id.iv_material_select).isActivated = false
                findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).visibility = View.GONE
                findViewById<View>(ResourceIds.id.view_material_parent).visibility = View.GONE
            } else {//显示
                findViewById<TextView>(ResourceIds.id.tv_material_select).setTextColor(
                    ContextCompat.getColor(
                        this,
                        ResourceIds.Color2.function_export_normal
                    )
                )
                findViewById<ImageView>(ResourceIds.id.iv_material_select).setBackgroundResource(ResourceIds.DrawableIds.icon_material_select_up)
                findViewById<ImageView>(ResourceIds.id.iv_material_select).isActivated = true
                findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).visibility = View.VISIBLE
                findViewById<View>(ResourceIds.id.view_material_parent).visibility = View.VISIBLE

            }

        }

        // Tapping the backing view behind the open list collapses the dropdown, with the same
        // steps as the hide branch above.
        findViewById<View>(ResourceIds.id.view_material_parent).setOnClickListener {
            //隐藏
            findViewById<TextView>(ResourceIds.id.tv_material_select).setTextColor(
                ContextCompat.getColor(
                    this,
                    ResourceIds.Color2.export_title
                )
            )
            findViewById<ImageView>(ResourceIds.id.iv_material_select).setBackgroundResource(ResourceIds.DrawableIds.icon_material_select_down)

            findViewById<ImageView>(ResourceIds.id.iv_material_select).isActivated = false
            findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).visibility = View.GONE
            findViewById<View>(ResourceIds.id.view_material_parent).visibility = View.GONE
        }
        // Without write permission the dialog appears only when getAccessPurview returns false.
        // Its positive button opens the permission settings, and its negative button finishes this
        // activity.
        if (!PermissionUtils.checkWriteStorege(this)) {//没有权限
            haveWritePermission = false
            if (!PermissionUtils.getAccessPurview()) {
                val builder = NoTitleDialog.NoTitleDialogBuilder(this)
                builder.setMessage("“视频剪辑”想要获取读取内存权限")
                    .setPositiveButton(
                        "去设置"
                    ) { dialog, _ ->
                        PermissionUtils.openPermissionUI(this@AddMaterialActivity)
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        "取消"
                    ) { dialog, _ ->
                        finish()
                        dialog.dismiss()
                    }.build().show()
            }
        } else {
            haveWritePermission = true
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.title = ""
    }

    private fun setupTabs() {
        // The default is a video tab plus a photo tab. With ONLY_VIDEO true there is one video
        // tab, its indicator is transparent and both text colours match, so the single tab never
        // looks selected or unselected.
        if (!intent.getBooleanExtra(ONLY_VIDEO, false)) {
            onlyVideo = false
            fragmentList.add(Pair("视频", VideoListFragment()))
            fragmentList.add(Pair("图片", PhotoListFragment()))
        } else {
            onlyVideo = true
            fragmentList.add(Pair("视频", VideoListFragment()))
            findViewById<TabLayout>(ResourceIds.id.segment_tab_list).setSelectedTabIndicatorColor(Color.TRANSPARENT)
            findViewById<TabLayout>(ResourceIds.id.segment_tab_list).setTabTextColors(
                Color.parseColor("#486BFF"),
                Color.parseColor("#486BFF")
            )
        }
        // Needed because the adapter was attached in initView while fragmentList was still empty.
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying a URI is forwarded; a cancelled or empty pick does
        // nothing.
        if (resultCode == RESULT_OK && data != null) {
            val mUri = data.data
            if (mUri != null) {
                MaterialManager.checkMaterial(this, mUri)
            }
        }
    }

    /**
     * Collapses the dropdown first, then acts on the row position. Position 0 is the import row:
     * it opens a picker for any openable file type. Position 1 shows its label and loads every
     * item. Any other position loads one folder, for example row 3 labelled "Camera" calls
     * getParentNameList("Camera", onlyVideo).
     */
    fun select(position: Int, data: String) {
        findViewById<TextView>(ResourceIds.id.tv_material_select).setTextColor(
            ContextCompat.getColor(
                this,
                ResourceIds.Color2.export_title
            )
        )
        findViewById<ImageView>(ResourceIds.id.iv_material_select).setBackgroundResource(ResourceIds.DrawableIds.icon_material_select_down)

        findViewById<ImageView>(ResourceIds.id.iv_material_select).isActivated = false
        findViewById<RecyclerView>(ResourceIds.id.rl_parent_name).visibility = View.GONE
        findViewById<View>(ResourceIds.id.view_material_parent).visibility = View.GONE
        when (position) {
            0 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // The request code is not checked in onActivityResult, which reacts to any OK
                // result with a URI.
                startActivityForResult(intent, TYOE_IMPORT)
            }
            1 -> {//全部
                findViewById<TextView>(ResourceIds.id.tv_material_select).text = data
                // onlyVideo keeps the reload limited to videos when the screen was opened in
                // video-only mode.
                viewModel.getAllList(onlyVideo)
            }
            else -> {//其他文件夹
                findViewById<TextView>(ResourceIds.id.tv_material_select).text = data

                viewModel.getParentNameList(data, onlyVideo)
            }
        }

    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            // The toolbar's up arrow closes the screen, and the item is still passed on to super.
            if (item.itemId == android.R.id.home) {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // selectConfirm runs while selectList and selectMap still hold the picks; both are then
        // emptied so the next session starts with no selection.
        MaterialManager.selectConfirm()
        MaterialManager.selectList.clear()
        MaterialManager.selectMap.clear()
    }



    companion object {
        /**
         * ONLY_VIDEO is the intent extra read in setupTabs; TYOE_IMPORT is the request code for
         * the file picker started in select.
         */
        const val ONLY_VIDEO = "only_video"
        const val IS_ADD_MATERIAL = "isAddMaterial"//是否选中素材
        const val ADD_MATERIAL = 0X005
        const val TYPE_VIDEO = 0X001
        const val TYPE_PHOTO = 0X002
        const val TYOE_IMPORT = 0X003 //导入文件
        const val MATERIAL_DURATION = "materialDuration"
        const val EDIT_ACTIVITY = "edit_activity"
    }
}
