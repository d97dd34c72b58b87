/*
 * Lets the user edit a gateway's IP configuration and send it to a peripheral. initData casts the
 * fragment argument to a GatewayIpItem and copies its fields into an IpEdit, which is bound to the
 * layout as item. The mode field is chosen from a bottom popup list rather than typed. Save shows
 * a loading popup, turns the IpEdit values into a list of PeripheralSetting entries and passes it
 * to PeripheralViewModel on a background thread. The result callback returns to the UI thread to
 * dismiss the popup, and on success it shows a toast and posts an event on the
 * "peripheral_setting" bus.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewayIpEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayIpItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.IpEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_gateway_ip_edit.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayIpEditFragment : BaseDataBindVMFragment<FragmentGatewayIpEditBinding>() {
    companion object {
        const val IP = "ip"
    }

    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Built lazily on the first showLoading call and then reused for every save, with its title
     * reset on each show.
     */
    private val mLoading by lazy { XPopup.Builder(mActivity).asLoading() }

    override fun getLayoutRes(): Int = R.layout.fragment_gateway_ip_edit

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initButton()
        initEditText()
    }

    override fun initData() {
        // The argument under IP must be a GatewayIpItem; the cast is non-nullable, so a missing
        // argument throws here.
        val ip = arguments?.getSerializable(IP) as GatewayIpItem

        mDataBind.item = IpEdit().apply {
            mode.set(ip.mode)
            addr.set(ip.addr)
            subnetMask.set(ip.subnetMask)
            gatewayAddr.set(ip.gatewayAddr)
            primaryDNS.set(ip.primaryDNS)
        }
    }

    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    private fun initButton() {
        mSaveButton.setOnClickListener {
            showLoading()
            save()
        }
    }

    private fun initEditText() {
        with(mModeEditText) {
            // The mode is picked from a popup list, not typed
            inputType = InputType.TYPE_NULL
            // Focus gain opens the picker; focus loss only hides the keyboard.
            setOnFocusChangeListener { _, b ->
                hideSoftKeyboard()
                if (b) {
                    // The popup suspends inside the lifecycle scope until a choice is made, and
                    // whatever value it returns is written into the bound mode field.
                    lifecycleScope.launch {
                        showBottomListPopup(
                            mActivity,
                            getString(R.string.setting_ip_mode),
                            arrayOf(
                                getString(R.string.setting_ip_mode_dhcp),
                                getString(R.string.setting_ip_mode_static)
                            )
                        ).also {
                            mDataBind.item?.mode?.set(it)
                        }
                    }
                }
            }
        }
    }

    private fun save() {
        mDataBind.item?.run {
            // Null fields fall back to 0 or an empty string, so a blank string is still sent with
            // length 0.
            val mode = mode.get() ?: 0
            val addr = addr.get() ?: ""
            val mask = subnetMask.get() ?: ""
            val gaddr = gatewayAddr.get() ?: ""
            val primaryDns = primaryDNS.get() ?: ""

            val list = ArrayList<PeripheralSetting>()
            val setting = Constant.peripheralSettings
            setting[SettingId.IpMode.code]?.run {
                list.add(PeripheralSetting(this, 1, mode))
            }
            setting[SettingId.IpAddr.code]?.run {
                list.add(PeripheralSetting(this, addr.length, addr))
            }
            setting[SettingId.SubnetMask.code]?.run {
                list.add(PeripheralSetting(this, mask.length, mask))
            }
            setting[SettingId.GatewayAddr.code]?.run {
                list.add(PeripheralSetting(this, gaddr.length, gaddr))
            }
            setting[SettingId.PrimaryDns.code]?.run {
                list.add(PeripheralSetting(this, primaryDns.length, primaryDns))
            }

            updateSettings(list)
        }
    }

    private fun updateSettings(settings: List<PeripheralSetting>) {
        // The update runs off the main thread, and uiThread switches back so that view work stays
        // on the main thread. On a failed result, the popup is only dismissed.
        doAsync {
            mViewModel.updateSettings(Settings.Peripheral.address, settings) { result ->
                uiThread {
                    dismissLoading()
                    if (result) {
                        successToast(getString(R.string.tips_settings_save_success))
                        LiveEventBus.get<Any>("peripheral_setting").post(PeripheralSettingEvent(1))
                    }
                }
            }
        }
    }
}
