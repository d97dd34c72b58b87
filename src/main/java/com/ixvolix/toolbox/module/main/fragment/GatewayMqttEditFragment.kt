/*
 * Edits a gateway's MQTT connection settings and writes them to the peripheral. initData reads a
 * GatewayMqttItem from the fragment arguments into a bindable MqttEdit model. The save button
 * shows a loading popup and calls save, which turns the model into PeripheralSetting entries.
 * updateSettings sends those entries through PeripheralViewModel on a background thread, then
 * returns to the UI thread to close the popup and report the result.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.util.Log
import androidx.databinding.Observable
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.databinding.FragmentGatewayMqttEditBinding
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.GatewayMqttItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.databinding.MqttEdit
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayMqttEditFragment : BaseDataBindVMFragment<FragmentGatewayMqttEditBinding>() {


    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Built on first use and then reused, so showLoading and dismissLoading always work on the
     * same popup.
     */
    private val mLoading: LoadingPopupView by lazy {
        XPopup.Builder(mActivity).asLoading()
    }


    override fun getLayoutRes(): Int = R.layout.fragment_gateway_mqtt_edit


    override fun getViewModel(): BaseViewModel = mViewModel


    override fun initView() {
        initButton()
    }


    override fun initData() {
        // The arguments must hold a GatewayMqttItem under the MQTT key, or this cast fails.
        val item = arguments?.getSerializable(MQTT) as GatewayMqttItem

        mDataBind.item = MqttEdit().apply {
            isEnabled.set(item.isEnabled)
            addr.set(item.addr)
            // The port is kept as text while it is edited and parsed back into a number in save.
            port.set(item.port.toString())
            name.set(item.name)
            password.set(item.password)
            // Input fields are editable only while MQTT is enabled
            isEnabled.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    // Runs on each later change of isEnabled and reads the current value, treating
                    // null as disabled.
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        view!!.findViewById<TextInputEditText>(R.id.mAddressEditText).setEnabled(isEnabled.get() ?: false)
                        view!!.findViewById<TextInputEditText>(R.id.mPortEditText).setEnabled(isEnabled.get() ?: false)
                        view!!.findViewById<TextInputEditText>(R.id.mNameEditText).setEnabled(isEnabled.get() ?: false)
                        view!!.findViewById<TextInputEditText>(R.id.mPasswordEditText).setEnabled(isEnabled.get() ?: false)
                    }
                }
            )
        }
    }


    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }


    private fun initButton() {
        // The popup opens before save; save closes it itself when the port is invalid, and
        // otherwise the update callback closes it.
        view!!.findViewById<MaterialButton>(R.id.mSaveButton).setOnClickListener {
            showLoading()
            save()
        }
    }


    private fun save() {

        mDataBind.item?.also { item ->
            Log.e("mqtt", item.addr.get().toString())
            Log.e("mqtt", item.port.get().toString())
            Log.e("mqtt", item.name.get().toString())
            // Null fields become false or empty strings, so the lengths sent below are always
            // defined.
            val isEnabled = item.isEnabled.get() ?: false
            val addr = item.addr.get()?: ""
            val port = item.port.get()?: ""
            val name = item.name.get()?: ""
            val pwd = item.password.get()?: ""

            // Maps setting codes to peripheral setting ids; a code missing from this map is
            // skipped, and no entry is sent for it.
            val id = Constant.peripheralSettings
            if (isEnabled) {
                // "1883" parses to 1883, but "70000" is outside the Short range and gives null, so
                // the save stops without sending anything.
                val portValue = port.toShortOrNull()
                if (portValue == null) {
                    dismissLoading()
                    return@also
                }
                val settings = arrayListOf<PeripheralSetting>()
                id.get(SettingId.MqttIsEnabled.code)?.also {
                    // The arguments are the id, the value length in bytes and the value: the flag
                    // is 1 byte set to 1, and the Short port takes 2 bytes.
                    settings.add(PeripheralSetting(it, 1, 1))
                }
                id.get(SettingId.MqttPort.code)?.also {
                    settings.add(PeripheralSetting(it, 2, portValue))
                }
                id.get(SettingId.MqttName.code)?.also {
                    // For strings, the length is the character count of the text.
                    settings.add(PeripheralSetting(it, name.length, name))
                }
                id.get(SettingId.MqttAddr.code)?.also {
                    settings.add(PeripheralSetting(it, addr.length, addr))
                }
                id.get(SettingId.MqttPwd.code)?.also {
                    settings.add(PeripheralSetting(it, pwd.length, pwd))
                }
                updateSettings(settings)
            } else {
                // When MQTT is disabled, only the flag is sent with value 0, and the stored
                // address, port, name and password are left unchanged.
                id.get(SettingId.MqttIsEnabled.code)?.also {
                    updateSettings(listOf(PeripheralSetting(it, 1, 0)))
                }
            }
        }

    }


    private fun updateSettings(settings: List<PeripheralSetting>) {
        // The update runs on a background thread, and the UI work inside the result callback is
        // moved to the main thread with uiThread.
        doAsync {
            val address = Settings.Peripheral.address
            mViewModel.updateSettings(address, settings) { result ->
                uiThread {
                    dismissLoading()
                    if (result) {
                        successToast(getString(R.string.tips_settings_save_success))
                        // On success, other observers of "peripheral_setting" are told about the
                        // change with code 0x01; on failure, the popup just closes.
                        LiveEventBus.get<Any>("peripheral_setting")
                            .post(PeripheralSettingEvent(0x01))
                    }
                }
            }
        }
    }


    companion object {
        /**
         * The argument key under which callers must pass the GatewayMqttItem.
         */
        const val MQTT = "mqtt"
    }
}
