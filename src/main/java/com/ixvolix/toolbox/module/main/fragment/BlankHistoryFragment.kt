/*
 * Shows history sensor records in a list as they arrive on the "HistroyData" bus channel, and
 * offers two menu actions on the host activity. Each received HistorySensors is appended to
 * mHistorySensorsList, which the BlaknDataAdapter was built with, and the whole list is refreshed.
 * One menu item asks the host to save data to CSV; the other clears the list and asks the host to
 * read CSV data. The observer is registered in onCreateView and removed in onDestroyView.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.adapter.BlaknDataAdapter
import com.ixvolix.toolbox.module.main.adapter.BlankAlarmAdapter
import com.ixvolix.toolbox.module.main.binder.HistorySensors
import com.ixvolix.toolbox.module.main.model.PeripheralSetting

class BlankHistoryFragment : Fragment(), BlankAlarmAdapter.OnItemClickListener {

    var ctx: Context? = null
    var myrecycleview: RecyclerView? = null
    var blaknDataAdapter: BlaknDataAdapter? = null

    private var mSetting: PeripheralSetting? = null

    // 声明数据集合
    private var mHistorySensorsList: MutableList<HistorySensors> = mutableListOf()

    // Observer 接收历史数据
    private val mInspectionModeObserver = Observer<HistorySensors> {

        println("--history fragment add one data")

        // 添加到数据集合中
        mHistorySensorsList.add(it)

        // 通知 RecyclerView Adapter 数据已更新
        blaknDataAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = activity;

        // 启用菜单
        setHasOptionsMenu(true)

        // observeForever ignores the lifecycle, so onDestroyView removes it; the observer reaches
        // the adapter through ?., so a record arriving before the adapter is assigned is still
        // added and shown on the next refresh.
        initInspectionModeEvent()

        val view = inflater.inflate(R.layout.fragment_blank_history, container, false)
        myrecycleview = view?.findViewById<View>(com.ixvolix.thetatoolbox.R.id.mRecyclerView) as RecyclerView

        myrecycleview!!.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        blaknDataAdapter = BlaknDataAdapter(mHistorySensorsList)
        blaknDataAdapter!!.setOnItemClickListener(this)
        myrecycleview!!.adapter = blaknDataAdapter

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // 加载菜单项
        inflater.inflate(R.menu.menu_blank_history, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Requires the host to be ClientActivity; another host makes the cast throw
            // ClassCastException.
            R.id.item_blank_res -> {
                (ctx as ClientActivity).saveDataToCSV()
            }

            // The list is cleared and redrawn before the host read starts, so records posted after
            // this begin from an empty list.
            R.id.item_blank_str -> {
                // 清空数据
                mHistorySensorsList.clear()
                blaknDataAdapter?.notifyDataSetChanged()

                // 开始读取CSV数据
                (ctx as ClientActivity).getDataToCSV()
            }

        }
        // Handled items still fall through to super, which returns false by default rather than
        // reporting the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(position: Int) {
        // 可以在这里处理 RecyclerView 项目的点击事件
    }

    override fun onDestroyView() {
        // Same channel name and observer instance as the registration, so this undoes it while the
        // list keeps its records.
        LiveEventBus.get("HistroyData", HistorySensors::class.java).removeObserver(mInspectionModeObserver)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BlankHistoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    private fun initInspectionModeEvent() {
        LiveEventBus.get("HistroyData", HistorySensors::class.java).observeForever(mInspectionModeObserver)
    }
}
