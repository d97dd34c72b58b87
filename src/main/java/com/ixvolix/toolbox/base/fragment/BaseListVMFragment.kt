/*
 * Base for screens that show a single list: they all share one layout, and initView only calls
 * initRecyclerView, where the subclass wires an adapter to mListData. Nothing here calls
 * getListData, so a subclass has to call it, for example from initData.
 */
package com.ixvolix.toolbox.base.fragment

import androidx.databinding.ObservableArrayList
import com.ixvolix.toolbox.R

/**
 * @className: BaseListVMFragment
 * @packageName: com.ixvolix.toolbox.base.fragment
 * @description: Base VM Fragment showing one list (MultiStateView mMultipleStatusView around
 * RecyclerView mRecyclerView)
 */
abstract class BaseListVMFragment<T> : BaseVMFragment() {

    /**
     * The rows shown; the adapter of initRecyclerView holds this same list and follows its
     * changes.
     */
    val mListData: ObservableArrayList<T> = ObservableArrayList()

    override fun getLayoutRes(): Int = R.layout.fragment_base_list

    override fun initView() {
        initRecyclerView()
    }

    abstract fun initRecyclerView()

    /**
     * Loads the rows into mListData.
     */
    abstract fun getListData()
}
