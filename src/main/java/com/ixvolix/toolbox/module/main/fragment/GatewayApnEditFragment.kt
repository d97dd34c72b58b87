/*
 * Edits a gateway's APN settings and saves them to the peripheral. initData reads the
 * GatewayApnItem passed in the arguments and copies its dns, addr, name and pass into an ApnEdit
 * bound to the layout. The save button shows a loading popup, then save turns the bound fields
 * into a list of PeripheralSetting entries. updateSettings sends that list through the view model
 * on a background thread and returns to the UI thread to hide the popup. On success it shows a
 * toast and posts an event on the "peripheral_setting" bus.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.button.MaterialButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewayApnEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayApnItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.ApnEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayApnEditFragment : BaseDataBindVMFragment<FragmentGatewayApnEditBinding>() {

    companion object {
        /**
         * Arguments key under which the caller must put the GatewayApnItem to edit.
         */
        const val MODBUS = "modbus"
    }

    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Built on first use and shared by showLoading and dismissLoading, so both act on the same
     * popup.
     */
    private val mLoading: LoadingPopupView by lazy { XPopup.Builder(mActivity)
        .asLoading() }

    override fun getLayoutRes(): Int = R.layout.fragment_gateway_apn_edit

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initButton()
    }

    override fun initData() {
        // The cast is not nullable, so a missing or differently typed argument throws here.
        val item = arguments?.getSerializable(MODBUS) as GatewayApnItem
        val edit = ApnEdit()
        edit.dns.set(item.dns)
        edit.addr.set(item.addr)
        edit.name.set(item.name)
        edit.pass.set(item.pass)
        mDataBind.item = edit
    }

    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    private fun initButton() {
        // view!! requires initView to run only after the fragment's view exists.
        view!!.findViewById<MaterialButton>(R.id.mSaveButton).setOnClickListener{
            showLoading()
            save()
        }
    }


    private fun save() {
        val item = mDataBind.item
        if (item != null) {
            val dns = "${item.dns.get()}"
            val addr = "${item.addr.get()}"
            val name = "${item.name.get()}"
            val pass = "${item.pass.get()}"
            val setting = arrayListOf<PeripheralSetting>()
            val settingsMap = Constant.peripheralSettings
            // Any setting whose code has no entry in Constant.peripheralSettings is left out,
            // while the rest are still sent in the order DNS, APN, name, password.
            settingsMap[SettingId.PrimaryDns2.code]?.let {
                setting.add(PeripheralSetting(it, dns.length, dns))
            }
            settingsMap[SettingId.APN.code]?.let {
                setting.add(PeripheralSetting(it, addr.length, addr))
            }
            settingsMap[SettingId.APN_NAME.code]?.let {
                setting.add(PeripheralSetting(it, name.length, name))
            }
            settingsMap[SettingId.APN_PWD.code]?.let {
                setting.add(PeripheralSetting(it, pass.length, pass))
            }
            updateSettings(setting)
        }
    }

    private fun updateSettings(settings: List<PeripheralSetting>) {
        doAsync {
            mViewModel.updateSettings(Settings.Peripheral.address, settings) {
                result ->
                uiThread {
                    dismissLoading()
                    // A false result only hides the popup, with no message and no event.
                    if (result) {
                        val tips = getString(R.string.tips_settings_save_success)
                        successToast(tips)
                        LiveEventBus.get<Any>("peripheral_setting").post(
                            PeripheralSettingEvent(1)
                        )
                    }
                }
            }
        }
    }

}
