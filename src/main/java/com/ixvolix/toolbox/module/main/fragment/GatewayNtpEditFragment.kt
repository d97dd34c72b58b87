/*
 * Lets the user edit a peripheral's NTP settings: whether NTP is on and its server address.
 * initData reads a GatewayNtpItem from the fragment arguments, copies it into an observable
 * NtpEdit bound to the layout, and turns the address field on or off as the flag changes. The save
 * button shows a loading popup, then save() checks the input and builds PeripheralSetting entries.
 * updateSettings sends them through PeripheralViewModel on a background thread, and on success
 * shows a toast and posts a PeripheralSettingEvent.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.databinding.Observable
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewayNtpEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayNtpItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.NtpEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayNtpEditFragment : BaseDataBindVMFragment<FragmentGatewayNtpEditBinding>() {

    private val mViewModel by viewModel<PeripheralViewModel>()

    /**
     * Built once, on first use, and reused by every later showLoading and dismissLoading call.
     */
    private val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity)
            .asLoading()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_gateway_ntp_edit
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView() {
        initButton()
    }

    override fun initData() {
        // The caller must put a GatewayNtpItem under NTP; the non-null cast throws if it is
        // missing or of another type.
        val ntpItem = arguments?.getSerializable(NTP) as GatewayNtpItem
        val item = NtpEdit()
        item.apply {
            this.isEnabled.set(ntpItem.isEnabled)
            this.addr.set(ntpItem.addr)
        }
        // Added after the initial values are set, so it only reacts to later changes of the flag.
        item.isEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view!!.findViewById<TextInputEditText>(R.id.mValueEditText).isEnabled =
                    item.isEnabled.get() == true
            }
        })
        mDataBind.item = item
    }

    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving))
            .show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    private fun initButton() {
        view!!.findViewById<MaterialButton>(R.id.mSaveButton).setOnClickListener {
            // Loading is shown before validation, so every early exit in save() must dismiss it.
            showLoading()
            save()
        }
    }

    private fun save() {
        val values = mutableListOf<PeripheralSetting>()
        // A missing item counts as disabled, so only the disable setting is sent.
        val isEnabled = mDataBind.item?.isEnabled?.get() == true
        if (isEnabled) {
            val addr = mDataBind.item?.addr?.get() ?: ""
            // An empty address shows an error on the field and sends nothing.
            if (addr.isEmpty()) {
                view!!.findViewById<TextInputLayout>(R.id.addressInputLayout).isErrorEnabled = true
                view!!.findViewById<TextInputLayout>(R.id.addressInputLayout).error =
                    getString(R.string.error_ntp_address_not_null)
                dismissLoading()
                return
            }
            // Clears any error left by an earlier failed save.
            view!!.findViewById<TextInputLayout>(R.id.addressInputLayout).isErrorEnabled = false
            // Each setting is added only if its id is found in Constant.peripheralSettings; an
            // unknown id is silently skipped.
            Constant.peripheralSettings[SettingId.NtpIsEnabled.code]?.let {
                val newValue = PeripheralSetting(
                    it,
                    1,
                    1
                )
                values.add(newValue)
            }

            Constant.peripheralSettings[SettingId.NtpAddr.code]?.let {
                // The length is the address's byte count, not its character count: "pool.ntp.org"
                // gives 12.
                val newAddr = PeripheralSetting(
                    it,
                    addr.toByteArray().size,
                    addr
                )
                values.add(newAddr)
            }

        } else {
            val newValue = PeripheralSetting(
                Constant.peripheralSettings[SettingId.NtpIsEnabled.code] ?: return,
                1,
                0
            )
            values.add(newValue)
        }
        updateSettings(values)
    }

    private fun updateSettings(settings: List<PeripheralSetting>) {
        // The view model call runs off the main thread, and uiThread brings the result back,
        // because the popup and toast need the UI thread.
        doAsync {
            mViewModel.updateSettings(Settings.Peripheral.address, settings) { result ->
                uiThread {
                    dismissLoading()
                    // On failure the loading is only dismissed, with no message and no event.
                    if (result) {
                        successToast(getString(R.string.tips_settings_save_success))
                        // Posted only after a successful save, with code 1, on the
                        // "peripheral_setting" channel.
                        LiveEventBus.get<Any>("peripheral_setting")
                            .post(PeripheralSettingEvent(1))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Argument key under which the caller passes the GatewayNtpItem read in initData.
         */
        const val NTP = "ntp"
    }
}
