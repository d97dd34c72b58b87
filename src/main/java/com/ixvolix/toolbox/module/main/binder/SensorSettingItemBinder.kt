/*
 * Renders one settings row per SensorSettingItem and routes taps on that row. The binder keeps
 * localized label strings in its fields, which convert fills from resources each time a row is
 * bound. onClick compares the tapped item's label against those same fields to choose a
 * destination. Depending on the label, a tap navigates to an alarm, preload, waves or generic edit
 * screen, or posts a LiveEventBus event. Because the fields start as null, label matching in
 * onClick depends on convert having run at least once before a click arrives.
 */
package com.ixvolix.toolbox.module.main.binder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.common.ext.otherwise
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.R

/**
 * The fragment is used only to find its NavController, so every navigation starts from the
 * settings destination that the action ids begin with.
 */
class SensorSettingItemBinder(private val mFragment: Fragment) : BaseItemBinder<SensorSettingItem, ViewHolder>() {

    /**
     * These fields hold localized label texts and are null until the first convert call. They are
     * rewritten with the same values on every bind and only compared against item labels, never
     * shown directly.
     */
    var net:String?    = null
    var name1:String?  = null
    var name2:String?  = null
    var name3:String?  = null
    var name4:String?  = null
    var preload1:String? = null
    var preload2:String? = null
    var preload3:String? = null
    var preload4:String? = null
    var preload5:String? = null
    var preload6:String? = null
    var preload7:String? = null
    var preload8:String? = null
    var config0:String? = null
    var config1:String? = null
    var config2:String? = null
    var config3:String? = null
    var config4:String? = null
    var config5:String? = null
    var config6:String? = null
    var config7:String? = null
    var config8:String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_common_cell_defalut, parent, false)
        return ViewHolder(view)
    }

    override fun onClick(holder: ViewHolder, view: View, data: SensorSettingItem, position: Int) {

        // Branches are tested top to bottom and the first match wins, so two resource strings with
        // equal text would always route to the earlier branch.
        when{

            // The four alarm labels open the alarm screen and pass the label as "param" so that
            // screen knows which alarm was picked.
            data.label == name1 || data.label == name2 || data.label == name3 || data.label == name4 ->{

                val nav = NavHostFragment.findNavController(mFragment)
                nav.navigate(R.id.action_blankSettingsFragment_to_blankAlarmFragment, Bundle().apply{
                    putString("param",data.label) }
                )
            }

            // The eight channel labels open the preload screen, again passing the label as
            // "param".
            data.label == preload1 || data.label == preload2 || data.label == preload3 || data.label == preload4 || data.label == preload5 || data.label == preload6 || data.label == preload7 || data.label == preload8 ->{

                val nav = NavHostFragment.findNavController(mFragment)
                nav.navigate(R.id.action_blankSettingsFragment_to_blankPreloadFragment, Bundle().apply{
                    putString("param",data.label) }
                )
            }

            // The network group and config4 do not navigate; they post the label on the
            // "netSettings" channel for whatever observes it.
            data.label == net || data.label == config4 ->{

                LiveEventBus.get<Any>("netSettings").post(data.label)

            }

            // config3 is announced on its own "alarmSettings" channel.
            data.label == config3 ->{

                LiveEventBus.get<Any>("alarmSettings").post(data.label)

            }

            // Every remaining config label except config3 and config4, which were caught above,
            // opens the waves screen.
            data.label == config0 || data.label == config1 || data.label == config2 || data.label == config5 || data.label == config6 || data.label == config7 || data.label == config8 ->{

                val nav = NavHostFragment.findNavController(mFragment)
                nav.navigate(R.id.action_blankSettingsFragment_to_blankWavesFragment, Bundle().apply{
                    putString("param",data.label) }
                )
            }

            else -> {

                val nav = NavHostFragment.findNavController(mFragment)
                nav.navigate(R.id.action_blankSettingsFragment_to_sensorSettingEditFragment, Bundle().apply{
                    putSerializable("setting", data.setting)
                    putSerializable("title", data.label) }
                )

            }
        }

    }

    /**
     * The labels are read first because the branch below classifies the row by them. Views are
     * recycled, so each branch sets the value text and right drawable explicitly to clear state
     * left by a previous row.
     */
    override fun convert(holder: ViewHolder, data: SensorSettingItem) = holder.itemView.run {

        findViewById<TextView>(R.id.mLabelTextView).text = data.label

        net     = resources.getString(R.string.settings_group_netconfig)

        name1   = resources.getString(R.string.setting_alarm_first)
        name2   = resources.getString(R.string.setting_alarm_second)
        name3   = resources.getString(R.string.setting_alarm_three)
        name4   = resources.getString(R.string.setting_alarm_forth)

        preload1   = resources.getString(R.string.operation_channel_1)
        preload2   = resources.getString(R.string.operation_channel_2)
        preload3   = resources.getString(R.string.operation_channel_3)
        preload4   = resources.getString(R.string.operation_channel_4)
        preload5   = resources.getString(R.string.operation_channel_5)
        preload6   = resources.getString(R.string.operation_channel_6)
        preload7   = resources.getString(R.string.operation_channel_7)
        preload8   = resources.getString(R.string.operation_channel_8)

        config0    = resources.getString(R.string.sensor_group_config0)
        config1    = resources.getString(R.string.sensor_group_config1)
        config2    = resources.getString(R.string.sensor_group_config2)
        config3    = resources.getString(R.string.sensor_group_config3)
        config4    = resources.getString(R.string.sensor_group_config4)
        config5    = resources.getString(R.string.sensor_group_config5)
        config6    = resources.getString(R.string.sensor_group_config6)
        config7    = resources.getString(R.string.sensor_group_config7)
        config8    = resources.getString(R.string.sensor_group_config8)

        // The branches here mirror onClick's groups, except that config3, config4 and net share
        // one display branch.
        when{

            data.label == name1 || data.label == name2 || data.label == name3 || data.label == name4 ->{

                val rightIcon = resources.getDrawable(R.drawable.ic_baseline_keyboard_arrow_right_24)
                // setCompoundDrawables draws using the drawable's current bounds, so without this
                // the arrow would have zero size.
                rightIcon.setBounds(0, 0, rightIcon.minimumWidth, rightIcon.minimumHeight)

                // The value is read through its text form, so it must print as an integer; for
                // example 2 shows enabled and 0 shows disabled.
                if (data.value.toString().toInt() > 0) {

                    findViewById<TextView>(R.id.mValueTextView).text = resources.getString(R.string.setting_alarm_enabled)

                } else {

                    findViewById<TextView>(R.id.mValueTextView).text = resources.getString(R.string.setting_alarm_disabled)

                }

                findViewById<TextView>(R.id.mValueTextView).setTextColor(context.getColor(R.color.colorDark))

                findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, rightIcon, null)

            }

            data.label == preload1 || data.label == preload2 || data.label == preload3 || data.label == preload4 || data.label == preload5 || data.label == preload6 || data.label == preload7 || data.label == preload8 ->{

                val rightIcon = resources.getDrawable(R.drawable.ic_baseline_keyboard_arrow_right_24)
                rightIcon.setBounds(0, 0, rightIcon.minimumWidth, rightIcon.minimumHeight)

                // "0" and "1" are replaced with real Booleans and written back into the item. This
                // means later binds and other readers see false or true instead of a digit.
                if(data.value.toString() == "0"){

                    data.value = false

                }
                else if(data.value.toString() == "1"){

                    data.value = true

                }

                // toBoolean yields true only for the text "true", ignoring case, so any value left
                // unconverted above shows as disabled.
                data.value.toString().toBoolean().yes {

                    findViewById<TextView>(R.id.mValueTextView).text = resources.getString(R.string.setting_alarm_enabled)

                }.otherwise {

                    findViewById<TextView>(R.id.mValueTextView).text = resources.getString(R.string.setting_alarm_disabled)

                }

                findViewById<TextView>(R.id.mValueTextView).setTextColor(context.getColor(R.color.colorDark))

                findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, rightIcon, null)

            }

            data.label == net || data.label == config0 || data.label == config1 || data.label == config2 || data.label == config3 || data.label == config4 || data.label == config5 || data.label == config6 || data.label == config7 || data.label == config8->{

                val rightIcon = resources.getDrawable(R.drawable.ic_baseline_keyboard_arrow_right_24)
                rightIcon.setBounds(0, 0, rightIcon.minimumWidth, rightIcon.minimumHeight)

                // Group headers show no value text, only the arrow, which signals that tapping
                // opens something.
                findViewById<TextView>(R.id.mValueTextView).text = null

                findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, rightIcon, null)

            }
            else -> {

                // A Boolean value gets a coloured enabled or disabled word. Any other type is
                // shown as its toString text in the primary colour.
                when (data.value) {

                    is Boolean -> {

                        data.value.toString().toBoolean().yes {

                            findViewById<TextView>(R.id.mValueTextView).text = context.getString(R.string.enabled)
                            findViewById<TextView>(R.id.mValueTextView).setTextColor(context.getColor(R.color.colorHealth))

                            // The arrow is removed here because this row may be reusing a view
                            // that a header or alarm row had decorated.
                            findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, null, null)

                        }.otherwise {

                            findViewById<TextView>(R.id.mValueTextView).text = context.getString(R.string.disabled)
                            findViewById<TextView>(R.id.mValueTextView).setTextColor(context.getColor(R.color.colorDanger))

                            findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, null, null)

                        }


                    }

                    else -> {

                        findViewById<TextView>(R.id.mValueTextView).text = data.value.toString()
                        findViewById<TextView>(R.id.mValueTextView).setTextColor(context.getColor(R.color.colorPrimary))

                        findViewById<TextView>(R.id.mValueTextView).setCompoundDrawables(null, null, null, null)

                    }
                }
            }
        }
    }
}
