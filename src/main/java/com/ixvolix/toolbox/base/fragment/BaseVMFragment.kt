/*
 * Gives the app's fragments a common lifecycle. onAttach keeps the host as mActivity, onCreateView
 * inflates getLayoutRes(), onViewCreated calls getViewModel() and then initView(), and the first
 * onResume after each new view calls initData(). The mDataPending flag links those last two steps,
 * so data loads when a view is first shown and again after it is recreated, but not on every
 * resume. Once a subclass calls initViewModel, it turns the view model's states into showLoading,
 * dismissLoading and error toasts.
 */
package com.ixvolix.toolbox.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.base.vm.ErrorState
import com.ixvolix.toolbox.base.vm.LoadState
import com.ixvolix.toolbox.base.vm.SuccessState
import com.ixvolix.toolbox.ext.errorToast

/**
 * @className: BaseVMFragment
 * @packageName: com.ixvolix.toolbox.base.fragment
 * @description: Base VM Fragment
 */
abstract class BaseVMFragment : Fragment() {

    /**
     * The host activity, set when the fragment attaches.
     */
    lateinit var mActivity: AppCompatActivity

    /**
     * The inflated layout, set in onCreateView.
     */
    var mRootView: View? = null

    abstract fun getLayoutRes(): Int

    /**
     * Called once for each new view in onViewCreated and again by initViewModel; returning null
     * turns state observation off.
     */
    abstract fun getViewModel(): BaseViewModel?

    abstract fun initView()

    /**
     * Runs from onResume, at most once for each created view.
     */
    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host is an AppCompatActivity, so every
        // host activity must extend it.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false)
        return mRootView
    }

    /**
     * Set when a view is made; the first resume after it runs initData.
     */
    private var mDataPending = false

    /**
     * Views exist here (synthetic view lookups need getView()), so initView runs first and
     * initData after it. The view model is made here, on the main thread, before initData's
     * background tasks first use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel()
        initView()
        // Set after initView, so initData always finds the views ready. A view recreated from the
        // back stack sets it again, and initData runs again for the new view.
        mDataPending = true
    }

    /**
     * A pager resumes only the page it shows, so a page loads its data when it is first shown.
     */
    override fun onResume() {
        super.onResume()
        if (mDataPending) {
            // Cleared before initData runs, so later resumes with the same view do nothing.
            mDataPending = false
            initData()
        }
    }

    /**
     * Shows and hides loading for the requests of getViewModel(); an error with a message is
     * toasted. Observes for as long as the view lives.
     */
    protected fun initViewModel() {
        // viewLifecycleOwner throws IllegalStateException when no view exists yet, so this must be
        // called from onViewCreated or later. Each call adds one more observer.
        getViewModel()?.mStateLiveData?.observe(viewLifecycleOwner) { status ->
            when (status) {
                // LoadState and SuccessState are objects matched by equality; ErrorState is a
                // class and needs an is check.
                LoadState -> showLoading()
                SuccessState -> dismissLoading()
                is ErrorState -> {
                    dismissLoading()
                    // A null message toasts nothing, but loading is still dismissed.
                    status.message?.errorToast()
                }
            }
        }
    }

    /**
     * Hooks for initViewModel; they are empty by default, so screens without a progress view can
     * ignore them.
     */
    open fun showLoading() {}

    open fun dismissLoading() {}

    /**
     * @description : 隐藏键盘
     */
    open fun hideSoftKeyboard() {
        val imm: InputMethodManager =
            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token covers the whole window, so the keyboard closes no matter which
        // view has focus.
        imm.hideSoftInputFromWindow(mActivity.window.decorView.windowToken, 0)
    }

    /**
     * Called by the host activity for its back key: goes up one screen in the navigation graph.
     */
    open fun onBackPressed() {
        // findNavController throws IllegalStateException when this fragment is not hosted inside a
        // NavHostFragment.
        findNavController().navigateUp()
    }
}
