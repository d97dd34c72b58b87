/*
 * Runs an inspection screen for the connected peripheral. The user picks a larger or a normal
 * view, or the fragment arguments pick one, and a ViewPager2 is built with the chart pages for the
 * current model. The chosen mode and a view flag are posted on the event bus. Start, stop and
 * reset from the options menu go to ClientActivity, with the larger or the normal call chosen by
 * mWorkMode. Two bus observers, registered in initView and removed in onDestroyView, keep the
 * running flag in sync and switch layouts when the channel changes.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.FragmentBlankInspectionBinding
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.ext.isBeforeV135
import com.ixvolix.toolbox.module.chart.fragment.CombineLineChartFragment
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the TabLayoutMediator strategy, so tab titles come from mTabLayoutTitles by
 * position.
 */
class BlankInspectionFragment :
    BaseDataBindVMFragment<FragmentBlankInspectionBinding>(),
    TabLayoutMediator.TabConfigurationStrategy {
    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Built lazily on first use. dismissLoading is the only user here, so the first dismissLoading
     * call creates the popup and then dismisses it.
     */
    private val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity).asLoading()
    }

    // 1: normal inspection started from arguments, 2: larger view, 3: normal view
    private var mWorkMode: Int = 0
    /**
     * Left internal so InitViewPagerAction can bind these views and titles. Reading
     * mTabLayoutTitles before it is assigned throws.
     */
    internal var mViewPager: ViewPager2? = null
    internal var mTabLayout: TabLayout? = null
    internal lateinit var mTabLayoutTitles: List<String>
    /**
     * Stays 0 until a mode is chosen. While it is 0, onOptionsItemSelected refuses start and
     * reset.
     */
    private var mSelectMode = 0

    private var mButtonLayout: LinearLayout? = null
    private var mInspectionLayout: LinearLayout? = null
    private var mLarger: TextView? = null
    private var mNormal: TextView? = null

    /**
     * Starts at 1 and is overwritten by the InspectOver observer. 1 leads to the normal tabs, and
     * 2 leads to the larger page.
     */
    private var mChannel = 1

    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutRes(): Int = R.layout.fragment_blank_inspection
    /**
     * Keyed by tab title. mutableMapOf keeps insertion order, so the order of insertion is the tab
     * order. putIfAbsent keeps the first fragment per title, so a second initViewPager reuses the
     * existing overview page.
     */
    val fragments = mutableMapOf<String, Fragment>()
    /**
     * Observers are registered before the views are looked up. They use observeForever, which is
     * not tied to the lifecycle, so onDestroyView must remove them.
     */
    override fun initView() {
        setHasOptionsMenu(true)
        initInspectionDataEvent()
        initOverEvent()
        mViewPager =
            mRootView?.findViewById(com.ixvolix.thetatoolbox.R.id.mViewPager)
        mTabLayout =
            mRootView?.findViewById(com.ixvolix.thetatoolbox.R.id.mTabLayout)
        mButtonLayout =
            mRootView?.findViewById(R.id.mSelectLayout)
        mInspectionLayout =
            mRootView?.findViewById(R.id.mMulitLayout)
        mLarger = mRootView?.findViewById(R.id.button1)
        mNormal = mRootView?.findViewById(R.id.button2)
        // With saving disabled the pager keeps no restored state. With user input disabled, pages
        // change only through tab selection.
        mViewPager!!.isSaveEnabled = false
        mViewPager!!.isUserInputEnabled = false
        // Larger view: hides the chooser, sets mode 2 and builds the single-page pager. Only then
        // are the mode and the view flag posted, in that order.
        mLarger!!.setOnClickListener {
            mButtonLayout!!.visibility = View.GONE
            mInspectionLayout!!.visibility = View.VISIBLE
            mWorkMode = 2
            mSelectMode = 1
            initLargerViewPager(PeripheralModel.getModel(Settings.Peripheral.model))
            LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
            LiveEventBus.get<Any>("InspectionView").post(true)

        }
        // Normal view: the same steps with mode 3 and the tabbed pager.
        mNormal!!.setOnClickListener {
            mButtonLayout!!.visibility = View.GONE
            mInspectionLayout!!.visibility = View.VISIBLE
            mWorkMode = 3
            mSelectMode = 1
            initViewPager(PeripheralModel.getModel(Settings.Peripheral.model))
            LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
            LiveEventBus.get<Any>("InspectionView").post(true)
        }
    }

    /**
     * Does nothing without arguments. The views it toggles come from initView, so the !! calls
     * need initView to have run first.
     */
    override fun initData() {
        mDataBind.isStart = false
        val bundle = arguments
        if (bundle != null) {
            val Mark = bundle.getSerializable("deviceInspection") as Int
            // mChannel is still 1 here unless an InspectOver event arrived earlier. In that case
            // the run is an argument-started normal inspection with mode 1.
            if (mChannel == 1) {
                mWorkMode = 1
                mSelectMode = 1
                mButtonLayout!!.visibility = View.GONE
                mInspectionLayout!!.visibility = View.VISIBLE
                // When isBeforeV135 holds, Mark is ignored. Otherwise only Mark == 1 builds the
                // pager. Any other value shows the start-failed alert and leaves the inspection
                // layout visible with no pager built.
                if (Settings.Peripheral.version.isBeforeV135()) {
                    initViewPager(PeripheralModel.getModel(Settings.Peripheral.model))
                    LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
                    LiveEventBus.get<Any>("InspectionView").post(true)
                } else {
                    if (Mark == 1) {
                        initViewPager(PeripheralModel.getModel(Settings.Peripheral.model))
                        LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
                        LiveEventBus.get<Any>("InspectionView").post(true)
                    } else {
                        mActivity.showAlertPopup(
                            getString(R.string.error_inspection_start_failed),
                            callback = { }
                        )
                    }
                }

            } else {
                // Any other channel goes straight to the larger page with mode 2.
                mWorkMode = 2
                mSelectMode = 1
                initLargerViewPager(PeripheralModel.getModel(Settings.Peripheral.model))
                LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
                LiveEventBus.get<Any>("InspectionView").post(true)
            }
        }
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    /**
     * Models in the ST/SPT list get the info menu. Every other model, listed or not, gets the
     * normal menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            PeripheralModel.SA210,
            PeripheralModel.SA200,
            PeripheralModel.SA220,
            PeripheralModel.SVT100,
            PeripheralModel.SVT110,
            PeripheralModel.SVT210,
            PeripheralModel.SVT212,
            PeripheralModel.SVT210K,
            PeripheralModel.SVT520,
            PeripheralModel.SVT510,
            PeripheralModel.SVT220,
            PeripheralModel.SVT220S,
            PeripheralModel.SVT210S,
            PeripheralModel.DC210,
            PeripheralModel.DC110,
            PeripheralModel.HRWUT,
            PeripheralModel.DC110H,
            PeripheralModel.SAS100,
            PeripheralModel.SAS120,
            PeripheralModel.SAS102,
            PeripheralModel.DS140,
            PeripheralModel.DS180,
            PeripheralModel.SQ100,
            PeripheralModel.SQ110,
            PeripheralModel.SQ510,
            PeripheralModel.SAS220
            -> inflater.inflate(R.menu.menu_blank_normal, menu)
            PeripheralModel.ST100,
            PeripheralModel.ST101, PeripheralModel.ST103, PeripheralModel.ST105,
            PeripheralModel.ST103S, PeripheralModel.SPT100, PeripheralModel.SPT200
            -> inflater.inflate(R.menu.menu_blank_info, menu)
            else -> inflater.inflate(R.menu.menu_blank_normal, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Example: while mSelectMode is 0, tapping start only shows a long info toast, and neither
     * start nor reset runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mSelectMode == 0) {
            "请先选择相应的工作模式，再开始点检".infoToast(Toast.LENGTH_LONG)
            return super.onOptionsItemSelected(item)
        }
        // Posted before every handled item, so listeners get the mode even for reset.
        LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
        when (item.itemId) {
            R.id.item_blank_str -> {
                // If isStart is null, nothing happens. The icon is set to the action the next tap
                // will take: while running, a tap stops the run and shows the start icon.
                mDataBind.isStart?.let {
                    if (it) {
                        item.setIcon(R.drawable.blank_fragment_bar_start)
                        stop()
                    } else {
                        item.setIcon(R.drawable.blank_fragment_bar_stop)
                        start()
                    }
                }
            }
            R.id.item_blank_res -> clear()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewPager(model: PeripheralModel) {
        // The tab strip is shown because the normal view can hold several pages.
        mTabLayout!!.visibility = View.VISIBLE
        fragments.putIfAbsent(
            getString(R.string.inspection_overview), overviewBlankFragment.newInstance()
        )
        // If the fragment is detached, context is null and none of this runs. Only the overview
        // entry above has been added by then. The action adds the model's chart pages and binds
        // the pager and the tabs to them.
        context?.runOnUiThread(InitViewPagerAction(model, Ref.BooleanRef(), this))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initLargerViewPager(model: PeripheralModel) {
        // Builds at most one page, titled noise, vibration or flow speed by model. Any other model
        // gets an adapter with no pages. Tabs are hidden because a single page needs no strip.
        context?.runOnUiThread {
            val filterFragment = mutableMapOf<String, Fragment>()
            when (model) {
                PeripheralModel.SA210, PeripheralModel.SA200,
                PeripheralModel.SA220 -> {
                    filterFragment.putIfAbsent(
                        getString(R.string.inspection_noise),
                        largerPage()
                    )
                }

                PeripheralModel.SVT100, PeripheralModel.SVT110,
                PeripheralModel.SVT210, PeripheralModel.SVT212 -> {
                    filterFragment.putIfAbsent(
                        getString(R.string.inspection_vibration),
                        largerPage()
                    )
                }

                PeripheralModel.SAS100, PeripheralModel.SAS120, PeripheralModel.SAS220 -> {
                    filterFragment.putIfAbsent(
                        getString(R.string.inspection_vibration),
                        largerPage()
                    )
                }

                PeripheralModel.ST100,
                PeripheralModel.ST101, PeripheralModel.ST103, PeripheralModel.ST105,
                PeripheralModel.ST103S, PeripheralModel.SPT100, PeripheralModel.SPT200
                -> {
                    filterFragment.putIfAbsent(
                        getString(R.string.inspection_flow_speed),
                        largerPage()
                    )
                }

                else -> {}
            }
            // Skipped if initView found no pager.
            mViewPager?.apply {
                adapter = BlankInspectionViewPagerAdapter(
                    this@BlankInspectionFragment,
                    filterFragment.keys.toList(),
                    filterFragment.values.toList()
                )
                isUserInputEnabled = false
                offscreenPageLimit = 3
                updatePageTransformer(this)
            }
            mTabLayout?.visibility = View.GONE
        }
    }

    /**
     * The continuous (waveform) page: the x/y/z acceleration samples of a larger run, the same page
     * InitViewPagerAction puts last in the normal view.
     */
    private fun largerPage(): Fragment = CombineLineChartFragment.newInstance(
        getString(R.string.inspection_acceleration_effective_value),
        getString(R.string.unit_acceleration),
        listOf(getString(R.string.x), getString(R.string.y), getString(R.string.z)),
        "inspection_larger_acceleration_peek_data"
    )

    /**
     * position indexes mTabLayoutTitles, so the list needs at least as many entries as the adapter
     * has pages.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = mTabLayoutTitles[position]
    }

    /**
     * Example: modes 1 and 3 call ClientActivity.start. Mode 2, and also mode 0, call largerStart.
     * stop below splits the same way.
     */
    private fun start() {
        mDataBind.isStart = true
        println("-work " + mWorkMode)
        if (mWorkMode == 1 || mWorkMode == 3) {
            (mActivity as ClientActivity).start()
        } else {
            (mActivity as ClientActivity).largerStart()
        }
    }

    private fun stop() {
        mDataBind.isStart = false
        if (mWorkMode == 1 || mWorkMode == 3) {
            (mActivity as ClientActivity).stop()
        } else {
            (mActivity as ClientActivity).largerStop()
        }
    }

    /**
     * Example: in mode 2 with a run active, a toast asks the user to stop first and no data is
     * cleared. In modes 1 and 3, clearData is called even while running.
     */
    private fun clear() {
        if(mWorkMode == 2){
            mDataBind.isStart?.let {
                if (it) {
                    "请先停止点检，再重置".infoToast(Toast.LENGTH_LONG)
                } else {
                    (mActivity as ClientActivity).clearData()
                }
            }
        }else {
            (mActivity as ClientActivity).clearData()
        }
    }

    /**
     * While running, back is swallowed and a tip popup is shown instead. When isStart is null,
     * neither the popup nor the back action happens.
     */
    override fun onBackPressed() {
        mDataBind.isStart?.let {
            if (it) {
                lifecycleScope.launch {
                    mActivity.showAlertPopup(
                        getString(R.string.tips_inspection_back)
                    )
                }
            } else {
                super.onBackPressed()
            }
        }
    }
    /**
     * Mirrors updateInspection into isStart, so the menu and back handling see runs started or
     * stopped elsewhere.
     */
    private val mDataObserver = Observer<Boolean> { mDataBind.isStart = it }

    private fun initInspectionDataEvent() {
        LiveEventBus.get("updateInspection", Boolean::class.java).observeForever(mDataObserver)
    }
    /**
     * Uses mTabLayout!!, so it needs initView to have run. With channel 1 and no tabs yet,
     * getTabAt(0) is null and nothing is selected.
     */
    private fun showDisPlayLayout() {
        println("Inspection channel second " + mChannel)
        if (mChannel == 2) {
            // A running inspection is stopped by stop(), which picks the normal or larger stop
            // from the mode it was started in, before mode 2 is set. Later menu actions then call
            // the larger start and stop.
            if (mDataBind.isStart == true) {
                stop()
            }
            mWorkMode = 2
            mSelectMode = 1
            println("Inspection channel three " + mChannel)
            // Example: with 5 tabs, tab 4 (the larger waveform page) is selected and the strip is
            // hidden, so only that page shows.
            val tabCount = mTabLayout!!.getTabCount()
            mTabLayout!!.getTabAt(tabCount - 1)?.select()
            mTabLayout!!.visibility = View.GONE
            println("Inspection channel four " + mChannel)
            LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)

        } else if (mChannel == 1) {
            // The opposite case: a run is stopped the same way before returning to the normal
            // tabs as mode 3.
            if (mDataBind.isStart == true) {
                stop()
            }
            mWorkMode = 3
            mSelectMode = 1
            // Example: with 5 tabs, tabs 0 to 3 are shown, tab 4 is hidden and tab 0 is selected.
            val tabCount = mTabLayout!!.getTabCount()
            // Show every tab except the last one
            for (i in 0 until tabCount) {
                mTabLayout!!.getTabAt(i)?.view?.visibility = View.VISIBLE
                if (i == tabCount - 1) {
                    mTabLayout!!.getTabAt(i)?.view?.visibility = View.GONE

                }

            }
            mTabLayout!!.getTabAt(0)?.select()
            mTabLayout!!.visibility = View.VISIBLE
            LiveEventBus.get<Any>("InspectionMode").post(mWorkMode)
        }
    }
    /**
     * Stores the channel for every model, even when no layout switch follows.
     */
    private val mChannelObserver = Observer<Int> {
        mChannel = it
        // Only the SVT models switch layout when the channel changes
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            PeripheralModel.SVT100,PeripheralModel.SVT110,
            PeripheralModel.SVT210, PeripheralModel.SVT212,
            PeripheralModel.SVT520, PeripheralModel.SVT510,
            PeripheralModel.SVT220,PeripheralModel.SVT220S,
            PeripheralModel.SVT210S-> {
                showDisPlayLayout()
            }
            else -> {}
        }
        println("Inspection channel $mChannel")

    }
    private fun initOverEvent() {
        LiveEventBus.get("InspectOver",Int::class.java).observeForever(mChannelObserver)
    }

    /**
     * Removes the observers that initView added, using the same keys and types. Without this, they
     * would keep writing to a destroyed binding.
     */
    override fun onDestroyView() {
        LiveEventBus.get("updateInspection", Boolean::class.java).removeObserver(mDataObserver)
        LiveEventBus.get("InspectOver", Int::class.java).removeObserver(mChannelObserver)
        super.onDestroyView()
    }
}
