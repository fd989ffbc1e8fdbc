/*
 * Abstract base fragment that inflates a shared shell layout, then places the subclass's own
 * layout inside its fl_content frame. It also wires the select-count area and the delete icon to
 * the abstract onSelect and onDelete. Subclasses call isShowDelete, setBottomMenu and setSelectNum
 * to update the shell. isShowDelete needs a created view, because requireView throws without one,
 * while the other two do nothing when there is no view. setBottomMenu scrolls customRecyclerView
 * only when it has been assigned, and children of the bottom controller slide 50dp in or out
 * through one shared LayoutTransition.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.ResourceIds

import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.mediaoperation.dagger.BaseFragment

@SuppressLint("ObjectAnimatorBinding")
abstract class AlbumBaseFragment<T : ViewModel> : BaseFragment<T>() {

    /**
     * Scroll distance in pixels for setBottomMenu, converted from 50dp on first use; it needs an
     * attached context, otherwise getContext()!! throws.
     */
    private val mBottomHeight by lazy { DensityUtils.dip2px(50f, getContext()!!) }
    var customRecyclerView: RecyclerView? = null
    /**
     * Built lazily on first access in onViewCreated, when a context exists. LayoutTransition gives
     * each child its own copy of these animators, so a null target is fine. Appearing children
     * rise from 50dp below to their place and disappearing ones sink 50dp, each over 200 ms.
     */
    private val mLayoutTransition by lazy {
        LayoutTransition().apply {
            setAnimator(
                LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(null, "translationY", DensityUtils.dip2px(50f, context!!).toFloat(), 0.0f)
            )
            setAnimator(
                LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, "translationY", 0.0f, DensityUtils.dip2px(50f, context!!).toFloat())
            )
            setDuration(LayoutTransition.APPEARING, 200)
            setDuration(LayoutTransition.DISAPPEARING, 200)
        }
    }
    var flag = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(
            ResourceIds.LayoutIds.fragment_album_base,
            container,
            false
        )
    }

    /**
     * Layout resource that onViewCreated inflates into the fl_content frame.
     */
    @LayoutRes
    abstract fun setContentView(): Int
    abstract fun onSelect()
    abstract fun onDelete()

    /**
     * The delete icon and its divider line always share visibility: both become VISIBLE when flag
     * is true and both become GONE otherwise.
     */
    fun isShowDelete(flag: Boolean) {
        val iv_delete = requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_delete)
        if (flag) {
            iv_delete!!.visibility = View.VISIBLE
        } else {
            iv_delete!!.visibility = View.GONE
        }
        val view_line = requireView().findViewById<View>(ResourceIds.ViewIds.view_line)
        view_line.visibility = if (!flag) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a root and no attachToRoot argument, inflate attaches the subclass layout to
        // fl_content, so its return value is not needed.
        LayoutInflater.from(context)
            .inflate(
                setContentView(),
                requireView().findViewById<FrameLayout>(ResourceIds.ViewIds.fl_content)
            )
        val ll_bottom = requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.ll_bottom_controller)
        // From here on, children of ll_bottom_controller that change visibility are animated by
        // the shared transition.
        ll_bottom!!.layoutTransition = mLayoutTransition
        requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.ll_select_num).setOnClickListener {
            onSelect()
        }
        requireView().findViewById<ImageView>(ResourceIds.ViewIds.iv_delete).setOnClickListener {
            onDelete()
        }

    }

    /**
     * Acts only on a real change: it shows the menu when it is GONE and isVisible is true, and
     * hides it when it is VISIBLE and isVisible is false. Any other combination, or a missing
     * view, does nothing.
     */
    fun setBottomMenu(isVisible: Boolean) {
        val show = view?.findViewById<LinearLayout>(ResourceIds.ViewIds.ll_bottom_view)
        if (show != null && show.visibility == View.GONE && isVisible) {
            //将底部工具栏 显示
            val recyclerView = customRecyclerView
            //是否滚到底部了
            var flag = if (recyclerView == null || recyclerView.canScrollVertically(1)) {
                // canScrollVertically(1) returning false means the list already sits at its
                // bottom; a null list counts as not at the bottom.
                false
            } else {
                true
            }
            val layout_bottom_view = view?.findViewById<LinearLayout>(ResourceIds.ViewIds.ll_bottom_view)
            layout_bottom_view?.visibility = View.VISIBLE
            val view_bottom = view?.findViewById<View>(ResourceIds.ViewIds.view_bottom)
            // INVISIBLE keeps view_bottom's space without drawing it, and the hide branch relies
            // on that state to know when to collapse it.
            view_bottom?.visibility = View.INVISIBLE
            if (flag) {
                // Posting waits for the layout pass that applies the new visibilities, then
                // scrolls by the 50dp height so the last items stay reachable above the menu.
                view_bottom?.post {
                    customRecyclerView?.smoothScrollBy(
                        0,
                        mBottomHeight
                    )
                }
            }
        } else if (show != null && show.visibility == View.VISIBLE && !isVisible) {
            view?.findViewById<LinearLayout>(ResourceIds.ViewIds.ll_bottom_view)?.visibility = View.GONE
            val view_bottom = view?.findViewById<View>(ResourceIds.ViewIds.view_bottom)
            // view_bottom is collapsed to GONE only when the show branch left it INVISIBLE; any
            // other state is kept.
            if (view_bottom != null && view_bottom.visibility == View.INVISIBLE) {
                view?.findViewById<View>(ResourceIds.ViewIds.view_bottom)?.visibility = View.GONE
            }
        }
    }

    @SuppressLint(
        "StringFormatInvalid"
    )    fun setSelectNum(num: Int) {
        val tv_select_num = view?.findViewById<TextView>(ResourceIds.ViewIds.tv_select_num)
        if (tv_select_num != null) {
            // A count of zero clears the label; any other count, including a negative one, is
            // formatted into album_select_num.
            if (num == 0) {
                tv_select_num!!.text = ""
            } else {
                tv_select_num!!.text = getString(ResourceIds.StringIds.album_select_num, num)
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
