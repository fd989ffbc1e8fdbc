/*
 * Base dialog that keeps title, message, button texts and click listeners in fields, then copies
 * them into the subclass layout when the dialog is created. Setters only record values, so they
 * take effect only if called before onCreate runs. Later calls do not update views already shown.
 * onCreate inflates layoutResId, fills whichever standard views the layout has, makes the dialog
 * non-cancelable, then calls the setView hook. The nested builder collects the same values, and
 * each subclass build copies them into a concrete dialog.
 */
package com.jallevo.androidapp.utils.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.annotation.StyleRes
import android.view.View
import android.widget.TextView
import com.jallevo.androidapp.R

/**
 * A themeResId of 0 selects R.style.Common_Base_Dialog; any other value is used as given.
 */
abstract  class BaseDialog @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = 0) :
    Dialog(context, if (themeResId == 0) R.style.Common_Base_Dialog else themeResId) {



    /**
     * Layout inflated in initViews; it may contain any subset of dialog_tv_ok, dialog_tv_cancel,
     * dialog_tv_message and dialog_tv_title, and missing ones are skipped.
     */
    abstract val layoutResId: Int

    //dialog 默认结构标题message按钮
    private var positiveText: CharSequence = ""
    private var negativeText: CharSequence = ""
    private var messageText: CharSequence = ""
    private var titleText: CharSequence = ""
    /**
     * Called with this dialog and the clicked view. The click handler does not dismiss the dialog,
     * so a listener that should close it must call dismiss itself.
     */
    private var mPositiveListener: ((BaseDialog, View) -> Unit)? = null
    private var mNegativeListener: ((BaseDialog, View) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        //点击对话框外部对话框不取消
        setCancelable(false)
        //执行自己的操作
        setView()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Hook run from onCreate after the standard views are filled; subclasses override it to set up
     * views of their own layout.
     */
    open fun setView() {

    }

    protected open fun initViews() {
        /*设置contentView*/
        setContentView(layoutResId)
        val optionalPositive = findViewById<TextView>(R.id.dialog_tv_ok)

        if (optionalPositive != null) {
            optionalPositive.setText(positiveText)
            optionalPositive.setOnClickListener {
                mPositiveListener?.invoke(this@BaseDialog, optionalPositive)
            }
        }
        val optionalNegtive = findViewById<TextView>(R.id.dialog_tv_cancel)

        if (optionalNegtive != null) {
            optionalNegtive.setText(negativeText)
            optionalNegtive.setOnClickListener {
                mNegativeListener?.invoke(this@BaseDialog, optionalNegtive)
            }
        }

        val optionalMessage = findViewById<TextView>(R.id.dialog_tv_message)
        if (optionalMessage != null) {
            optionalMessage.setText(messageText)
        }

        val optionalTitle = findViewById<TextView>(R.id.dialog_tv_title)
        if (optionalTitle != null) {
            optionalTitle.setText(titleText)
        }


    }

    /**
     * 设置提示内容
     *
     * @param message
     */
    fun setMessage(message: CharSequence) {
        messageText = message
    }

    fun setMessage(@StringRes stringId: Int) {
        setMessage(context.resources.getText(stringId))
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param message
     * @param listener
     */
    fun setNegativeButton(message: CharSequence = "Cancel", listener: ((BaseDialog, View) -> Unit)?) {
        negativeText = message
        mNegativeListener = listener
    }


    fun setPositiveButton(message: CharSequence = "Ok", listener: ((BaseDialog, View) -> Unit)?) {
        positiveText = message
        mPositiveListener = listener
    }

    /**
     * Stores the text for dialog_tv_title instead of setting the window title; null becomes an
     * empty string.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title ?: ""
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.resources.getText(titleId))
    }


    /**
     * Listeners here take a Dialog, which still fits the dialog's BaseDialog parameter because a
     * function type accepts a supertype parameter. Each build decides which fields it copies.
     */
    abstract class BaseDialogBuilder<out T : BaseDialog>(val context: Context, @StyleRes val themeResId: Int = 0) {
        //dialog 默认结构标题message按钮
        protected var positiveText: CharSequence = ""
        protected var negativeText: CharSequence = ""
        protected var messageText: CharSequence = ""
        protected var titleText: CharSequence = ""
        protected var positiveListener: ((Dialog, View) -> Unit)? = null
        protected var negativeListener: ((Dialog, View) -> Unit)? = null


        /**
         * 设置提示内容
         *
         * @param message
         * @return BaseDialogBuilder
         */
        fun setMessage(message: CharSequence): BaseDialogBuilder<T> {
            messageText = message
            return this
        }

        /**
         * 设置提示内容
         *
         * @param stringId
         * @return BaseDialogBuilder
         */
        fun setMessage(@StringRes stringId: Int): BaseDialogBuilder<T> {
            setMessage(context.resources.getText(stringId))
            return this
        }

        /**
         * 设置取消按钮的显示内容和监听
         *
         * @param message
         * @param listener
         * @return BaseDialogBuilder
         */
        fun setNegativeButton(message: CharSequence = "取消", listener: ((Dialog, View) -> Unit)?): BaseDialogBuilder<T> {
            // This default applies only when the argument is omitted. build passes negativeText
            // explicitly, so the dialog's own default text is not used.
            negativeText = message
            negativeListener = listener
            return this
        }

        /**
         * 设置确定按钮的显示内容和监听
         *
         * @param message
         * @param listener
         * @return BaseDialogBuilder
         */
        fun setPositiveButton(message: CharSequence = "确定", listener: ((Dialog, View) -> Unit)?): BaseDialogBuilder<T> {
            positiveText = message
            positiveListener = listener
            return this
        }


        fun setTitle(sequence: CharSequence?): BaseDialogBuilder<T> {
            titleText = sequence ?: ""
            return this
        }

        fun setTitle(titleId: Int): BaseDialogBuilder<T> {
            return setTitle(context.resources.getText(titleId))
        }

        abstract fun build(): T

    }

}
