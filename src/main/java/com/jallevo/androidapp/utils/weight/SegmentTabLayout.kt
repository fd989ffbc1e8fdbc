/*
 * Draws a row of segment tabs over a rounded bar and highlights the selected one with a filled
 * indicator. Tabs are built from a PagerAdapter's page titles or from a plain title array, and
 * selection can be linked both ways with a ViewPager. Styling starts from XML attributes read once
 * in init. The property setters restyle the existing tab views, and onDraw paints the bar, the
 * dividers and the indicator. In animated mode the indicator rectangle follows a ValueAnimator
 * between the previous and current tab bounds. Otherwise it snaps to the selected tab on every
 * draw.
 */
package com.jallevo.androidapp.utils.weight

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.R2

class SegmentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    /**
     * Allowed values of mTextBold. BOLD_NONE and BOLD_ALL are applied when tabs are built or
     * restyled, while BOLD_SELECTED is applied only in updateTabSelection.
     */
    companion object {
        private const val BOLD_NONE = 0   // 所有文字都不加粗
        private const val BOLD_SELECTED = 1   // 只选中的文字加粗
        private const val BOLD_ALL = 2   // 所有文字都加粗
    }

    /**
     * Only valid during construction: init reads every attribute from it and then recycles it, so
     * no later code may touch it.
     */
    private val mAttributes: TypedArray =
        context.obtainStyledAttributes(attrs, R2.Styleable.SegmentTabLayout)

    //滑块的颜色
    var mIndicatorColor: Int = 0
    //滑块的高度
    var mIndicatorHeight = 0f
    //滑块的圆角
    var mIndicatorCornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    //滑块左边离父布局左边的距离
    var mIndicatorMarginLeft = 0f
    //滑块右边离父布局右边的距离
    var mIndicatorMarginRight = 0f
    //滑块上边离父布局边的距离
    var mIndicatorMarginTop = 0f
    //滑块下边离父布局下边的距离
    var mIndicatorMarginBottom = 0f
    //是否启动弹性效果
    var mIndicatorBounceEnable = false
    //是否启动动画
    var mIndicatorAnimEnable: Boolean = false
    //设置弹性动画时间，默认启用弹性时500，默认不启用弹性时250
    var mIndicatorAnimDuration: Int = 0

    /**
     * Color, stroke width and vertical inset of the lines drawn between tabs. They are drawn only
     * when the indicator is not animated.
     */
    var mDividerColor: Int = 0
    var mDividerWidth: Float = 0f
    var mDividerPadding: Float = 0f

    /**
     * Fill and outline of the background bar, which takes its corner radius from
     * mIndicatorCornerRadius.
     */
    var mBarColor: Int = 0
    var mBarStrokeColor: Int = 0
    var mBarStrokeWidth: Float = 0f

    /**
     * From here on, each setter immediately calls updateTabStyles so that existing tabs pick up
     * the change. During init the container has no children yet, so those calls do nothing.
     */
    var mTextSize: Float = 0f
        set(value) {
            field = value
            updateTabStyles()
        }
    var mTextSelectColor: Int = 0
        set(value) {
            field = value
            updateTabStyles()
        }
    var mTextUnselectedColor: Int = 0
        set(value) {
            field = value
            updateTabStyles()
        }
    var mTextBold: Int = 0
        set(value) {
            field = value
            updateTabStyles()
        }
    var mTextAllCaps: Boolean = false
        set(value) {
            field = value
            updateTabStyles()
        }

    //是否均匀填满整个View的宽度
    var mTabSpaceEqual: Boolean = false
        set(value) {
            field = value
            updateTabStyles()
        }
    //固定大小
    var mTabWidth: Float = 0f
        set(value) {
            field = value
            updateTabStyles()
        }
    //左右边距
    var mTabPadding: Float = 0f
        set(value) {
            field = value
            updateTabStyles()
        }

    /**
     * Holds one inflated tab view per title. Its child count is the tab count, and each child's
     * index equals its tag.
     */
    private val mTabsContainer = LinearLayout(context)

    /**
     * Left and right pixel edges of the indicator's target tab and previous tab. They are
     * overwritten in updateIndicator before each animation.
     */
    private val mCurrentPoint = IndicatorPoint()
    private val mPrePoint = IndicatorPoint()
    /**
     * Interpolates each edge linearly. For example, at fraction 0.5 from (0,100) to (100,200) it
     * yields left 50 and right 150. Each frame produces a new IndicatorPoint that
     * onAnimationUpdate copies into mIndicatorRect.
     */
    private val mValueAnimator =
        ValueAnimator.ofObject(TypeEvaluator<IndicatorPoint> { fraction, startValue, endValue ->
            IndicatorPoint(
                startValue.left + fraction * (endValue.left - startValue.left),
                startValue.right + fraction * (endValue.right - startValue.right)
            )
        }, mCurrentPoint, mPrePoint).apply {
            addUpdateListener(this@SegmentTabLayout)
        }
    /**
     * Tension 0.8 lets the fraction pass 1 briefly, so the indicator overshoots the target tab and
     * settles back. It is used only when bounce is enabled.
     */
    private val mInterpolator by lazy {
        OvershootInterpolator(0.8f)
    }
    /**
     * Installed while a ViewPager is attached, so that tapping a tab moves the pager to that page.
     */
    private val mViewPagerOnTabSelectListener by lazy {
        object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mViewPager?.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        }
    }
    /**
     * Mirrors pager swipes back onto the tabs. Only onPageSelected acts; scroll progress does not
     * move the indicator.
     */
    private val mOnTAbPageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                setCurrentTab(position)
            }

        }
    }
    /**
     * Only its left and right edges are used, in container coordinates. Vertical bounds come from
     * the margins and mIndicatorHeight in onDraw.
     */
    private val mIndicatorRect = Rect()

    var mViewPager: ViewPager? = null
        private set
    var mAdapter: PagerAdapter? = null
        private set
    private var mDataSetObserver: DataSetObserver? = null
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var mTitles: Array<String>? = null

    private var mAdapterChangeListener: ViewPager.OnAdapterChangeListener? = null
    private var mOnTabSelectListener: OnTabSelectListener? = null

    /**
     * Eight radii in GradientDrawable order: x/y pairs for top-left, top-right, bottom-right and
     * bottom-left.
     */
    private val mCornerRadii = FloatArray(8)
    /**
     * In animated mode this lets onDraw position the indicator only once, after which the animator
     * owns mIndicatorRect.
     */
    private var mFirstDraw = true
    private val mBarDrawable = GradientDrawable()
    private val mIndicatorDrawable = GradientDrawable()
    private val mDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 means nothing is selected yet. getChildAt(-1) returns null, so the first draw leaves the
     * indicator rect unset.
     */
    private var mCurrentTabPosition = -1
    private var mPreviousTab = -1

    /**
     * Derived from the container rather than from the titles or adapter, so it reflects only tabs
     * already inflated.
     */
    private val mTabCount: Int
        get() = mTabsContainer.childCount

    /**
     * Negative defaults (indicator height, corner radius, animation duration, tab width) mark
     * values that are resolved later, in onDraw, updateIndicator or by the width check in
     * setupTabView.
     */
    init {
        mIndicatorColor =
            mAttributes.getColor(
                R2.Styleable.SegmentTabLayout_indicator_color,
                Color.parseColor("#222831")
            )
        mIndicatorHeight =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_height, -1f)
        mIndicatorCornerRadius =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_corner_radius, -1f)
        mIndicatorMarginLeft =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_margin_left, 0f)
        mIndicatorMarginRight =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_margin_right, 0f)
        mIndicatorMarginTop =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_margin_top, 0f)
        mIndicatorMarginBottom =
            mAttributes.getDimension(R2.Styleable.SegmentTabLayout_indicator_margin_bottom, 0f)
        mIndicatorBounceEnable =
            mAttributes.getBoolean(R2.Styleable.SegmentTabLayout_indicator_bounce_enable, true)
        mIndicatorAnimEnable =
            mAttributes.getBoolean(R2.Styleable.SegmentTabLayout_indicator_anim_enable, false)
        mIndicatorAnimDuration =
            mAttributes.getInt(R2.Styleable.SegmentTabLayout_indicator_anim_duration, -1)

        // Divider and bar stroke default to the indicator color, so an unstyled control draws in a
        // single tone.
        mDividerColor = mAttributes.getColor(R2.Styleable.SegmentTabLayout_divider_color, mIndicatorColor)
        mDividerWidth = mAttributes.getDimension(
            R2.Styleable.SegmentTabLayout_divider_width,
            DensityUtils.dip2px(1f, context).toFloat()
        )
        mDividerPadding = mAttributes.getDimension(R2.Styleable.SegmentTabLayout_divider_padding, 0f)
        mBarColor = mAttributes.getColor(R2.Styleable.SegmentTabLayout_bar_color, Color.TRANSPARENT)
        mBarStrokeColor =
            mAttributes.getColor(R2.Styleable.SegmentTabLayout_bar_stroke_color, mIndicatorColor)
        mBarStrokeWidth = mAttributes.getDimension(
            R2.Styleable.SegmentTabLayout_bar_stroke_width,
            DensityUtils.dip2px(1f, context).toFloat()
        )
        mTextSize = mAttributes.getDimension(
            R2.Styleable.SegmentTabLayout_title_textSize,
            DensityUtils.sp2px(13f, context).toFloat()
        )
        // The selected text sits on top of the indicator. It defaults to white over a transparent
        // bar, and otherwise to the bar color, so it contrasts with the fill.
        mTextSelectColor = mAttributes.getColor(
            R2.Styleable.SegmentTabLayout_title_textSelectColor,
            if (mBarColor == Color.TRANSPARENT) Color.WHITE else mBarColor
        )
        mTextUnselectedColor = mAttributes.getColor(
            R2.Styleable.SegmentTabLayout_title_textUnselectedColor,
            mIndicatorColor
        )
        mTextBold = mAttributes.getInt(R2.Styleable.SegmentTabLayout_title_textBold, BOLD_NONE)
        mTextAllCaps = mAttributes.getBoolean(R2.Styleable.SegmentTabLayout_title_textAllCaps, false)

        mTabSpaceEqual =
            mAttributes.getBoolean(R2.Styleable.SegmentTabLayout_tab_space_equal, true)
        mTabWidth = mAttributes.getDimension(R2.Styleable.SegmentTabLayout_tab_width, -1F)
        // Padding defaults to 10dp only when tabs wrap their content. With equal spacing or a
        // fixed width it defaults to 0, because the width is already decided.
        mTabPadding = mAttributes.getDimension(
            R2.Styleable.SegmentTabLayout_tab_padding,
            if (mTabSpaceEqual || mTabWidth > 0) 0f else
                DensityUtils.dip2px(10f, context).toFloat()
        )

        mAdapter = mViewPager?.adapter
        // Must come after the last attribute read.
        mAttributes.recycle()

        // FrameLayout skips onDraw by default, and the whole control is painted there. Disabling
        // clipping lets the bouncing indicator and the bar stroke extend past the bounds.
        setWillNotDraw(false)
        setClipChildren(false)
        setClipToPadding(false)
        addView(mTabsContainer)
    }

    /**
     * Aligns mIndicatorRect with the current tab and picks corner radii. When the indicator does
     * not animate, it looks like a slice of the bar, so only the outer tab's outer corners are
     * rounded.
     */
    private fun updateCornerRadii() {
        val currentTabView = mTabsContainer.getChildAt(mCurrentTabPosition)
        if (currentTabView != null) {
            mIndicatorRect.left = currentTabView.left
            mIndicatorRect.right = currentTabView.right
        }

        if (!mIndicatorAnimEnable) {
            // With a single tab the first branch wins, so only its left corners are rounded.
            // Middle tabs get square corners, and the corners shared with neighbours stay square.
            when {
                (mCurrentTabPosition == 0) -> mCornerRadii.apply {
                    this[0] = mIndicatorCornerRadius
                    this[1] = mIndicatorCornerRadius
                    this[2] = 0f
                    this[3] = 0f
                    this[4] = 0f
                    this[5] = 0f
                    this[6] = mIndicatorCornerRadius
                    this[7] = mIndicatorCornerRadius
                }
                (mCurrentTabPosition == mTabsContainer.childCount - 1) -> mCornerRadii.apply {
                    this[0] = 0f
                    this[1] = 0f
                    this[2] = mIndicatorCornerRadius
                    this[3] = mIndicatorCornerRadius
                    this[4] = mIndicatorCornerRadius
                    this[5] = mIndicatorCornerRadius
                    this[6] = 0f
                    this[7] = 0f
                }
                else -> mCornerRadii.apply {
                    this[0] = 0f
                    this[1] = 0f
                    this[2] = 0f
                    this[3] = 0f
                    this[4] = 0f
                    this[5] = 0f
                    this[6] = 0f
                    this[7] = 0f
                }
            }
        } else {
            // A moving indicator is a free pill, so all four corners are rounded.
            mCornerRadii.apply {
                this[0] = mIndicatorCornerRadius
                this[1] = mIndicatorCornerRadius
                this[2] = mIndicatorCornerRadius
                this[3] = mIndicatorCornerRadius
                this[4] = mIndicatorCornerRadius
                this[5] = mIndicatorCornerRadius
                this[6] = mIndicatorCornerRadius
                this[7] = mIndicatorCornerRadius
            }
        }
    }

    /**
     * Requires mCurrentTabPosition to name an existing child, since the current view is not
     * null-checked. Without a valid previous tab, the start equals the target.
     */
    private fun updateIndicator() {
        val currentTabView = mTabsContainer.getChildAt(mCurrentTabPosition)
        mCurrentPoint.left = currentTabView.left.toFloat()
        mCurrentPoint.right = currentTabView.right.toFloat()

        // prev indicator location
        val prevTabView = mTabsContainer.getChildAt(mPreviousTab) ?: currentTabView
        // Start and end are copied into the two shared points, which the animator then reads as
        // its object values.
        mPrePoint.left = prevTabView.left.toFloat()
        mPrePoint.right = prevTabView.right.toFloat()

        // When nothing moves (first selection, or the same bounds), the rect is set directly. This
        // avoids an animation from a point to itself.
        if (mPrePoint.left == mCurrentPoint.left && mPrePoint.right == mCurrentPoint.right) {
            mIndicatorRect.left = currentTabView.left
            mIndicatorRect.right = currentTabView.right
            invalidate()
        } else {
            // Without bounce, the animator keeps whatever interpolator it already has. The bounce
            // interpolator, once set, stays set.
            mValueAnimator.setObjectValues(mPrePoint, mCurrentPoint)
            if (mIndicatorBounceEnable) {
                mValueAnimator.interpolator = mInterpolator
            }

            // A duration of -1 is resolved once and stored, so later animations reuse 500 ms or
            // 250 ms unless the property is changed.
            if (mIndicatorAnimDuration < 0) {
                mIndicatorAnimDuration = if (mIndicatorBounceEnable) 500 else 250
            }
            mValueAnimator.duration = mIndicatorAnimDuration.toLong()
            mValueAnimator.start()
        }
    }

    /**
     * Rebuilds every tab from the current adapter, one per page in index order. It is called on
     * binding and on every data set change.
     */
    private fun populateTabsFromAdapter() {
        mTabsContainer.removeAllViews()

        mAdapter?.let { adapter ->
            for (i in 0 until adapter.count) {
                val tabView = View.inflate(context, R2.Layouts.item_tab_segment, null)
                tabView.tag = i
                setupTabView(i, tabView)
            }
            mViewPager?.let {
                // Selects the pager's current page only when there are pages, because
                // updateIndicator would fail on an empty container.
                if(adapter.count > 0){
                    setCurrentTab(it.currentItem)
                }
            }
        }
    }

    /**
     * Builds tabs from mTitles but does not change the selection index. The caller decides which
     * tab is highlighted.
     */
    private fun populateTabsFromTitles() {
        mTabsContainer.removeAllViews()
        mTitles?.let {
            for (i in it.indices) {
                val tabView = View.inflate(context, R2.Layouts.item_tab_segment, null)
                tabView.tag = i
                setupTabView(i, tabView)
            }
        }
    }

    /**
     * 对TabItem的边距/文字大小/颜色进行动态调整赋值
     */
    private fun updateTabStyles() {
        // Applies padding, color, size, caps and bold to every existing tab. The text color uses
        // mCurrentTabPosition, so it stays consistent with updateTabSelection.
        for (i in 0 until mTabCount) {
            val tabView = mTabsContainer.getChildAt(i)
            tabView.setPadding(mTabPadding.toInt(), 0, mTabPadding.toInt(), 0)
            val tv_tab_title = tabView.findViewById<TextView>(R2.Ids.tv_tab_title)
            tv_tab_title.setTextColor(if (i == mCurrentTabPosition) mTextSelectColor else mTextUnselectedColor)
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)

            //mTextAllCaps
            if (mTextAllCaps) {
                // Uppercasing replaces the stored text. Turning mTextAllCaps off later does not
                // bring back the original case.
                tabView.findViewById<TextView>(R2.Ids.tv_tab_title).text =
                    tabView.findViewById<TextView>(R2.Ids.tv_tab_title).text
                        .toString().uppercase()
            }
            //mTextBold
            if (mTextBold == BOLD_ALL) {
                // BOLD_SELECTED is skipped here and left to updateTabSelection, which bolds only
                // the chosen tab.
                tabView.findViewById<TextView>(R2.Ids.tv_tab_title).paint.isFakeBoldText =
                    true
            } else if (mTextBold == BOLD_NONE) {
                tabView.findViewById<TextView>(R2.Ids.tv_tab_title).paint.isFakeBoldText =
                    false
            }
        }
    }

    /**
     * 关联ViewPager
     */
    fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean = true) {

        // Detaches from whichever pager was attached before, then rebuilds the links. A null
        // argument therefore unlinks everything.
        mAdapterChangeListener?.let { mViewPager?.removeOnAdapterChangeListener(it) }
        mPageChangeListener?.let { mViewPager?.removeOnPageChangeListener(it) }

        // Cleared so that, without a pager, tab taps only change the visual selection.
        mOnTabSelectListener = null

        viewPager?.let {
            mViewPager = it
            if (mPageChangeListener == null) {
                mPageChangeListener = mOnTAbPageChangeListener
            }
            it.addOnPageChangeListener(mPageChangeListener!!)

            mOnTabSelectListener = mViewPagerOnTabSelectListener
            val adapter = it.adapter
            if (adapter != null) {
                bindAdapter(adapter, autoRefresh)
            }

            // Created once and reused. Its autoRefresh value comes from the first call that
            // creates it.
            if (mAdapterChangeListener == null) {
                mAdapterChangeListener = AdapterChangeListener(autoRefresh)
            }
            mViewPager?.addOnAdapterChangeListener(mAdapterChangeListener!!)
        } ?: run {
            // Clears the adapter, unregisters its observer and removes all tabs, because
            // populateTabsFromAdapter starts by emptying the container.
            mViewPager = null
            bindAdapter(null, false)
        }
    }

    /**
     * Inflates and configures one tab and inserts it at index i. The title comes from the
     * adapter's page title first, then from mTitles, and is empty if neither has an entry.
     */
    private fun setupTabView(i: Int, tabView: View) {
        val adapter: PagerAdapter? = mAdapter
        var pageTitle: CharSequence? = adapter?.getPageTitle(i)
        // Falling back to mTitles lets an adapter without page titles still show names set by
        // setTabData.
        if (pageTitle == null) {
            pageTitle = mTitles?.getOrNull(i)
        }
        tabView.findViewById<TextView>(R2.Ids.tv_tab_title).text = pageTitle ?: ""
        tabView.setPadding(mTabPadding.toInt(), 0, mTabPadding.toInt(), 0)

        //设置默认值
        tabView.findViewById<TextView>(R2.Ids.tv_tab_title).setTextColor(mTextUnselectedColor)
        tabView.findViewById<TextView>(R2.Ids.tv_tab_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        if (mTextAllCaps) {
            tabView.findViewById<TextView>(R2.Ids.tv_tab_title).text =
                tabView.findViewById<TextView>(R2.Ids.tv_tab_title).text.toString().uppercase()
        }
        if (mTextBold == BOLD_ALL) {
            tabView.findViewById<TextView>(R2.Ids.tv_tab_title).paint.isFakeBoldText = true
        } else if (mTextBold == BOLD_NONE) {
            tabView.findViewById<TextView>(R2.Ids.tv_tab_title).paint.isFakeBoldText = false
        }

        // The position is read from the view tag at click time. A tap on the selected tab reports
        // a reselect and does not move the indicator.
        tabView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val position = v.tag as Int
                if (mCurrentTabPosition != position) {
                    setCurrentTab(position)
                    mOnTabSelectListener?.onTabSelect(position)
                } else {
                    mOnTabSelectListener?.onTabReselect(position)
                }
            }
        })

        // Equal spacing uses weight 1 and width 0, so the tabs share the row evenly. Otherwise
        // each tab wraps its text.
        val lp_tab =
            if (mTabSpaceEqual) {
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            } else {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

        // A positive fixed width overrides both modes. With the default of -1, the choice above
        // applies.
        val lp = if (mTabWidth > 0) LinearLayout.LayoutParams(mTabWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT) else lp_tab
        mTabsContainer.addView(tabView, i, lp)
    }

    /**
     * 选中的标题使用选中颜色,未选中的标题使用未选中颜色
     */
    private fun updateTabSelection(position: Int) {
        // Recolors every tab: the one at position gets the selected color, and all others the
        // unselected color.
        for (i in 0 until mTabCount) {
            val tabView = mTabsContainer.getChildAt(i)
            val isSelect = i == position
            tabView.findViewById<TextView>(R2.Ids.tv_tab_title)
                .setTextColor(if (isSelect) mTextSelectColor else mTextUnselectedColor)
            // Bold here follows the selection only in BOLD_SELECTED mode. The other modes were
            // fixed when the tab was styled.
            if (mTextBold == BOLD_SELECTED) {
                tabView.findViewById<TextView>(R2.Ids.tv_tab_title).paint.isFakeBoldText =
                    isSelect
            }
        }
    }

    /**
     * Records the old index before replacing it, so updateIndicator can animate from it. Calling
     * it with the current index keeps both equal, and no animation runs.
     */
    fun setCurrentTab(position: Int) {
        mPreviousTab = mCurrentTabPosition
        mCurrentTabPosition = position
        updateTabSelection(position)

        // In animated mode the animator moves the rect. Otherwise the next onDraw snaps it through
        // updateCornerRadii.
        if (mIndicatorAnimEnable) {
            updateIndicator()
        } else {
            invalidate()
        }
    }

    /**
     * Uses the given titles as tab labels when no adapter supplies page titles. It rebuilds the
     * tabs and then restyles them.
     */
    fun setTabData(titles: Array<String>) {
        mTitles = titles
        populateTabsFromTitles()
        updateTabStyles()
    }

    /**
     * Moves the data set observer from the old adapter to the new one. A single observer instance
     * is shared across adapters, and with autoRefresh off it is not registered again.
     */
    private fun bindAdapter(adapter: PagerAdapter?, autoRefresh: Boolean) {

        // Unregistering first keeps an earlier adapter from rebuilding this control's tabs.
        mAdapter?.also { oldAdapter ->
            mDataSetObserver?.also {
                oldAdapter.unregisterDataSetObserver(it)
            }
        }

        mAdapter = adapter
        if (autoRefresh && adapter != null) {
            if (mDataSetObserver == null) {
                mDataSetObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        populateTabsFromAdapter()
                    }

                    override fun onInvalidated() {
                        populateTabsFromAdapter()
                    }
                }
            }
            adapter.registerDataSetObserver(mDataSetObserver!!)
        }
        // Runs even for a null adapter, so unbinding also clears the tabs.
        populateTabsFromAdapter()
    }

    /**
     * Copies each animated frame into the indicator rect, truncating to whole pixels, and redraws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {

        (animation?.animatedValue as? IndicatorPoint)?.let { point ->
            mIndicatorRect.left = point.left.toInt()
            mIndicatorRect.right = point.right.toInt()
            invalidate()
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Nothing is painted in the layout editor or while there are no tabs.
        if (isInEditMode || mTabCount <= 0) {
            return
        }

        // A height of -1 is resolved on the first draw. For example, a view 100 px high with top
        // and bottom margins of 5 gives 90. The value is stored, so later draws reuse it.
        if (mIndicatorHeight < 0) {
            mIndicatorHeight = height - mIndicatorMarginTop - mIndicatorMarginBottom
        }
        // Clamps the radius to half the indicator height, which gives fully rounded ends. With a
        // height of 90 the radius becomes 45, and the bar uses the same radius.
        if (mIndicatorCornerRadius < 0 || mIndicatorCornerRadius > mIndicatorHeight / 2) {
            mIndicatorCornerRadius = mIndicatorHeight / 2
        }

        //draw bar
        mBarDrawable.setColor(mBarColor)
        mBarDrawable.setStroke(mBarStrokeWidth.toInt(), mBarStrokeColor)
        mBarDrawable.cornerRadius = mIndicatorCornerRadius
        mBarDrawable.setBounds(paddingLeft, paddingTop,
            width - paddingRight, height - paddingBottom)
        mBarDrawable.draw(canvas)

        //draw divider
        if (!mIndicatorAnimEnable && mDividerWidth > 0) {
            // One line at the right edge of every tab except the last, so three tabs get two
            // dividers. Each line is inset vertically by mDividerPadding.
            mDividerPaint.strokeWidth = mDividerWidth
            mDividerPaint.color = mDividerColor
            val tabs = arrayListOf<View>().apply {
                for (index in 0 until mTabCount - 1) {
                    this.add(mTabsContainer.getChildAt(index))
                }
            }

            tabs.forEach { tab ->
                canvas?.drawLine(
                    (paddingLeft + tab.right).toFloat(),
                    mDividerPadding,
                    (paddingLeft + tab.right).toFloat(),
                    (height - mDividerPadding),
                    mDividerPaint
                )
            }
        }

        if (mIndicatorAnimEnable) {
            // After this first positioning, mIndicatorRect changes only through onAnimationUpdate
            // or the no-move branch of updateIndicator.
            if (mFirstDraw) {
                mFirstDraw = false

                //动画模式下只在第一次绘制时计算指示器位置
                updateCornerRadii()
            }
        } else {
            //非动画情况下，直接显示指示器
            updateCornerRadii()
        }

        //draw indicator
        mIndicatorDrawable.setColor(mIndicatorColor)
        // The tab's container coordinates are shifted by the left padding and narrowed by the side
        // margins. The top is the top margin, and the bottom is that margin plus mIndicatorHeight.
        mIndicatorDrawable.setBounds(paddingLeft + mIndicatorRect.left + mIndicatorMarginLeft.toInt(),
            (mIndicatorMarginTop).toInt(), paddingLeft + mIndicatorRect.right - (mIndicatorMarginRight).toInt(),
            (mIndicatorMarginTop + mIndicatorHeight).toInt())
        mIndicatorDrawable.cornerRadii = mCornerRadii
        mIndicatorDrawable.draw(canvas)
    }

    /**
     * Mutable so that the two shared points can be refilled in place, and a data class so that the
     * animator can produce new instances.
     */
    private data class IndicatorPoint(var left: Float = 0F, var right: Float = 0F)

    /**
     * Rebinds when the attached pager receives a new adapter, using the autoRefresh value given at
     * creation.
     */
    inner class AdapterChangeListener(private val mAutoRefresh: Boolean) :
        ViewPager.OnAdapterChangeListener {

        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // A null new adapter is ignored, so the previous tabs stay on screen.
            if (mViewPager != null && newAdapter != null) {
                bindAdapter(newAdapter, mAutoRefresh)
            }
        }
    }
}
