/*
 * Shows the controls for the peripheral stored in Settings.Peripheral.address, but only while the
 * view model reports that address as connected. initView sets the state view and, in debug builds,
 * the options menu. initData then checks the connection again: if connected it fills a command
 * banner and a two-tab pager, and otherwise it navigates to the scan screen. Banner command clicks
 * are passed to the hosting PeripheralActivity.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.kennyc.view.MultiStateView
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import com.ixvolix.toolbox.module.main.adapter.CommandAdapter
import com.ixvolix.toolbox.module.main.adapter.PeripheralPagerAdapter
import com.ixvolix.toolbox.module.main.model.Commands
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.fragment_peripheral.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeripheralFragment : BaseVMFragment() {

    /**
     * Resolved lazily through Koin on first access and handed to the base class through
     * getViewModel.
     */
    private val mViewModel: PeripheralViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.fragment_peripheral

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        // Shows CONTENT when the stored address is connected and EMPTY otherwise, before initData
        // decides whether to build any pages.
        initMultiStateView()
        /**
         * 设置显示菜单
         */
        if (BuildConfig.DEBUG) setHasOptionsMenu(true)
    }

    override fun initData() {
        val address = Settings.Peripheral.address
        if (mViewModel.isConnected(address)) {
            initCommands()
            initViewPager()
        } else {
            // When not connected, no banner or pager is built and the user is sent to the scan
            // screen instead.
            NavHostFragment.findNavController(this@PeripheralFragment)
                .navigate(R.id.mScanPeripheralFragment)
        }
    }

    /**
     * 菜单
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_setting, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * 初始化状态试图
     */
    private fun initMultiStateView() {
        val address = Settings.Peripheral.address
        if (mViewModel.isConnected(address)) {
            mMultiStateView.viewState = MultiStateView.ViewState.CONTENT
        } else {
            mMultiStateView.viewState = MultiStateView.ViewState.EMPTY
        }
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        val fragments = mutableListOf<Fragment>()
        fragments.add(PeripheralInfoFragment())
        fragments.add(PeripheralSettingFragment())
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length of two.
        mViewPager.adapter = PeripheralPagerAdapter(
            childFragmentManager,
            listOf(getString(R.string.menu_title_peripheral_info), getString(R.string.menu_title_peripheral_setting)),
            fragments,
            1
        )
        // A limit of 1 keeps the neighbouring page alive, so with two tabs both fragments stay
        // created.
        mViewPager.offscreenPageLimit = 1
        // Tabs are created from the adapter's page titles, so this must run after the adapter is
        // set.
        mTabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * 设备命令
     */
    private fun initCommands() {
        // Commands are shown in ascending order, so a command with order 1 comes before one with
        // order 2.
        val adapter = CommandAdapter(Commands.values().sortedBy { it.order }.toMutableList())
        // The layout names the raw Banner class, so its item and adapter types are given here.
        @Suppress("UNCHECKED_CAST")
        (mBanner as Banner<Commands, CommandAdapter>).apply {
            // Lets the banner follow this fragment's lifecycle.
            addBannerLifecycleObserver(this@PeripheralFragment)
            setAdapter(adapter)
            setIndicator(CircleIndicator(context))
            // Looping is off, so pages change only when the user swipes.
            isAutoLoop(false)
            setIndicatorSelectedColor(Color.WHITE)
        }
        // Only RESTART, RESET and DISCONNECT do anything, and all other commands are ignored. The
        // cast requires this fragment to be hosted by a PeripheralActivity.
        adapter.setOnCommandClickListener {
            when (it) {
                Commands.RESTART -> {
                    (mActivity as PeripheralActivity).restart()
                }

                Commands.RESET -> {
                    (mActivity as PeripheralActivity).reset()
                }

                Commands.DISCONNECT -> {
                    (mActivity as PeripheralActivity).disconnect()
                }

                else -> {
                }
            }
        }
    }

}
