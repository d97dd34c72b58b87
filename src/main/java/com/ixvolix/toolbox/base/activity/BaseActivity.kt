/*
 * Base activity that sets the layout from getLayoutId and then calls initView and initData in that
 * order, plus a helper that hides the soft keyboard.
 */
package com.ixvolix.toolbox.base.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

/**
 * @className: BaseActivity
 * @packageName: com.ixvolix.toolbox.base.activity
 * @description: Base Activity
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }

    /**
     * Views exist only after setContentView, so initView must come after it and initData after
     * initView.
     */
    open fun setContentLayout() {
        setContentView(getLayoutId())
        initView()
        initData()
    }

    /**
     * @description : 隐藏键盘
     */
    open fun hideSoftKeyboard(){
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
