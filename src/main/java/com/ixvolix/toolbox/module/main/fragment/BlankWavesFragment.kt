/*
 * Shows one group of peripheral settings as a list and fills it with values that arrive as JSON on
 * the "updateSetting" LiveEventBus channel. The group name comes from the "param" argument.
 * initWaveView compares it with the sensor_group_config string resources, adds one placeholder
 * item per label with the value -1, and then tells the host activity through waveListener. For
 * each JSON entry, mSettingObserver maps the setting id to a label through the current peripheral
 * model, updateData writes formatted text into the item with that label, and items still holding
 * -1 are then removed. Tapping an item opens the edit fragment with that item's setting and label.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.module.main.adapter.BlankWavesAdapter
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.model.Acc1Odr
import com.ixvolix.toolbox.module.main.model.Acc1Odr2
import com.ixvolix.toolbox.module.main.model.Acc3Odr
import com.ixvolix.toolbox.module.main.model.Acc3Odr2
import com.ixvolix.toolbox.module.main.model.Acc3Odr3
import com.ixvolix.toolbox.module.main.model.Acc3Odr6
import com.ixvolix.toolbox.module.main.model.Acc3Odr7
import com.ixvolix.toolbox.module.main.model.Acc3Odr8
import com.ixvolix.toolbox.module.main.model.Acc3Range
import com.ixvolix.toolbox.module.main.model.Acc3Range2
import com.ixvolix.toolbox.module.main.model.Acc3Samples
import com.ixvolix.toolbox.module.main.model.GainSelect
import com.ixvolix.toolbox.module.main.model.LoraChannel
import com.ixvolix.toolbox.module.main.model.LoraRegion
import com.ixvolix.toolbox.module.main.model.Odr
import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.Samples
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.TriggerAction
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * Key of the argument that holds the group name; onCreate reads the same text as a string literal.
 */
private const val ARG_PARAM = "param"

/**
 * Implements BlankWavesAdapter.OnItemClickListener so that the adapter created in onCreateView can
 * report taps back to onItemClick.
 */
class BlankWavesFragment : Fragment(), BlankWavesAdapter.OnItemClickListener {
    /**
     * Group name that selects which labels initWaveView adds; it is also passed unchanged to the
     * host's process_waves. When it is null, no group matches and the list stays empty.
     */
    private var param: String? = null
    /**
     * Host callback assigned in onAttach. onAttach runs before onCreateView in the fragment
     * lifecycle, so it is set by the time initWaveView calls it.
     */
    private lateinit var mListener: waveListener
    var ctx: Context? = null
    var myrecycleview: RecyclerView? = null
    var wavesAdapter: BlankWavesAdapter? = null
    /**
     * Rows shown by wavesAdapter. initWaveView refills this list, updateData edits its items in
     * place, and settingsclear removes items from it; after each message mSettingObserver calls
     * notifyDataSetChanged to show the changes.
     */
    var datalist: ArrayList<SensorSettingItem>? = null
    private var mType = 0
    private val mViewModel by viewModel<PeripheralViewModel>()
    /**
     * Resolved once, when the fragment object is constructed, from Settings.Peripheral.model. Its
     * settings.ids map decides which incoming setting ids have a label and therefore reach
     * updateData.
     */
    private val mModel: PeripheralModel = PeripheralModel.getModel(Settings.Peripheral.model)
    /**
     * Placeholder setting given to every item that initWaveView creates; updateData replaces it on
     * an item when a matching value arrives.
     */
    private lateinit var mSetting: PeripheralSetting
    private var mSettingsParam: String? = null
    private var mMenuItemParam: String? = null
    private var mValue: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param stays null and initWaveView adds no items.
        arguments?.let {
            param = it.getString("param")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = this.getActivity()
        val view = inflater.inflate(R.layout.fragment_blank_waves, container, false)
        // Registered here and removed in onDestroyView, so the observer's registration spans the
        // lifetime of the view.
        initPeripheralSettingEvent()
        // A new list is created every time the view is built; 9 is only the starting capacity, and
        // the larger groups grow past it.
        datalist = ArrayList<SensorSettingItem>(9)
        // Placeholder key and values; each item keeps this setting until updateData stores the
        // received one in its place.
        var tempsetting: PeripheralSetting =
            PeripheralSetting(SettingKey(0, "1234567890", 0), 0, 0)
        mSetting = tempsetting

        // The id comes from the com.ixvolix.thetatoolbox R class, not the imported one. If
        // findViewById returns null the cast throws, so the inflated layout must contain that
        // view.
        myrecycleview = view?.findViewById<View>(com.ixvolix.thetatoolbox.R.id.mRecyclerView) as RecyclerView
        // Vertical, non-reversed list, so rows appear in the order initWaveView adds them.
        myrecycleview!!.layoutManager = LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false)

        wavesAdapter = BlankWavesAdapter(datalist!!)
        // The adapter reports taps to onItemClick through this listener.
        wavesAdapter!!.setOnItemClickListener(this)
        myrecycleview!!.adapter = wavesAdapter

        // Runs after the adapter is attached, so the filled list is the one the adapter shows.
        initWaveView()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null when the host context does not implement waveListener, and !!
        // then throws NullPointerException, so the hosting activity must implement that interface.
        mListener = (context as? waveListener)!!
    }

    override fun onDestroyView() {
        // The observer was added with observeForever, which is not tied to any lifecycle. Without
        // this removal it would go on receiving updates and changing this fragment's list after
        // the view is gone.
        LiveEventBus.get("updateSetting", String::class.java).removeObserver(mSettingObserver)
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity; process_waves receives the group name each time
     * initWaveView rebuilds the list.
     */
    interface waveListener {
        fun process_waves(data: String?)
    }

    /**
     * position indexes datalist after settingsclear has run, so it follows the visible row order
     * and not the order in which items were first added.
     */
    override fun onItemClick(position: Int) {
        println("----editSetting $position")
        // Looks up the NavController of the NavHost that contains this fragment.
        val myController = NavHostFragment.findNavController(this)

        // The destination reads the "setting" and "title" keys. The cast throws ClassCastException
        // if the item's setting is not Serializable, and !! throws if the item is missing.
        val bdl = Bundle().apply {
            putSerializable("setting", datalist?.get(position)!!.setting as Serializable)
            putSerializable("title", datalist?.get(position)!!.label)
        }
        // The action id must exist for this destination in the navigation graph, otherwise
        // navigate throws.
        myController.navigate(R.id.action_blankWavesFragment_to_blankWavesEditFragment, bdl)
    }

    /**
     * Clears datalist and refills it according to param. Each matching group adds its own fixed
     * list of labels in display order, each with value -1 and mSetting. The -1 marks an item as
     * not yet filled; settingsclear later drops every item still holding it, so only settings the
     * device reports stay visible.
     */
    fun initWaveView() {
        // Resources object, used here only to read the group names that param is compared against.
        val  context = getResources()
        // Clearing first means that a repeated call rebuilds the list rather than appending to it.
        datalist!!.clear()

        // String?.equals returns false when param is null and the other string is not, so a
        // missing argument matches no group. The groups are separate if statements, not else-if;
        // if two group strings had the same text, both groups' items would be added.
        if (param.equals(context.getString(R.string.sensor_group_config0))) {
            // updateData finds items by comparing label strings. Each label here must therefore
            // equal, as text, the label mSettingObserver gets from mModel.settings.ids; a label
            // with no matching id keeps -1 and is removed.
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_mounte_type),
                    -1,
                    mSetting
                )
            )


            // The base frequency item is later shown as the value, a space and the unit_frequency
            // string.
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_base_frequency),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_dis_vibration),-1,
                    mSetting
                )
            )


            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_den_vibration), -1,
                    mSetting
                )
            )
        }

        // The rows follow the order of the add calls below; changing that order reorders the rows
        // and changes which position onItemClick resolves.
        if (param.equals(context.getString(R.string.sensor_group_config1))) {

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_range2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_odr2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_range),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr_3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_3),-1,
                    mSetting
                )
            )

            // The three vibration K items show the received value as is, with no unit added.
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_vibration_k_x),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_vibration_k_y),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_vibration_k_z),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_object_radius),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_object_length),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_sq_acc3_odr_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_sq_acc3_samples_2),-1,
                    mSetting
                )
            )
            // This label is added, but no updateData branch in this fragment needs to match it; it
            // is filled only if its id reaches one of the handled cases, otherwise settingsclear
            // removes it.
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.peripheral_audio_id),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_speed_object),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_scan_mode),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_initial_preload),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_initial_length),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_preload_coef),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_elasticity_modules),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_sectional_area),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_clamped_length),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_length_rod),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_gain_select),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_rate_period),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_rate_period2),-1,
                    mSetting
                )
            )

        }

        // Lists the acc1 and acc3 settings for the three point sets one after another; the points
        // settings are shown as the plain value text.
        if (param.equals(context.getString(R.string.sensor_group_config2))) {

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_larger_vibration),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_range),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_times_3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point1_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_range_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_odr_2),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_2),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point1),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_point1),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_enable_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr_2_3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc_range2),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_2_3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point2_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_range_2_2),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_odr_2_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_2_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr_2_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_2_2),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_point2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_enable_2_3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc_odr3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc_range3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc_samples3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point3_2),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_range_2_2_3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_odr_2_2_3),-1,
                    mSetting
                )
            )


            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_2_2_3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc3_xz_samples_point3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_odr_2_2_3),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_2_2_3),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_acc1_samples_point3),-1,
                    mSetting
                )
            )
        }

        // config3 and config4 match but add nothing, so the list stays empty and only
        // process_waves runs.
        if (param.equals(context.getString(R.string.sensor_group_config3))) {
        }

        if (param.equals(context.getString(R.string.sensor_group_config4))) {
        }

        // The trigger, threshold and communication settings; the period-type values among them go
        // through getPeriodSettingItem, which adds a unit.
        if (param.equals(context.getString(R.string.sensor_group_config5))) {
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_on_acquisition_mode),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_vel_vibration),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_dsi_vibration),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_env_vibration),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_on_threshold),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_off_threshold),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_trigger_period),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_trigger_delay),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_trigger_duration),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_trigger_action),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_trigger_period1),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_communication_period),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_communication_offset),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_inspection_period),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_schedule_sample_period),-1,
                    mSetting
                )
            )
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_period2_vibration),-1,
                    mSetting
                )
            )
        }

        // Modbus settings: the protobuf mode is shown as static or dynamic, while address and baud
        // rate show the raw value.
        if (param.equals(context.getString(R.string.sensor_group_config6))) {
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_modbus_protobuf),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_badurate_id),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_badurate_samples),-1,
                    mSetting
                )
            )

        }

        // LoRa settings; the keys and EUIs show the value exactly as received, and the ack flag is
        // converted to enabled or disabled.
        if (param.equals(context.getString(R.string.sensor_group_config7))) {
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_network),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_eui),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_addr),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_key),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_tx_frq),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_rx_frq),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_app_eui),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_app_ack),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_app_qos),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_lora_app_net),-1,
                    mSetting
                )
            )

        }

        // HART settings; HartKey and HartId are shown as the value's toString text.
        if (param.equals(context.getString(R.string.sensor_group_config8))) {
            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_hart_key),-1,
                    mSetting
                )
            )

            datalist!!.add(
                SensorSettingItem(
                    getString(R.string.setting_hart_id),-1,
                    mSetting
                )
            )

        }


        // Called as soon as the list is rebuilt, before any device value has arrived, so every
        // item still holds -1 at this point. It also runs for groups that add nothing.
        mListener.process_waves(param)

    }

    // Drops every item that was never filled with a value from the device.
    private fun settingsclear() {
        // Walks from the last index down to 0, so each removeAt only shifts items that have
        // already been checked.
        for (i in (datalist!!.size - 1) downTo 0) {
            // The check compares text, so -1 stored as an Int or as the string "-1" both count as
            // unfilled. An item whose formatted value is exactly the text -1, such as a threshold
            // shown raw, is removed as well.
            if ((datalist!!.get(i).value.toString() == "-1")) {
                datalist!!.removeAt(i)
            }
        }
    }

    /**
     * Formats one received setting into every item whose label equals label, so duplicate labels
     * all get the same text. Each handled branch also stores setting on the item, and onItemClick
     * later passes it to the edit screen. Ids not handled here fall to the empty else, leaving the
     * item at -1. Most branches turn the value into text and parse it as Int; a non-integer value
     * throws NumberFormatException.
     */
    private fun updateData(id: SettingId, label: String, setting: PeripheralSetting) {

        println("---wave type " + param)

        when (id) {
            // These periods go through getPeriodSettingItem, which chooses a unit for the raw
            // number; only the text of the temporary item it returns is kept.
            SettingId.CommunicationPeriod, SettingId.CommunicationPeriod2,
            SettingId.CommunicationOffset, SettingId.InspectionPeriod -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        val periodSetting = getPeriodSettingItem(label, setting)
                        it.value = periodSetting.value
                        it.setting = setting
                    }
                }
            }
            SettingId.MOUNTE -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        // when compares the value with the Int 1 using equals, so only an Int
                        // value of 1 shows the magnetic text; every other value, including other
                        // numeric types, shows the gum text.
                        val subtitle = when (setting.value) {
                            1 -> getString(R.string.setting_mounte_magnetic)
                            else -> getString(R.string.setting_mounte_gum)
                        }
                        it.value = subtitle
                        it.setting = setting
                    }
                }
            }
            SettingId.ACC3_XY_RANGE, SettingId.ACC3_XY_RANGE2, SettingId.Acc3Range2, SettingId.Acc3Range -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        // Peripheral ids 80650 and 80600 read the Acc3Range table; every other id
                        // reads Acc3Range2 with the same integer index.
                        if (Settings.Peripheral.id.toInt() != 80650 && Settings.Peripheral.id.toInt() != 80600){
                            it.value =
                                Acc3Range2.get(setting.value.toString().toInt()).desc
                        }else{
                            it.value = Acc3Range.get(setting.value.toString().toInt()).desc
                        }
                        it.setting = setting
                    }
                }
            }
            SettingId.Samples -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = Samples.get(setting.value.toString().toInt()).desc
                        it.setting = setting
                    }
                }
            }
            SettingId.ACC3_XY_ENABLE, SettingId.ACC3_XY_ENABLE2, SettingId.ACC1_Z_ENABLE,
            SettingId.ACC1_Z_ENABLE2, SettingId.PeriodIsEnabled, SettingId.Acc3IsAuto,
            SettingId.IsDemoMode, SettingId.LargerEnable, SettingId.BoltIsDemoMode, SettingId.DenEnable,
            SettingId.VelIsDisable, SettingId.DisIsDisable, SettingId.EnvIsDisable -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        // Flags arrive as 0 or 1 and are replaced, on the same setting object
                        // later stored on the item, by a Boolean. A value that is already a
                        // Boolean passes unchanged. Any other value stays non-Boolean and makes
                        // the cast below throw.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        // This cast depends on the conversion just above having produced a
                        // Boolean. The Vel/Dis/Env "IsDisable" flags show enabled while false.
                        if ((setting.value as Boolean) != id.name.endsWith("IsDisable")) {
                            // Example: ACC3_XY_ENABLE with 1 becomes true; true != false holds, so
                            // it shows enabled. DisIsDisable with 1 becomes true; true != true
                            // fails, so it shows disabled.
                            it.value = getString(R.string.enabled)
                        } else {
                            it.value = getString(R.string.disabled)
                        }
                        it.setting = setting
                    }
                }
            }
            SettingId.Odr -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = Odr.get(setting.value.toString().toInt()).desc
                        it.setting = setting
                    }
                }
            }
            SettingId.Acc3Samples -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = Acc3Samples.get(setting.value.toString().toInt()).desc

                        it.setting = setting
                    }

                }
            }
            // The Odr table depends on the peripheral id. 80110 and 80611 use Acc3Odr6, 80650 and
            // 80600 use Acc3Odr, 80653 and 80621 use Acc3Odr8, and every other id uses Acc3Odr3.
            SettingId.ACC3_XY_ODR, SettingId.ACC3_XY_ODR2, SettingId.Acc3Odr -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        if (Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                            it.value = Acc3Odr6.get(setting.value.toString().toInt()).desc
                        }else if (Settings.Peripheral.id.toInt() == 80650 || Settings.Peripheral.id.toInt() == 80600){
                            it.value = Acc3Odr.get(setting.value.toString().toInt()).desc
                        }else if (Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621){
                            it.value = Acc3Odr8.get(setting.value.toString().toInt()).desc

                        }else{
                            it.value = Acc3Odr3.get(setting.value.toString().toInt()).desc
                        }

                    }
                }
            }
            // Same id split as the ACC3_XY_ODR branch, plus ids 80900 to 80907, 80914 and 81001,
            // which read Acc3Odr7 before the final Acc3Odr3 fallback.
            SettingId.Acc3Odr2 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = Acc3Odr2.get(setting.value.toString().toInt()).desc
                        if (Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                            it.value = Acc3Odr6.get(setting.value.toString().toInt()).desc

                        }else if (Settings.Peripheral.id.toInt() == 80650 || Settings.Peripheral.id.toInt() == 80600){
                            it.value = Acc3Odr.get(setting.value.toString().toInt()).desc
                        }else if (Settings.Peripheral.id.toInt() == 80900 ||
                            Settings.Peripheral.id.toInt() == 80903 || Settings.Peripheral.id.toInt() == 80901 ||
                            Settings.Peripheral.id.toInt() == 80902 || Settings.Peripheral.id.toInt() == 80904 ||
                            Settings.Peripheral.id.toInt() == 80905|| Settings.Peripheral.id.toInt() == 80906||
                            Settings.Peripheral.id.toInt() == 81001|| Settings.Peripheral.id.toInt() == 80914|| Settings.Peripheral.id.toInt() == 80907){
                            it.value = Acc3Odr7.get(setting.value.toString().toInt()).desc
                        }else if (Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621){
                            it.value = Acc3Odr8.get(setting.value.toString().toInt()).desc

                        }else{
                            it.value = Acc3Odr3.get(setting.value.toString().toInt()).desc
                        }


                    }
                }
            }
            // Sample counts take the same getPeriodSettingItem path as periods, so their text
            // carries whatever unit that path picks, milliseconds when Periods finds no match.
            SettingId.ACC3_XY_SAMPLE, SettingId.ACC3_XY_SAMPLE2, SettingId.Acc3Samples2 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        val periodSetting = getPeriodSettingItem(label, setting)
                        it.value = periodSetting.value
                    }
                }
            }
            SettingId.ACC1_Z_ODR, SettingId.ACC1_Z_ODR2, SettingId.Acc1Odr -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = Acc1Odr.get(setting.value.toString().toInt()).desc
                    }
                }
            }
            // The raw value is shown without a table lookup and without a unit.
            SettingId.Acc1Samples -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value
                    }
                }
            }
            SettingId.Acc1Odr2 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = Acc1Odr2.get(setting.value.toString().toInt()).desc
                    }
                }
            }
            SettingId.ACC1_Z_SAMPLE, SettingId.ACC1_Z_SAMPLE2, SettingId.Acc1Samples2 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        val periodSetting = getPeriodSettingItem(label, setting)
                        it.value = periodSetting.value
                    }
                }
            }
            // The points settings show the value converted to text by the template, with no unit.
            SettingId.ACC3_XY_POINTS1, SettingId.ACC3_XY_POINTS2, SettingId.ACC3_XY_POINTS3,
            SettingId.ACC1_Z_POINTS1, SettingId.ACC1_Z_POINTS2, SettingId.ACC1_Z_POINTS3 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = "${setting.value}"
                    }
                }
            }
            // These trigger and sample periods all share the getPeriodSettingItem formatting;
            // SamplePeriod2 below does the same in its own branch.
            SettingId.ANGLE_TRIGGER_PERIOD, SettingId.ANGLE_TRIGGER_DURATION, SettingId.ANGLE_TRIGGER_DELAY,
            SettingId.SecondaryPeriod, SettingId.TRIGGER_PERIOD, SettingId.TRIGGER_DELAY,
            SettingId.SamplePeriod -> {

                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        val periodSetting = getPeriodSettingItem(label, setting)
                        it.value =  periodSetting.value
                    }
                }
            }
            SettingId.SamplePeriod2 -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        val periodSetting = getPeriodSettingItem(label, setting)
                        it.value = periodSetting.value
                    }
                }
            }
            // Thresholds show the raw value object, so settingsclear would drop a threshold whose
            // value is -1.
            SettingId.ANGLE_ON_THRESHOID, SettingId.ANGLE_OFF_THRESHOID,
            SettingId.ON_THRESHOID, SettingId.OFF_THRESHOID -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value
                    }
                }
            }
            SettingId.TRIGGER_ACTION -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        // TriggerAction's desc holds a string resource id as text. It is parsed to
                        // Int and resolved with getString, so a desc that is not a number throws
                        // NumberFormatException.
                        it.value = getString(TriggerAction.get(setting.value.toString().toInt()).desc.toInt())
                    }
                }
            }
            SettingId.ACQUISITION_MODE -> {
                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting
                        // 0 and 1 map to the two acquire-mode strings; any other integer shows
                        // fixed English text.
                        val subtitle = when (setting.value.toString().toInt()) {
                            0 -> getString(R.string.setting_acquire_mode1)
                            1 -> getString(R.string.setting_acquire_mode2)
                            else -> "Unknown mode"
                        }

                        it.value = subtitle
                    }
                }
            }
            SettingId.BaseFrequency -> {
                datalist!!.forEach {

                    if (it.label == label) {
                        it.setting = setting
                        // Example: a value of 50 shows as "50 " followed by the unit_frequency
                        // string.
                        it.value =  "${setting.value} ${getString(R.string.unit_frequency)}"
                    }
                }
            }
            SettingId.DisMode -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        // 0 and 1 pick the two dis-mode strings; any other integer shows fixed
                        // English text.
                        val subtitle = when (setting.value.toString().toInt()) {
                            0 -> getString(R.string.setting_dis_mode_li)
                            1 -> getString(R.string.setting_dis_mode_hi)
                            else -> "Unknown device type"
                        }
                        it.value = subtitle
                    }
                }
            }
            SettingId.DeviceId, SettingId.HartKey -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value.toString()
                    }
                }
            }
            SettingId.HartId -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value.toString()
                    }
                }
            }
            SettingId.ObjectRadius, SettingId.ObjectLength, SettingId.LengthRod -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        // The length unit follows the number with no space, while the frequency,
                        // elasticity and area texts put a space before the unit.
                        it.value ="${setting.value}${getString(R.string.unit_length)}"
                    }
                }
            }
            SettingId.SpeedObject -> {

                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        // Parsed as Float, so an integer value 12 shows as "12.0" followed by the
                        // unit. A non-numeric value throws NumberFormatException.
                        val speed = setting.value.toString().toFloat()
                        it.value =
                            "${speed}${getString(R.string.unit_speedobject)}"
                    }
                }
            }
            SettingId.InitialPeriod -> {

                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value =
                            "${setting.value}${getString(R.string.unit_preload)}"
                    }
                }

            }
            SettingId.ClampedLength, SettingId.InitialLength -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value ="${setting.value}${getString(R.string.unit_length)}"
                    }
                }
            }
            SettingId.PeriodCoef -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value
                    }
                }
            }
            SettingId.ElasticityModules -> {
                datalist!!.forEach {

                    if (it.label == label) {
                        it.setting = setting
                        it.value =
                            "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                    }
                }
            }
            SettingId.SectionalArea -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value =
                            "${setting.value} ${getString(R.string.unit_sectional_area)}"
                    }
                }
            }
            SettingId.ScanMode ->{
                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting

                        // Only an Int value of 3 selects the large-bolt text; any other value,
                        // including 3 held in another type, shows the other mode.
                        val subtitle = when (setting.value) {
                            3 -> getString(R.string.setting_large_bolt_mode)
                            else -> getString(R.string.setting_notlarge_bolt_mode)
                        }

                        it.value = subtitle
                    }
                }
            }
            SettingId.RatePeriod2, SettingId.RatePeriod -> {
                System.out.println("--- rod rate 1")
                datalist!!.forEach {

                    if (it.label == label) {
                        it.setting = setting
                        // Rate periods show the value's toString text, with no unit.
                        it.value = setting.value.toString()
                        System.out.println("--- rod rate 2")

                    }
                }
            }
            SettingId.LORA_TX_FREQUENCY, SettingId.LORA_RX_FREQUENCY -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.setting = setting
                        it.value = setting.value
                    }
                }
            }
            SettingId.LORA_REGION -> {
                println("--LoraRegion "+setting.value)

                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting

                        // The region index parsed from the value selects its LoraRegion entry,
                        // whose desc is shown.
                        it.value =     LoraRegion.get(setting.value.toString().toInt()).desc
                    }
                }
            }
            SettingId.LORA_FREQUENCY -> {

                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting

                        // The channel index parsed from the value selects its LoraChannel entry,
                        // whose desc is shown.
                        it.value =     LoraChannel.get(setting.value.toString().toInt()).desc
                    }
                }
            }
            SettingId.LORA_MODE -> {

                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting

                        // 0 means LoRaWAN and 1 means LoRa; any other integer shows "Unknown".
                        val subtitle = when (setting.value.toString().toInt()) {
                            0 -> "LoRaWAN"
                            1 -> "LoRa"
                            else -> "Unknown"
                        }

                        it.value = subtitle
                    }
                }
            }
            SettingId.LORA_NETWORK -> {
                datalist!!.forEach {


                    if (it.label == label) {
                        it.setting = setting

                        // Only 2 and 3 are named. 0, 1 and any other integer show "Unknown".
                        val subtitle = when (setting.value.toString().toInt()) {
                            2 -> "ABP"
                            3 -> "OTAA"
                            else -> "Unknown"
                        }

                        it.value = subtitle
                    }
                }
            }
            SettingId.LORA_DEV_EUI, SettingId.LORA_APP_EUI, SettingId.LORA_ADDR, SettingId.LORA_KEY -> {
                datalist!!.forEach {
                    if (it.label == label) {

                        it.setting = setting
                        // EUIs, address and key are shown exactly as received, with no formatting.
                        it.value =   setting.value
                    }
                }

            }
            SettingId.LORA_ACK -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        // Same 0/1 to Boolean conversion as the enable flags, but with no
                        // IsDisable inversion, so true always shows enabled.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        if (setting.value as Boolean) {
                            it.value = getString(R.string.enabled)
                        } else {
                            it.value = getString(R.string.disabled)
                        }
                        it.setting = setting
                    }
                }
            }
            SettingId.Qos -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = setting.value
                        it.setting = setting
                    }
                }
            }
            SettingId.ModbusProtobuf -> {
                datalist!!.forEach {


                    if (it.label == label) {
                        // 0 shows the static mode; every other integer, negative ones included,
                        // shows the dynamic mode.
                        val subtitle = when (setting.value.toString().toInt()) {
                            0 -> getString(R.string.setting_modbus_static_mode)
                            else -> getString(R.string.setting_modbus_dynamic_mode)
                        }
                        it.value = subtitle
                        it.setting = setting
                    }
                }
            }
            SettingId.ModbusAddr, SettingId.BaudRate -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = setting.value
                        it.setting = setting
                    }
                }
            }
            SettingId.LORA_FLAG ->{
                datalist!!.forEach {
                    if (it.label == label) {
                        val number = setting.value.toString().toInt()
                        println(">>>> nt1 number  " + (number shr 1) + ", " + number + ", " + setting)

                        // the flag is carried in bit 1 of the value
                        if (((number shr 1) and 1) == 0) {
                            setting.value = false
                        }else{
                            setting.value = true
                        }
                        if (setting.value as Boolean) {
                            it.value = getString(R.string.enabled)
                        } else {
                            it.value = getString(R.string.disabled)
                        }
                        it.setting = setting
                    }
                }
            }
            SettingId.VibrationKX, SettingId.VibrationKY, SettingId.VibrationKZ -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        it.value = setting.value
                        it.setting = setting
                    }
                }
            }
            SettingId.GainSelect -> {
                datalist!!.forEach {
                    if (it.label == label) {
                        // GainSelect's desc, like TriggerAction's, is a string resource id as
                        // text, parsed to Int before getString.
                        it.value = getString(GainSelect.get(setting.value.toString().toInt()).desc.toInt())
                        it.setting = setting
                    }
                }
            }

             else -> {}
        }
    }

    /**
     * Tries Periods.parseToPeriod on the value read as a Long. A non-null result gives the text of
     * its value, converted with toLong, followed by the text of its unit resource. A null result
     * falls back to the raw value in milliseconds, parsed again as Int, so a value outside Int
     * range that parseToPeriod rejects throws there. Callers copy only the returned item's value.
     */
    private fun getPeriodSettingItem(label: String, setting: PeripheralSetting): SensorSettingItem {
        // The value's text must parse as a Long, otherwise NumberFormatException is thrown before
        // any unit is chosen.
        val period = Periods.parseToPeriod(setting.value.toString().toLong())
        return if (period != null)
            SensorSettingItem(label, "${period.value.toLong()} " +
                    "${getString(period.unitRes)}",setting)
        else
            SensorSettingItem(label, "${setting.value.toString().toInt()} " +
                    "${getString(R.string.unit_millisecond)}",setting)

    }

    private fun initPeripheralSettingEvent() {
        // observeForever keeps the observer active regardless of lifecycle state, which is why
        // onDestroyView removes it.
        LiveEventBus.get("updateSetting", String::class.java).observeForever(mSettingObserver)
    }

    /**
     * Handles one JSON message holding a "settings" array whose entries have id, name, type, len
     * and value fields. All entries are applied first; then settingsclear runs and the adapter
     * redraws, so items that neither this message nor an earlier one filled are dropped.
     */
    private val mSettingObserver = Observer<String> {
        val json = JSONObject.parseObject(it)
        // A message without a "settings" array throws here, because null cannot be cast to
        // JSONArray.
        val jsonArray: JSONArray = json.get("settings") as JSONArray

        for (i in jsonArray.indices) {
            val jobj: JSONObject = jsonArray.get(i) as JSONObject
            // id, type and len are cast to Int, so they must be JSON integers that parse as
            // Integer; a missing field or a non-integer value throws.
            val key: Int = jobj.get("id") as Int
            val name: String = jobj.get("name") as String
            val type: Int = jobj.get("type") as Int
            // Built with placeholder arguments, then given the entry's len and value.
            val setting = PeripheralSetting(SettingKey(key, name, type), 0, 0)
            setting.len = jobj.get("len") as Int
            // A missing or null value throws at !!, and the entries after it in this message are
            // not applied.
            setting.value = jobj.get("value")!!
            println("--json--" + jobj.get("id") + "--" + jobj.get("len") + "--" + jobj.get("name")+ "--" + jobj.get("type") + "--" + jobj.get("value") + "--")

            val setIdd = SettingId.get(setting.key.id)

            // Only ids that the current model maps to a label resource reach updateData. The text
            // from getString is what updateData compares with item labels, so it must match the
            // text used in initWaveView.
            val label = mModel.settings.ids[setIdd]
            if (label != null) {
                val ht = getString(label)
                println("update " + ht)
                updateData(setIdd,ht,setting)
            }


        }
        // Removal lasts until the list is rebuilt: a setting that arrives in a later message finds
        // no item with its label until initWaveView runs again.
        settingsclear()
        // A full redraw, since this message may have both changed and removed items.
        wavesAdapter?.notifyDataSetChanged()
    }
}
