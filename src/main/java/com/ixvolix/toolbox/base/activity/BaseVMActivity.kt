/*
 * Base activity that, like BaseActivity, sets the layout and runs initView and initData, but first
 * observes the view model's state LiveData. Load, success and error states map to the showLoading,
 * dismissLoading and errorHandler hooks, which subclasses override.
 */
package com.ixvolix.toolbox.base.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.base.vm.ErrorState
import com.ixvolix.toolbox.base.vm.LoadState
import com.ixvolix.toolbox.base.vm.SuccessState
import com.ixvolix.toolbox.ext.errorToast

/**
 * @className: BaseVMActivity
 * @packageName: com.ixvolix.toolbox.base.activity
 * @description: Base VM Activity
 */
abstract class BaseVMActivity : AppCompatActivity() {

    abstract fun getViewModel(): BaseViewModel

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }

    protected fun initViewModel() {
        // The observer is bound to this activity's lifecycle, so states are delivered only while
        // the activity is started.
        getViewModel().mStateLiveData.observe(this) { status ->
            when (status) {
                LoadState -> showLoading()
                SuccessState -> dismissLoading()
                is ErrorState -> {
                    dismissLoading()
                    // An error without a message still dismisses loading, but it shows no toast
                    // and skips errorHandler.
                    status.message?.apply {
                        errorToast()
                        errorHandler()
                    }
                }
            }
        }
    }

    open fun setContentLayout() {
        setContentView(getLayoutId())
        // Observing before initView and initData lets the states they post reach the observer.
        initViewModel()
        initView()
        initData()
    }

    open fun showLoading() {}

    open fun dismissLoading() {}

    open fun errorHandler() {}

    /**
     * @description : 隐藏键盘
     */
    open fun hideSoftKeyboard() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
