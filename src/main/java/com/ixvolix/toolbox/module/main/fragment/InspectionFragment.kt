/*
 * Runs the live inspection screen. initData builds the chart pages for the configured peripheral
 * model on the UI thread, reusing fragments kept by title. The button then toggles start and stop
 * through PeripheralViewModel for the stored peripheral address. Both show the loading popup first
 * and send every callback back to the UI thread, where action objects built from the result take
 * over. isStart on the layout binding is the run flag that the button and back handling read.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.FragmentInspectionBinding
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Live inspection of the connected peripheral (PeripheralActivity): one chart page per reading of
 * its model, and a button that starts and stops the run.
 */
class InspectionFragment :
    BaseDataBindVMFragment<FragmentInspectionBinding>(),
    TabLayoutMediator.TabConfigurationStrategy {

    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Built on first use; dismissOnTouchOutside(false) keeps a stray tap from hiding it while a
     * start or stop is pending.
     */
    internal val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity).dismissOnTouchOutside(false).asLoading()
    }

    /**
     * Tab titles, in the order of the pager's pages.
     */
    var mTabLayoutTitles: List<String> = emptyList()

    /**
     * Pages by tab title, kept across calls so a second setup reuses the chart fragments.
     */
    private val fragments = mutableMapOf<String, Fragment>()

    override fun getLayoutRes(): Int = R.layout.fragment_inspection

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        mDataBind.isStart = false
        // The drawer entry passes its own title.
        arguments?.getString("title")?.let { mActivity.supportActionBar?.title = it }
    }

    override fun initData() {
        // context is null once the fragment is detached, and the ?. then skips the setup.
        context?.runOnUiThread(
            InspectionViewPagerSetup(
                PeripheralModel.getModel(Settings.Peripheral.model), fragments, this
            )
        )
    }

    /**
     * The button starts a run when none is going, and stops it otherwise.
     */
    fun initButton() {
        mDataBind.mInspectionButton.setOnClickListener {
            // isStart is nullable and only true counts as running, so a null value also leads to
            // start().
            if (mDataBind.isStart == true) stop() else start()
        }
    }

    private fun start() {
        mLoading.show()
        // Each callback posts back through context, so one that arrives after detach does nothing.
        mViewModel.startInspection(
            Settings.Peripheral.address,
            onStart = { isStart ->
                context?.runOnUiThread(InspectionStartSuccessAction(isStart, this))
            },
            onReceiveData = { data ->
                context?.runOnUiThread(InspectionDataDispatcher(data))
            },
            onError = { errorCode, _ ->
                context?.runOnUiThread {
                    mLoading.dismiss()
                    InspectionStartErrorCodeAction(errorCode)(this)
                }
            },
            onStrErrot = { msg ->
                context?.runOnUiThread {
                    mLoading.dismiss()
                    InspectionStartErrorMessageAction(msg)
                }
            }
        )
    }

    private fun stop() {
        mLoading.show()
        mViewModel.stopInspection(Settings.Peripheral.address) { isStop ->
            context?.runOnUiThread(InspectionStopSuccessAction(isStop, this))
        }
    }

    /**
     * Closes the same lazily built popup that start and stop show.
     */
    override fun dismissLoading() {
        mLoading.dismiss()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // mTabLayoutTitles needs one title per page before TabLayoutMediator attaches, or this
        // index fails.
        tab.text = mTabLayoutTitles[position]
    }

    /**
     * While a run goes on, back only warns; the run must be stopped first.
     */
    override fun onBackPressed() {
        if (mDataBind.isStart == true) {
            // The popup is shown from a coroutine in lifecycleScope, which is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                mActivity.showAlertPopup(getString(R.string.tips_inspection_back))
            }
        } else {
            super.onBackPressed()
        }
    }
}
