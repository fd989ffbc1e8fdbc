/*
 * Drives a subtitle editing screen with three tabs (keyboard entry, a style page with the font
 * list, size and colours, and an animation list), and forwards each change to
 * EditSubtitleViewModel. onActivityCreated runs initView before initModel, so the pager pages and
 * adapters exist before any view model observer fires. The font list merges fonts already held by
 * TtfManager with a remote list from TTFUtil into materialList. That list is copied into
 * ttfAdapter, and download progress and results find their rows by matching downloadUrl. The view
 * model's current subtitle node fills the style widgets. When that node turns null, except on the
 * first callback after an add, the screen pops itself off the navigation stack.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.SubtitleAnimationAdapter
import androidapp.jallevo.com.workmodel.adapter.TTFRecycleListAdapter
import androidapp.jallevo.com.workmodel.modle.EditSubtitleViewModel
import androidapp.jallevo.com.workmodel.utils.DownloadProgress
import androidapp.jallevo.com.workmodel.utils.TTFUtil
import androidapp.jallevo.com.workmodel.view.DrawableTextView
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.KeyboardUtils
import com.jallevo.androidapp.utils.utils.TtfManager
import com.jallevo.androidapp.utils.weight.ColorChooseSeekBar
import com.jallevo.androidapp.utils.weight.ScrollViewPager
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.SubtitleNode
import com.jallevo.mediaoperation.utils.NavUtils

class EditSubtitleFragment : WorkBaseFragment<EditSubtitleViewModel>() {

    /**
     * Row taps go to select, which switches to, ignores or downloads the tapped font depending on
     * its download state.
     */
    private val ttfAdapter by lazy {
        TTFRecycleListAdapter(activity!!, context!!) { view, position, data ->
            select(view, position, data)
        }
    }
    private val pagerAdapter by lazy { SubtitleAdapter() }
    /**
     * Tapping an animation item passes its position to viewModel.addSubtitle.
     */
    private val animationAdapter by lazy { SubtitleAnimationAdapter(context!!, viewModel.getAnimationList()) { position -> viewModel.addSubtitle(position) } }
    private val ttfUtil by lazy { TTFUtil(context) }

    private var styleView: View? = null

    /**
     * Pager pages in add order: index 0 is the style view and index 1 is the animation list. The
     * tab listener relies on this when it maps tab 1 to page 0 and tab 2 to page 1.
     */
    private val viewPagers = ArrayList<View>()

    /**
     * Only ever grows the pager to the keyboard height, never shrinks it. With a 600px pager, an
     * 800px visible keyboard makes it 800px, and a later 500px keyboard leaves it at 800px.
     */
    private val keyboardListener = object : KeyboardUtils.KeyboardHeightListener() {
        override val keyBoardHeightListener: (keyboardHeight: Int, isVisable: Boolean) -> Unit = { keyboardHeight, isVisable ->
            val vpView = this@EditSubtitleFragment.view!!.findViewById<ScrollViewPager>(R.id.view_pager)
            val params = vpView.layoutParams
            if (params.height < keyboardHeight && isVisable) {
                params.height = keyboardHeight
                this@EditSubtitleFragment.view!!.findViewById<ScrollViewPager>(R.id.view_pager).layoutParams = params
            }
        }

    }

    /**
     * Set from the fragment arguments. It lets the first observer callback after addSubtitle(0)
     * pass without closing the screen, then it is cleared.
     */
    private var isAddMode = false

    lateinit var mRecyclerView: RecyclerView
    lateinit var mHideFont: DrawableTextView

    /**
     * Master font list. ttfAdapter.data receives the same bean objects, so a state change on a
     * bean here shows in the adapter row once notifyItemChanged is called with the same index.
     */
    private val materialList = ArrayList<MaterialBean>()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        // Tab 0 is text entry and brings up the keyboard. The other tabs hide it and switch pages,
        // and tab 1 also refreshes the style widgets from the current node.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab?.position == 1) {
                view!!.findViewById<ScrollViewPager>(R.id.view_pager).currentItem = 0
                updateFontDetail(viewModel.currentSubtitleNode.value)
            } else if (tab?.position == 2) {
                view!!.findViewById<ScrollViewPager>(R.id.view_pager).currentItem = 1
            }

            if (tab?.position == 0) {
                if (!KeyboardUtils.isHasKeyBoard(activity)) {
                    KeyboardUtils.showKeyboard(activity)
                }
            } else {
                if (KeyboardUtils.isHasKeyBoard(activity)) {
                    KeyboardUtils.hideKeyboard(context)
                }
            }
        }

    }

    // 已下载则切换字体，下载中忽略，否则开始下载
    private fun select(view: View, position: Int, data: MaterialBean?) {
        if (data == null) return
        when {
            data.downloadState == 2 -> {
                viewModel.changeFont(data.name)
            }
            data.downloadState == 1 -> {

            }
            else -> {
                // Marks the row as downloading before the request starts, so further taps on it
                // fall into the empty branch above.
                materialList.getOrNull(position)?.downloadState = 1
                ttfAdapter.notifyItemChanged(position)
                downloadFont(data.name, data.downloadUrl)
            }
        }
    }

    private fun addStyleView() {
        // Inflated without a parent because the pager adapter attaches it later in
        // instantiateItem.
        styleView = LayoutInflater.from(context).inflate(R.layout.view_subtitle_style, null)
        initStyleView(styleView ?: throw NullPointerException())
        viewPagers.add(styleView ?: throw NullPointerException())
        // The pager adapter is already set, so it must be told its page count has grown.
        pagerAdapter.notifyDataSetChanged()

    }

    private fun addAnimationView() {
        val animationView = LayoutInflater.from(context).inflate(R.layout.view_subtitle_animation, null) as RecyclerView
        animationView.adapter = animationAdapter
        animationAdapter.attachTo(animationView)
        viewPagers.add(animationView)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun initModel() {
        viewModel.isShowEditIcon(false)
        // In add mode a new subtitle is created before the observer is registered, so the first
        // callback carries the new node.
        isAddMode = EditSubtitleFragmentArgs.fromBundle(arguments).isAdd
        if (isAddMode) {
            viewModel.addSubtitle(0)
        }
        viewModel.currentSubtitleNode?.observe(this, Observer<SubtitleNode?> { subtitleNode ->
            updateFontDetail(subtitleNode)
            // 新增字幕后的第一次回调不退出
            if (isAddMode) {
                isAddMode = false
            } else {
                if (subtitleNode == null) {
                    // Closing is delayed by 200 ms and posted through a view of this screen.
                    view!!.findViewById<ImageView>(R.id.iv_checked).postDelayed({
                        NavUtils.navigation(this).popBackStack()
                    }, 200)
                }
            }
        })

        materialList.clear()
        // Fonts known to TtfManager are listed as downloaded (state 2) with their local file path.
        TtfManager.INSTANCE.resetTTF()
        materialList.addAll(TtfManager.INSTANCE.mTtfItems.map {
            MaterialBean(name = it.name, downloadState = 2, filePath = it.filePath)
        })
        // Merges the remote list by name. For example, with local "A" and remote "A" and "B", A
        // keeps state 2 but gains its URL, and B is added with state 0.
        ttfUtil.getListDetail {
            // The list callback may not arrive on the main thread, so the list update is posted to it.
            activity?.runOnUiThread {
            it.forEach { ttfData ->
                if (materialList.none { it.name == ttfData.name }) {
                    materialList.add(MaterialBean(name = ttfData.name, downloadUrl = ttfData.url, downloadState = 0))
                } else {
                    // Giving a local font its URL lets progress and result callbacks, which match
                    // by URL, find it.
                    materialList.firstOrNull { it.name == ttfData.name}?.downloadUrl = ttfData.url
                }
            }
            // The adapter list is rebuilt from materialList so row indexes match materialList
            // indexes.
            ttfAdapter.data.clear()
            ttfAdapter.data.addAll(materialList)
                ttfAdapter.notifyDataSetChanged()
            }
        }
        ttfUtil.progressObserver.observe(this, Observer<DownloadProgress> { ttfProgress ->
            ttfProgress?.run {
                // An unknown URL gives index -1, getOrNull returns null and the update is dropped.
                val index = materialList.indexOfFirst { it.downloadUrl == url }
                materialList.getOrNull(index)?.let { bean ->
                    bean.downloadProgress = progress
                    ttfAdapter.notifyItemChanged(index)
                }
            }
        })
    }

    private fun initView() {
        // The listener is added before the tabs, so adding the first tab as selected already calls
        // onTabSelected for position 0 and opens the keyboard.
        view!!.findViewById<TabLayout>(R.id.tab_subtitle).addOnTabSelectedListener(tabSelectedListener)
        view!!.findViewById<TabLayout>(R.id.tab_subtitle).addTab(view!!.findViewById<TabLayout>(R.id.tab_subtitle).newTab().setIcon(R.drawable.selector_keyboard), true)
        view!!.findViewById<TabLayout>(R.id.tab_subtitle).addTab(view!!.findViewById<TabLayout>(R.id.tab_subtitle).newTab().setIcon(R.drawable.selector_text_style))
        view!!.findViewById<TabLayout>(R.id.tab_subtitle).addTab(view!!.findViewById<TabLayout>(R.id.tab_subtitle).newTab().setIcon(R.drawable.selector_text_animation))
        view!!.findViewById<TabLayout>(R.id.tab_subtitle).getTabAt(0)?.select()

        view!!.findViewById<ScrollViewPager>(R.id.view_pager).adapter = pagerAdapter
        addStyleView()
        addAnimationView()

        // Starts the pager at the keyboard height KeyboardUtils reports, or 0 without a context.
        // The keyboard listener can then enlarge it.
        var params = view!!.findViewById<ScrollViewPager>(R.id.view_pager).layoutParams
        params.height = if (context != null) KeyboardUtils.getKeyboardHeight(context!!) else 0
        view!!.findViewById<ScrollViewPager>(R.id.view_pager).layoutParams = params
        KeyboardUtils.addKeyboardStateListener(activity, keyboardListener)

        // Confirms the subtitle, hiding the keyboard first if it is open.
        view!!.findViewById<ImageView>(R.id.iv_checked).setOnClickListener {
            if (KeyboardUtils.isHasKeyBoard(activity)) {
                KeyboardUtils.hideKeyboard(context)
            }
            viewModel.checkSubtitle()
            viewModel.isShowEditIcon(true) // 让字幕编辑的icon可见
        }
    }

    override fun getViewModelClass() = EditSubtitleViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_subtitle, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addKeyboardStateListener call in initView.
        KeyboardUtils.removeKeyboardStateListener(activity, keyboardListener)
    }

    override fun onPause() {
        super.onPause()
        if (KeyboardUtils.isHasKeyBoard(activity)) {
            KeyboardUtils.hideKeyboard(context)
        }
        // Stops animation previews when the screen is no longer active.
        animationAdapter.clearAniamtion()
    }

    /**
     * Does nothing if the node or the view is null. The size bar shows font size minus 2, so a
     * size of 16 gives progress 14.
     */
    fun updateFontDetail(subtitleNode: SubtitleNode?) {
        subtitleNode?.run {
            view?.run {
                findViewById<ColorChooseSeekBar>(R.id.color_choose_color)?.setColorProgress(subtitleInfo.textColor)
                findViewById<ColorChooseSeekBar>(R.id.color_choose_shadow)?.setColorProgress(subtitleInfo.shadowColor)

                findViewById<CheckBox>(R.id.checkbox_shadow)?.setChecked(subtitleInfo.subtitleData.hasStroke)
                findViewById<TextView>(R.id.spinner_font)?.text = subtitleInfo.typeface
                this@EditSubtitleFragment.context?.run {
                    findViewById<SeekBar>(R.id.seekbar_size)?.setProgress(subtitleInfo.getFontSize(this).toInt() - 2)
                }

            }
        }
    }

    private fun initStyleView(root: View) {
        // The font list closer stays hidden until the font field is tapped.
        root.findViewById<DrawableTextView>(R.id.hide_font).visibility = View.GONE
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.icon_font_edit)!!
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to 18dp square
        // here.
        drawable.setBounds(0, 0, DensityUtils.dip2px(18f, context!!), DensityUtils.dip2px(18f, context!!))
        root.findViewById<TextView>(R.id.spinner_font)?.setCompoundDrawables(null, null, drawable, null)
        mRecyclerView = root.findViewById(R.id.subtitle_font_rv)
        mHideFont = root.findViewById(R.id.hide_font)
        root.findViewById<TextView>(R.id.spinner_font)?.setOnClickListener {
            root.findViewById<RecyclerView>(R.id.subtitle_font_rv).visibility = View.VISIBLE
            root.findViewById<DrawableTextView>(R.id.hide_font).visibility = View.VISIBLE
        }
        mRecyclerView.adapter = ttfAdapter
        mHideFont.setOnClickListener {
            root.findViewById<RecyclerView>(R.id.subtitle_font_rv).visibility = View.GONE
            root.findViewById<DrawableTextView>(R.id.hide_font).visibility = View.GONE
        }

        root.findViewById<SeekBar>(R.id.seekbar_size).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so setProgress calls from updateFontDetail do not
                // send the size back to the view model.
                if (fromUser) {
                    viewModel.changeSize(progress)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        root.findViewById<ColorChooseSeekBar>(R.id.color_choose_color).setOnColorChangeListener { c, fromUser ->
            if (fromUser) {
                viewModel.changeTextColor(c)
            }
        }

        root.findViewById<ColorChooseSeekBar>(R.id.color_choose_shadow).setOnColorChangeListener { c, fromUser ->
            if (fromUser) {
                // A shadow colour change also sends the checkbox's current state, so the view
                // model always gets both values together.
                viewModel.changeShadow(root.findViewById<CheckBox>(R.id.checkbox_shadow).isChecked, c)
            }
        }

        // This has no fromUser check, so a setChecked call in updateFontDetail that changes the
        // state also triggers changeShadow.
        root.findViewById<CheckBox>(R.id.checkbox_shadow).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeShadow(isChecked, root.findViewById<ColorChooseSeekBar>(R.id.color_choose_shadow).currentColor)
        }
    }

    inner class SubtitleAdapter : PagerAdapter() {
        /**
         * The pages are the views themselves, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removed views stay in viewPagers and are added again when the pager needs them.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return viewPagers.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewPagers[position])
            return viewPagers[position]
        }
    }

    private fun downloadFont(fontName: String, fontUrl: String?) {
        // Saves the font as its name plus ".ttf". The row is found again by URL rather than by
        // tapped position.
        ttfUtil.downloadTTF("$fontName.ttf", fontUrl) {
            if (it) {
                val findIndex = materialList.indexOfFirst { it.downloadUrl == fontUrl }
                materialList.getOrNull(findIndex)?.let { bean ->
                    bean.downloadState = 2
                    ttfAdapter.notifyItemChanged(findIndex)
                }
            } else {
                val findIndex = materialList.indexOfFirst { it.downloadUrl == fontUrl }
                materialList.getOrNull(findIndex)?.let { bean ->
                    bean.downloadState = 0
                    ttfAdapter.notifyItemChanged(findIndex)
                }
            }
        }
    }

}
