/*
 * Loads the stored settings of the current peripheral and shows them as read-only display items in
 * a pull-to-refresh list. initData asks the view model for the settings on a background thread,
 * then on the UI thread clears the adapter and picks a builder from the model in
 * Settings.Peripheral. Gateway models get a fixed sequence of period, group and gateway network
 * items, while other models get one item for each setting id that their model maps to a title
 * resource. A pull on the refresh layout, or a "peripheral_setting" bus event with status 1,
 * reruns initData and rebuilds the whole list.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.adapter.PeripheralSettingBinderAdapter
import com.ixvolix.toolbox.module.main.binder.GatewayIpItem
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItem
import com.ixvolix.toolbox.module.main.binder.GatewayMqttItem
import com.ixvolix.toolbox.module.main.binder.GatewayNtpItem
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.Acc1Odr
import com.ixvolix.toolbox.module.main.model.Acc1Odr2
import com.ixvolix.toolbox.module.main.model.Acc1Samples2
import com.ixvolix.toolbox.module.main.model.Acc3Odr
import com.ixvolix.toolbox.module.main.model.Acc3Odr2
import com.ixvolix.toolbox.module.main.model.Acc3Odr6
import com.ixvolix.toolbox.module.main.model.Acc3Range
import com.ixvolix.toolbox.module.main.model.Acc3Samples
import com.ixvolix.toolbox.module.main.model.Acc3Samples2
import com.ixvolix.toolbox.module.main.model.GroupInterval
import com.ixvolix.toolbox.module.main.model.Odr
import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.Samples
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.SystemMode
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_peripheral_setting.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设备参数设置
 */
class PeripheralSettingFragment : BaseVMFragment() {
    /**
     * Koin-injected view model; it supplies getSettings and is also handed to the base fragment
     * through getViewModel.
     */
    private val mViewModel by viewModel<PeripheralViewModel>()
    /**
     * Created on first access with this fragment. The builder methods only append to its data, so
     * initData must clear it before each rebuild.
     */
    internal val mAdapter by lazy { PeripheralSettingBinderAdapter(this) }

    override fun getLayoutRes() = R.layout.fragment_peripheral_setting

    /**
     * Gives the base class the same instance that this fragment uses for loading.
     */
    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Wires the list, the refresh control and the bus observer; the refresh listener and the
     * observer both lead back into initData, which writes into mAdapter.
     */
    override fun initView() {
        initRecyclerView()
        initRefreshLayout()
        initPeripheralSettingEvent()
    }

    override fun initData() {
        // Plays the refresh animation without firing the refresh listener, so this call does not
        // loop back into initData through the listener set in initRefreshLayout.
        mRefreshLayout.autoRefreshAnimationOnly()
        // The settings lookup runs off the main thread; the callback switches back with uiThread
        // before it touches views or the adapter.
        doAsync {
            mViewModel.getSettings(Settings.Peripheral.address) { settings ->
                uiThread {
                    // Stops the animation as soon as a result arrives, before the list is rebuilt.
                    mRefreshLayout.finishRefresh(true)
                    // Each load replaces the old items rather than appending to them.
                    mAdapter.data.clear()
                    // The model code stored in Settings.Peripheral decides which builder formats
                    // the list.
                    val model = PeripheralModel.getModel(Settings.Peripheral.model)
                    when (model) {
                        // These gateway models and GU100WB on the next branch share one builder,
                        // so they show the same items in the same order.
                        PeripheralModel.GU100EB,
                        PeripheralModel.GU100EBS,
                        PeripheralModel.GU100S,
                        PeripheralModel.GU100P,
                        PeripheralModel.GU100X,
                        PeripheralModel.GU100SX,
                        PeripheralModel.GU100PX,
                        -> {
                            initGU100EBSettings(settings)
                        }
                        PeripheralModel.GU100WB -> {
                            initGU100EBSettings(settings)
                        }
                        // The 4G gateway uses a builder that leaves out the Modbus item.
                        PeripheralModel.GU100_4G -> {
                            initGU1004GSettings(settings)
                        }
                        // An unrecognised model only shows a toast; the list stays empty after the
                        // clear above but is still notified.
                        PeripheralModel.UNKNOWN -> {
                            errorToast("未知的设备类型")
                        }
                        else -> {
                            // Every other model is treated as a sensor whose own settings map
                            // filters what is shown.
                            initSensorSettings(model, settings)
                        }
                    }
                    // One full refresh after all additions, which covers both the clear and the
                    // new items.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Vertical list sized against the host activity.
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.adapter = mAdapter
    }

    private fun initRefreshLayout() {
        // The whole settings list arrives in a single call, so only pull-down refresh is used.
        mRefreshLayout.setEnableLoadMore(false)
        // A pull reloads everything through initData, which also restarts the animation.
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    /**
     * Each first lookup throws NoSuchElementException when the list has no setting with that id,
     * which stops the build partway on the UI thread. The order of the addData calls sets the
     * order on screen, and the four gateway items each read whatever they need from the full list.
     */
    internal fun initGU100EBSettings(settings: List<PeripheralSetting>) {
        val communicationPeriod = settings.first { it.key.id == SettingId.CommunicationPeriod.code }
        mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_communication_period), communicationPeriod))
        val communicationOffset = settings.first { it.key.id == SettingId.CommunicationOffset.code }
        mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_communication_offset), communicationOffset))
        val groupSize = settings.first { it.key.id == SettingId.GroupSize.code }
        // Group size is shown as its raw value, with no unit.
        mAdapter.addData(SensorSettingItem(getString(R.string.setting_group_size), groupSize.value.toString(), groupSize))
        val groupInterval = settings.first { it.key.id == SettingId.GroupInterval.code }
        // The stored value goes through its string form to an Int, and the matching GroupInterval
        // entry supplies the text; a non-numeric value makes toInt throw NumberFormatException.
        val interval = GroupInterval.get(groupInterval.value.toString().toInt())
        mAdapter.addData(SensorSettingItem(getString(R.string.setting_group_interval), interval.desc, groupInterval))

        mAdapter.addData(GatewayIpItem.buildFromSettings(settings))
        mAdapter.addData(GatewayMqttItem.buildFromSettings(settings))
        mAdapter.addData(GatewayModbusItem.buildFromSettings(settings))
        mAdapter.addData(GatewayNtpItem.buildFromSettings(settings))
    }

    /**
     * Same lookups and failure rules as initGU100EBSettings, but the two group titles are literal
     * strings and there is no Modbus item.
     */
    internal fun initGU1004GSettings(settings: List<PeripheralSetting>) {
        val communicationPeriod = settings.first { it.key.id == SettingId.CommunicationPeriod.code }
        mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_communication_period), communicationPeriod))
        val communicationOffset = settings.first { it.key.id == SettingId.CommunicationOffset.code }
        mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_communication_offset), communicationOffset))
        val groupSize = settings.first { it.key.id == SettingId.GroupSize.code }
        mAdapter.addData(SensorSettingItem("每组设备数", groupSize.value.toString(), groupSize))
        val groupInterval = settings.first { it.key.id == SettingId.GroupInterval.code }
        val interval = GroupInterval.get(groupInterval.value.toString().toInt())
        mAdapter.addData(SensorSettingItem("每组通讯间隔", interval.desc, groupInterval))

        mAdapter.addData(GatewayIpItem.buildFromSettings(settings))
        mAdapter.addData(GatewayMqttItem.buildFromSettings(settings))
        mAdapter.addData(GatewayNtpItem.buildFromSettings(settings))
    }

    /**
     * Walks the settings in list order. A setting appears only when model.settings.ids maps its
     * SettingId to a string resource, so ids the model does not list are skipped without notice.
     * The when below only chooses how the value text is built; every item still carries the
     * original setting.
     */
    internal fun initSensorSettings(model: PeripheralModel, settings: List<PeripheralSetting>) {
        settings.forEach { setting ->
            Log.e(setting.key.toString(), setting.value.toString())
            // Turns the raw key id into the SettingId used both for the title lookup and for the
            // branch below.
            val id = SettingId.get(setting.key.id)
            val descRes = model.settings.ids[id]
            descRes?.let { res ->
                val itemTitle = getString(res)
                when (id) {
                    SettingId.SystemMode -> {
                        // The parsed number is compared with the SystemMode ids; any other number
                        // shows a fixed unknown-mode text.
                        val parseInt = setting.value.toString().toInt()
                        val value = when {
                            parseInt == SystemMode.Work.id -> getString(R.string.setting_system_mode_work)
                            parseInt == SystemMode.Inspection.id -> getString(R.string.setting_system_mode_inspection)
                            else -> "未知设备模式"
                        }
                        mAdapter.addData(SensorSettingItem(itemTitle, value, setting))
                    }
                    SettingId.InspectionFlags -> {
                        // Only code 1 shows the static text; every other code, 0 included, shows
                        // the dynamic text.
                        val code = setting.value.toString().toInt()
                        val value =
                            if (code == 1) {
                                getString(R.string.setting_samples_static_mode)
                            } else {
                                getString(R.string.setting_samples_dynamic_mode)
                            }
                        mAdapter.addData(SensorSettingItem(itemTitle, value, setting))
                    }
                    SettingId.InspectionPeriod -> {
                        // Shares the period formatting that the gateway builders use.
                        mAdapter.addData(getPeriodSettingItem(itemTitle, setting))
                    }
                    SettingId.SpeedObject -> {
                        // Passed on as a Float rather than as text.
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value.toString().toFloat(), setting))
                    }
                    SettingId.PeriodIsEnabled -> {
                        // The raw value is passed on unchanged, leaving the display to
                        // SensorSettingItem.
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                    SettingId.InitialPeriod -> {
                        // The unit is appended with no space, so a value of 5 becomes "5" followed
                        // directly by the preload unit.
                        mAdapter.addData(SensorSettingItem(itemTitle, "${setting.value}${getString(R.string.unit_preload)}", setting))
                    }
                    SettingId.ObjectRadius, SettingId.ObjectLength, SettingId.LengthRod, SettingId.ClampedLength, SettingId.InitialLength -> {
                        // These five length-type ids share one format, with the length unit
                        // appended and no space.
                        mAdapter.addData(SensorSettingItem(itemTitle, "${setting.value}${getString(R.string.unit_length)}", setting))
                    }
                    SettingId.PeriodCoef -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                    SettingId.BaseFrequency -> {
                        // Unlike the length ids, a space separates the value from the frequency
                        // unit.
                        mAdapter.addData(SensorSettingItem(itemTitle, "${setting.value} ${getString(R.string.unit_frequency)}", setting))
                    }
                    SettingId.ElasticityModules -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, "${setting.value} ${getString(R.string.unit_elasticity_modules)}", setting))
                    }
                    SettingId.SectionalArea -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, "${setting.value} ${getString(R.string.unit_sectional_area)}", setting))
                    }
                    SettingId.ScanMode -> {
                        // Compares the raw value with the Int 3 without parsing, so only a value
                        // held as the Int 3 selects the large-bolt text; anything else selects the
                        // other text.
                        val value = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode) // 大螺栓模式
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode) // 非大螺栓模式
                        }
                        mAdapter.addData(SensorSettingItem(itemTitle, value, setting))
                    }
                    SettingId.ObjTempK1, SettingId.ObjTempK2, SettingId.RodTempK1, SettingId.RodTempK2 -> {
                        // These four temperature coefficients are shown as their plain string
                        // form.
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value.toString(), setting))
                    }
                    SettingId.RatePeriod, SettingId.RatePeriod2 -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value.toString(), setting))
                    }
                    SettingId.IsDemoMode -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                    SettingId.BoltIsDemoMode -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                    SettingId.Odr -> {
                        // The stored code is mapped to an Odr entry, whose desc is shown instead
                        // of the number.
                        val odr = Odr.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                    }
                    SettingId.Samples -> {
                        Samples.get(setting.value.toString().toInt())
                        val samples = Samples.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, samples.desc, setting))
                    }
                    SettingId.Acc3IsAuto -> {
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                    SettingId.Acc3Range -> {
                        // The range code is shown through the Acc3Range entry's description.
                        val range = Acc3Range.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, range.desc, setting))
                    }
                    SettingId.Acc3Odr -> {
                        // A peripheral whose id equals 80110 reads its rate codes from the
                        // Acc3Odr6 table; all others use Acc3Odr.
                        if (Settings.Peripheral.id.toInt() == 80110) {
                            val odr = Acc3Odr6.get(setting.value.toString().toInt())
                            mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                        } else {
                            val odr = Acc3Odr.get(setting.value.toString().toInt())
                            mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                        }
                    }
                    SettingId.Acc3Samples -> {
                        val samples = Acc3Samples.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, samples.desc, setting))
                    }
                    // 三轴加速度二
                    SettingId.Acc3Range2 -> {
                        // The second axis group shares the range table with the first.
                        val range = Acc3Range.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, range.desc, setting))
                    }
                    SettingId.Acc3Odr2 -> {
                        // The id check comes before the group check, so id 80110 uses Acc3Odr6
                        // even if its model is in the SQ group. Other SQ models use Acc3Odr2, and
                        // the rest use Acc3Odr.
                        if (Settings.Peripheral.id.toInt() == 80110) {
                            val odr = Acc3Odr6.get(setting.value.toString().toInt())
                            mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                        } else if (model.group == PeripheralGroup.SQ) {
                            val odr = Acc3Odr2.get(setting.value.toString().toInt())
                            mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                        } else {
                            val odr = Acc3Odr.get(setting.value.toString().toInt())
                            mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                        }
                    }
                    SettingId.Acc3Samples2 -> {
                        val value = when {
                            model.group == PeripheralGroup.SQ -> {
                                // SQ models look up the description in the list from
                                // Acc3Samples2.sq(); first throws if no entry has that value.
                                Acc3Samples2.sq().first { it.value == setting.value.toString().toInt() }.desc
                            }
                            else -> {
                                "${setting.value} ${getString(R.string.unit_millisecond)}"
                            }
                        }
                        mAdapter.addData(SensorSettingItem(itemTitle, value, setting))
                    }
                    // 一轴加速度一
                    SettingId.Acc1Odr -> {
                        // The single-axis rate code is shown through the Acc1Odr description.
                        val odr = Acc1Odr.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                    }
                    SettingId.Acc1Samples -> {
                        // Shown raw, with no lookup table.
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value.toString(), setting))
                    }
                    // 一轴加速度二
                    SettingId.Acc1Odr2 -> {
                        // The second single-axis rate uses its own table, Acc1Odr2.
                        val odr = Acc1Odr2.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, odr.desc, setting))
                    }
                    SettingId.Acc1Samples2 -> {
                        val samples = Acc1Samples2.get(setting.value.toString().toInt())
                        mAdapter.addData(SensorSettingItem(itemTitle, samples.desc, setting))
                    }
                    else -> {
                        // Any other id that the model maps to a title shows its raw value.
                        mAdapter.addData(SensorSettingItem(itemTitle, setting.value, setting))
                    }
                }
            }
        }
    }

    /**
     * Periods.parseToPeriod turns the stored number into a value and unit resource when it can.
     * When it returns null, the value is treated as milliseconds and shown as whole seconds with
     * integer division: 30000 gives "30" and the second unit, and 1500 gives "1".
     */
    private fun getPeriodSettingItem(title: String, setting: PeripheralSetting): SensorSettingItem {
        val period = Periods.parseToPeriod(setting.value.toString().toLong())
        return if (period != null) {
            SensorSettingItem(
                title,
                "${period.value} ${getString(period.unitRes)}",
                setting,
            )
        } else {
            SensorSettingItem(
                title,
                "${setting.value.toString().toInt() / 1000} ${getString(R.string.unit_second)}",
                setting,
            )
        }
    }

    /**
     * observe(this) ties the observer to this fragment's lifecycle; only events with status 1
     * trigger a reload, and other statuses are ignored.
     */
    private fun initPeripheralSettingEvent() {
        LiveEventBus.get("peripheral_setting", PeripheralSettingEvent::class.java).observe(this) { event ->
            if (event.status == 1) {
                initData()
            }
        }
    }
}
