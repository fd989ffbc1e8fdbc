/*
 * Shows and hides the soft keyboard through InputMethodManager and tracks its height.
 * addKeyboardStateListener registers a KeyboardHeightListener on the content view's tree observer
 * and also hands it that view. On each global layout the listener derives the keyboard height from
 * the visible window frame and reports it with a shown flag. Heights above 200 px count as a shown
 * keyboard and are saved to SharedPreferences. getKeyboardHeight reads them back, with 573 as the
 * fallback.
 */
package com.jallevo.androidapp.utils.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.ContentFrameLayout
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * 键盘相关工具类
 */
object KeyboardUtils {
  /**
   * SharedPreferences name
   */
  private const val PREFS_NAME = "KEY_BOARD_TABLE"
  private const val HEIGHT_KEY = "KEY_BOARD_HEIGHT"
  private const val TOOL_HEIGHT_DP = 40f

  /**
   * 隐藏键盘
   */
  fun hideKeyboard(activity: Activity?) {
    activity ?: return
    // Returns without doing anything when no view has focus, since the hide call needs that view's
    // window token.
    val view = activity.currentFocus ?: return
    val imm: InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  /**
   * 显示键盘
   */
  fun showKeyboard(activity: Activity?) {
    if (activity != null) {
      val imm: InputMethodManager? =
          activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      if (imm != null) {
        // toggleSoftInput flips the current state, so this hides the keyboard if it is already
        // shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
      }
    }
  }

  /**
   * 为当前 [activity] 注册键盘状态监听回调
   */
  fun addKeyboardStateListener(activity: Activity?, listener: KeyboardHeightListener) {
    if (activity != null) {
      val window = activity.window
      val view = window.decorView
      val parent = view.findViewById<ContentFrameLayout>(android.R.id.content)
      // onGlobalLayout does nothing until this view is set, so the listener has to be registered
      // through this method.
      listener.view = parent
      parent.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }
  }

  /**
   * 为当前 [activity] 取消键盘状态监听回调
   */
  fun removeKeyboardStateListener(activity: Activity?, listener: KeyboardHeightListener) {
    if (activity != null) {
      val window = activity.window
      val view = window.decorView
      val parent = view.findViewById<ContentFrameLayout>(android.R.id.content)
      // Only the same listener instance is removed; its stored view stays set.
      parent.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }
  }

  /**
   * 获取保存在本地的键盘高度
   */
  fun getKeyboardHeight(context: Context): Int {
    val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    return sharedPreferences.getInt(HEIGHT_KEY, 573)
  }

  /**
   * 获取键盘工具栏高度
   */
  fun getKeyboardToolHeight(context: Context): Int = DensityUtils.dip2px(TOOL_HEIGHT_DP, context)

  /**
   * 保存键盘高度到本地
   */
  fun saveKeyboardHeight(context: Context, height: Int) {
    val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Skips the write when the value equals the stored one, or equals 573 while nothing is stored
    // yet.
    if (height == sharedPreferences.getInt(HEIGHT_KEY, 573)) {
      return
    }
    val edit = sharedPreferences.edit()
    edit.putInt(HEIGHT_KEY, height)
    edit.apply()
  }

  /**
   * 该函数检查键盘状态
   * @return 显示键盘时返回 true，隐藏时返回 false
   */
  fun isHasKeyBoard(activity: Activity?): Boolean {
    val view = activity?.window?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)
        ?: return false
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    val screenHeight: Int = view.rootView.height
    // 获取软键盘高度
    val keyboardHeight: Int = screenHeight - (r.bottom - r.top)
    // Unlike the listener, this applies no hidden offset, so the raw difference minus the
    // navigation bar is compared against 200.
    return keyboardHeight - ScreenUtil.getNavigationBarHeight(view.context) > 200
  }

  /**
   * 通过切换软键盘隐藏键盘
   */
  fun hideKeyboard(context: Context?) {
    if (context != null) {
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Toggles instead of hiding by window token, so this can show the keyboard when it is
      // hidden.
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }
  }

  /**
   * 隐藏 [view] 所在窗口的键盘，无法获取输入法服务时返回 null
   */
  fun hideKeyboard(view: View, context: Context?): Boolean? {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Returns null when the context is null or yields no InputMethodManager.
    return imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  abstract class KeyboardHeightListener : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 当键盘从激活到离开状态时，获取的实际键盘高度减去屏幕 rootView 与 decorView 间的高度
     */
    private var hiddenOffset = 0
    /**
     * Visible frame height from the last layout pass; an unchanged height ends the pass early, so
     * callbacks fire only on a change.
     */
    private var lastWindowHeight = 0
    private var keyboardHeight: Int = 0
    private var attachedView: View? = null

    var view: View?
      get() = attachedView
      set(view) {
        attachedView = view
      }

    /**
     * 计算当前键盘高度，并根据是否弹起，通过 [function] 进行回调
     */
    private fun notifyKeyboardChange(view: View, function: (Int, Boolean) -> Unit) {
      val r = Rect()
      view.getWindowVisibleDisplayFrame(r)
      val windowHeight = r.bottom - r.top
      if (lastWindowHeight == windowHeight) {
        return
      }

      lastWindowHeight = windowHeight
      val windowRootView: View = view.rootView
      val screenHeight: Int = windowRootView.height
      // 获取软键盘的高度
      keyboardHeight = screenHeight - windowHeight
      // 某些系统不存在 navigationBar 时，导航信息被遮挡，不减去的话会导致调节的 keyboardHeight 与
      // 实际不符
      keyboardHeight -= ScreenUtil.getNavigationBarHeight(view.context)
      if (keyboardHeight < 0) {
        // Example: root height 2000, navigation bar 100 and a visible frame of 1950 with the
        // keyboard hidden give -50. That value is kept as the offset, and the pass reports 0,
        // false. A later frame of 1200 gives 700, which is reported and saved as 750, true. The
        // offset only changes when a negative height appears.
        hiddenOffset = keyboardHeight
      }
      if (keyboardHeight > 200) {
        if (keyboardHeight - hiddenOffset != getKeyboardHeight(view.context)) {
          saveKeyboardHeight(view.context, keyboardHeight - hiddenOffset)
        }
      }
      function(keyboardHeight - hiddenOffset, keyboardHeight > 200)
    }

    override fun onGlobalLayout() {
      view?.let { notifyKeyboardChange(it, keyBoardHeightListener) }
    }

    abstract val keyBoardHeightListener: (Int, Boolean) -> Unit
  }
}
