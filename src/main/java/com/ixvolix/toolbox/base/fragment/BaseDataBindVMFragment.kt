/*
 * Inflates the subclass layout through DataBindingUtil rather than a plain inflater, keeps the
 * binding in mDataBind and hands its root to the base class as mRootView. The base flow of
 * onViewCreated, initView and initData then runs unchanged.
 */
package com.ixvolix.toolbox.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * @className: BaseDataBindVMFragment
 * @packageName: com.ixvolix.toolbox.base.fragment
 * @description: Base VM Fragment whose layout is bound through data binding
 */
abstract class BaseDataBindVMFragment<B : ViewDataBinding> : BaseVMFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBind: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBind = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        // LiveData bound in the layout follows the view's lifecycle.
        mDataBind.lifecycleOwner = viewLifecycleOwner
        mRootView = mDataBind.root
        return mRootView
    }
}
