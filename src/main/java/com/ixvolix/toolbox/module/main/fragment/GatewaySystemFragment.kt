/*
 * Edits a gateway's system settings and writes them to a peripheral. initData reads a
 * GatewaySystemItem from the arguments under IP, copies it into an observable SystemEdit that is
 * bound to the layout, and sets up the main-period picker for the stored mode. initView makes the
 * fields non-typeable and opens bottom-list popups that write the chosen text back into that bound
 * item. save turns the text into PeripheralSetting entries, mapping period labels back to
 * milliseconds by comparing them with the same string resources. It then sends the entries through
 * the view model off the main thread and, once the result arrives, closes the loading popup, shows
 * a toast and posts an event. Every picker and save read the item through safe calls, so they do
 * nothing until initData has assigned it.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewaySystemEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewaySystemItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.SystemEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_gateway_system_edit.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewaySystemFragment : BaseDataBindVMFragment<FragmentGatewaySystemEditBinding>() {

    /**
     * Supplied by Koin; returned to the base class through getViewModel and used to send the
     * settings in updateSettings.
     */
    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Built on first use from mActivity. Reusing this one instance lets dismissLoading close the
     * same popup that showLoading opened.
     */
    private val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity).asLoading()
    }


    override fun getLayoutRes(): Int
        = R.layout.fragment_gateway_system_edit

    override fun getViewModel(): BaseViewModel
        = mViewModel

    /**
     * 初始化选择输入框
     */
    private fun initEditText(){
        // TYPE_NULL keeps the soft keyboard from editing the field, so its value only ever comes
        // from the popup below.
        mModeEditText.inputType = InputType.TYPE_NULL
        // The keyboard is hidden on both focus gain and loss, but the popup opens only when focus
        // is gained.
        mModeEditText.setOnFocusChangeListener { _, hasFocus ->
            hideSoftKeyboard()
            if (hasFocus) {
                // showBottomListPopup suspends until the user picks, so it runs in lifecycleScope,
                // which cancels it with the fragment's lifecycle.
                lifecycleScope.launch {
                    val option =
                        showBottomListPopup(mActivity, getString(R.string.setting_system_mode_2), arrayOf(getString(R.string.setting_system_group1),getString(R.string.setting_system_group2)))
                    // Index 0, the first group, also forces group size "4" and the period1
                    // main-period label. Every other returned value gets the period2 label.
                    if (option == 0){
                        mDataBind.item?.groupSize?.set("4")
                        mDataBind.item?.mainPeriod?.set(getString(R.string.setting_system_second_period1))
                    }else{
                        mDataBind.item?.mainPeriod?.set(getString(R.string.setting_system_second_period2))
                    }
                    // The mode is stored one-based: index 0 gives mode 1 and index 1 gives mode 2.
                    // The main-period picker is then rebuilt so that its choices match the new
                    // mode.
                    mDataBind.item?.mode?.set(option + 1)
                    initEditText2(option + 1)
                }
            }
        }

        // Despite the field's name, this picker sets the group size.
        mPrimaryDNSEditText.inputType = InputType.TYPE_NULL
        mPrimaryDNSEditText.setOnFocusChangeListener { _, hasFocus ->
            hideSoftKeyboard()
            if (hasFocus) {
                lifecycleScope.launch {
                    val option =
                        showBottomListPopup(mActivity, getString(R.string.setting_group_size), arrayOf("1","2","4","8"))
                    // Each index stores the matching listed text. Any other value falls back to
                    // "4", which is also the default in save.
                    when(option){
                        0->{  mDataBind.item?.groupSize?.set("1")}
                        1->{  mDataBind.item?.groupSize?.set("2")}
                        2->{  mDataBind.item?.groupSize?.set("4")}
                        3->{  mDataBind.item?.groupSize?.set("8")}
                        else->{  mDataBind.item?.groupSize?.set("4")}
                    }
                }
            }
        }

        // This picker sets the second communication period.
        mSubnetMaskEditText.inputType = InputType.TYPE_NULL
        mSubnetMaskEditText.setOnFocusChangeListener { _, hasFocus ->
            hideSoftKeyboard()
            if (hasFocus) {
                lifecycleScope.launch {
                    val option =
                        showBottomListPopup(mActivity, getString(R.string.setting_system_second_period), arrayOf("0",getString(R.string.setting_system_second_period5),getString(R.string.setting_system_second_period6),getString(R.string.setting_system_second_period7),getString(R.string.setting_system_second_period8),getString(R.string.setting_system_second_period9)))
                    // Index 0 stores the literal "0". It matches none of the labels in save, so it
                    // is sent as 0 ms.
                    when(option){
                        0->{  mDataBind.item?.secondPeriod?.set("0")}
                        1->{  mDataBind.item?.secondPeriod?.set(getString(R.string.setting_system_second_period5))}
                        2->{  mDataBind.item?.secondPeriod?.set(getString(R.string.setting_system_second_period6))}
                        3->{  mDataBind.item?.secondPeriod?.set(getString(R.string.setting_system_second_period7))}
                        4->{  mDataBind.item?.secondPeriod?.set(getString(R.string.setting_system_second_period8))}
                        5->{  mDataBind.item?.secondPeriod?.set(getString(R.string.setting_system_second_period9))}
                        else->{  mDataBind.item?.secondPeriod?.set("0")}
                    }
                }
            }
        }
    }

    /**
     * Installs the main-period picker on the address field. Mode 1 lists period1 first; any other
     * mode lists period2 first and period10 in the third slot. A view keeps only one focus
     * listener, so each call replaces the previous one. It is called from initData and after every
     * mode pick.
     */
    fun initEditText2(mode: Int){
        if (mode == 1) {
            mAddressEditText.inputType = InputType.TYPE_NULL
            mAddressEditText.setOnFocusChangeListener { _, hasFocus ->
                hideSoftKeyboard()
                if (hasFocus) {
                    lifecycleScope.launch {
                        val option =
                            showBottomListPopup(
                                mActivity,
                                getString(R.string.setting_system_main_period),
                                arrayOf(
                                    getString(R.string.setting_system_second_period1),
                                    getString(R.string.setting_system_second_period3),
                                    getString(R.string.setting_system_second_period4),
                                    getString(R.string.setting_system_second_period5),
                                    getString(R.string.setting_system_second_period6),
                                    getString(R.string.setting_system_second_period7)
                                )
                            )
                        // The chosen index stores the same label that was shown. The label stays
                        // display text until save converts it to milliseconds.
                        when (option) {
                            0 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period1
                                    )
                                )
                            }
                            1 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period3
                                    )
                                )
                            }
                            2 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period4
                                    )
                                )
                            }
                            3 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period5
                                    )
                                )
                            }
                            4 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period6
                                    )
                                )
                            }
                            5 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period7
                                    )
                                )
                            }
                            else -> {
                                // An unexpected value falls back to the first entry of this mode's
                                // list.
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period1
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Same as the mode-1 branch, but over the other list. Its labels are chosen so save
            // can map each one, for example period10 to 15 minutes.
            mAddressEditText.inputType = InputType.TYPE_NULL
            mAddressEditText.setOnFocusChangeListener { _, hasFocus ->
                hideSoftKeyboard()
                if (hasFocus) {
                    lifecycleScope.launch {
                        val option =
                            showBottomListPopup(
                                mActivity,
                                getString(R.string.setting_system_main_period),
                                arrayOf(
                                    getString(R.string.setting_system_second_period2),
                                    getString(R.string.setting_system_second_period3),
                                    getString(R.string.setting_system_second_period10),
                                    getString(R.string.setting_system_second_period5),
                                    getString(R.string.setting_system_second_period6),
                                    getString(R.string.setting_system_second_period7)
                                )
                            )
                        when (option) {
                            0 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period2
                                    )
                                )
                            }
                            1 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period3
                                    )
                                )
                            }
                            2 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period10
                                    )
                                )
                            }
                            3 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period5
                                    )
                                )
                            }
                            4 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period6
                                    )
                                )
                            }
                            5 -> {
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period7
                                    )
                                )
                            }
                            else -> {
                                // The fallback here is period2, the first entry of this list.
                                mDataBind.item?.mainPeriod?.set(
                                    getString(
                                        R.string.setting_system_second_period2
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the three fixed pickers and the save button. The address picker depends on the mode,
     * so it is set in initData instead.
     */
    override fun initView() {
        initEditText()
        initButton()

    }

    override fun initData() {
        // This is a cast to a non-null type, so missing arguments or a missing entry under IP
        // makes it throw.
        val gatewayItem = arguments?.getSerializable(IP) as GatewaySystemItem
        val edit = SystemEdit().apply {
            this.mode.set(gatewayItem.mode)
            this.mainPeriod.set(gatewayItem.mainPeriod)
            this.secondPeriod.set(gatewayItem.secondPeriod)
            this.groupSize.set(gatewayItem.groupSize)
            this.periodDelay.set(gatewayItem.periodDelay)
        }
        // Sets up the main-period picker for the stored mode before the user changes it.
        initEditText2(gatewayItem.mode)
        // Assigning the item makes data binding show the fields. The pickers and save read and
        // write through this same instance.
        mDataBind.item = edit
    }

    /**
     * Called from the save button before saving starts, and closed in the updateSettings callback.
     */
    override fun showLoading() {
        mLoading
            .setTitle(getString(R.string.tips_settings_saving))
            .show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    private fun initButton() {
        // Loading is shown first; it is closed only in the callback that updateSettings receives.
        mSaveButton.setOnClickListener {
            showLoading()
            save()
        }
    }


    /**
     * 保存修改的配置
     */
    private fun save() {
        mDataBind.item?.let { system ->
            val modeAddress = system.mode.get() ?: 0
            // toIntOrNull turns a blank or non-numeric offset into 0 instead of throwing.
            val periodDelayAddress = system.periodDelay.get()?.toIntOrNull() ?: 0
            val mainPeriodAddress = system.mainPeriod.get().toString()
            val secondPeriodAddress = system.secondPeriod.get().toString()
            // Group size normally holds one of the picker texts "1", "2", "4" or "8", or the value
            // copied in from the argument.
            val groupSize = system.groupSize.get()?.toInt() ?: 4

            // Each entry is added only when its SettingId has a match in
            // Constant.peripheralSettings. Ids with no match are left out of the list.
            val settings = arrayListOf<PeripheralSetting>()

            Constant.peripheralSettings[SettingId.ProvisioningMode.code]?.let {
                settings.add(
                    PeripheralSetting(
                        it,
                        1,
                        modeAddress
                    )
                )
            }
            Constant.peripheralSettings[SettingId.CommunicationPeriod.code]?.let {
                // Maps the label back to milliseconds by comparing it with the same resource
                // strings the pickers stored. For example, period3 gives 10*60*1000 = 600000, and
                // an unmatched label gives 4*60*1000 = 240000.
                val address= when (mainPeriodAddress) {
                    getString(R.string.setting_system_second_period1) -> 4*60*1000
                    getString(R.string.setting_system_second_period2) -> 5*60*1000
                    getString(R.string.setting_system_second_period3) -> 10*60*1000
                    getString(R.string.setting_system_second_period4) -> 20*60*1000
                    getString(R.string.setting_system_second_period5) -> 30*60*1000
                    getString(R.string.setting_system_second_period6) -> 60*60*1000
                    getString(R.string.setting_system_second_period7) -> 120*60*1000
                    getString(R.string.setting_system_second_period10) -> 15*60*1000
                    else -> 4*60*1000
                }
                settings.add(
                    PeripheralSetting(
                        it,
                        4,
                        address
                    )
                )
            }
            Constant.peripheralSettings[SettingId.CommunicationPeriod2.code]?.let {
                // Only the five labels offered by the second-period picker map to a duration. "0"
                // and anything unmatched send 0, while period9 gives 240*60*1000 = 14400000.
                val address= when (secondPeriodAddress) {
                    getString(R.string.setting_system_second_period5) -> 30*60*1000
                    getString(R.string.setting_system_second_period6) -> 60*60*1000
                    getString(R.string.setting_system_second_period7) -> 120*60*1000
                    getString(R.string.setting_system_second_period8) -> 180*60*1000
                    getString(R.string.setting_system_second_period9) -> 240*60*1000
                    else -> 0
                }
                settings.add(
                    PeripheralSetting(
                        it,
                        4,
                        address
                    )
                )
            }
            // The group size is sent with the same second argument as the mode entry, 1 instead of
            // 4.
            Constant.peripheralSettings[SettingId.GroupSize.code]?.let {
                settings.add(
                    PeripheralSetting(
                        it,
                        1,
                        groupSize
                    )
                )
            }
            // The offset is the raw number the user entered, sent without any unit conversion.
            Constant.peripheralSettings[SettingId.CommunicationOffset.code]?.let {
                settings.add(
                    PeripheralSetting(
                        it,
                        4,
                        periodDelayAddress
                    )
                )
            }
            // The entries follow a fixed order: mode, main period, second period, group size,
            // offset.
            updateSettings(settings)
        }
    }

    /**
     * 更新Settings
     */
    private fun updateSettings(settings: List<PeripheralSetting>) {
        // doAsync runs the view-model call off the main thread. uiThread moves the callback back
        // to it before views and toasts are touched.
        doAsync {
            mViewModel.updateSettings(Settings.Peripheral.address, settings) { result ->
                uiThread {
                    // This runs before the result is checked, so the loading popup closes whatever
                    // the result is.
                    dismissLoading()
                    // The toast and the event are both inside the yes block on result; when that
                    // block does not run, only the dismissal happens.
                    result.yes {
                        getString(R.string.tips_settings_save_success).successToast()
                        // Posts PeripheralSettingEvent(1) on the "peripheral_setting" channel, so
                        // observers elsewhere can react to the saved settings.
                        LiveEventBus.get<Any>("peripheral_setting").post(
                            PeripheralSettingEvent(
                                1
                            )
                        )
                    }
                }
            }
        }
    }
    companion object {
        /**
         * The argument key that initData reads the GatewaySystemItem from.
         */
        const val IP = "system"
    }
}
