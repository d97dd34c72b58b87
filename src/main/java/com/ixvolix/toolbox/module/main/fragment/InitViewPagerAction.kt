/*
 * Fills the host fragment's title-to-page map with chart pages picked by peripheral model, then
 * connects that map to the fragment's ViewPager2 and TabLayout. The caller builds the action with
 * a model, a shared Boolean holder and the host fragment, and then invokes it with a Context that
 * resolves the localized titles, units and axis labels. Each model group adds either single-series
 * LineChartFragment pages or three-axis CombineLineChartFragment pages through putIfAbsent, so
 * entries already in the map are kept, and models not listed get a popup instead. Once the map is
 * filled, a new adapter and title list are built from it, the tab mode and offscreen limit are
 * sized to it, and a TabLayoutMediator is attached. If a vibration model group set the shared
 * flag, the view of the last tab is then hidden.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.chart.fragment.CombineLineChartFragment
import com.ixvolix.toolbox.module.chart.fragment.LineChartFragment
import com.ixvolix.toolbox.module.main.adapter.InspectionStateAdapter
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralModel.*
import kotlin.jvm.internal.Ref

/**
 * 初始化 ViewPager2 管理数据
 */
internal class InitViewPagerAction(
    private val model: PeripheralModel,
    private val flag: Ref.BooleanRef,
    private val fragment: BlankInspectionFragment
) : (Context) -> Unit {
    /**
     * Call this only after the fragment's mViewPager and mTabLayout are set: every later use goes
     * through !!, so a null view throws NullPointerException. It changes views and an adapter, so
     * it must run on the main thread. The work has two stages. The when only adds entries to
     * fragment.fragments, and the code after it reads that map back. Nothing here removes entries,
     * so invoking twice, or with two different models, leaves the union of both entry sets in the
     * map and rebuilds the adapter, titles and mediator from that union.
     */
    override fun invoke(context: Context) {
        // The branch is picked from the constructor's model alone, except in the SVT520Z group,
        // which also reads a global device id. Kotlin takes the first branch whose list contains
        // the model. A model that is listed nowhere falls to the else branch, which shows a popup
        // and adds nothing. The other branches differ only in which keys, chart types, units and
        // data strings they insert, and all of them use the same putIfAbsent pattern.
        when (model) {
            // This is the largest group, with 26 putIfAbsent calls. Scalar readings such as
            // temperature, inclination, pitch and roll use LineChartFragment with three arguments.
            // The per-axis readings use CombineLineChartFragment, which takes an extra list of
            // three series labels built from R.string.x, y and z. With a fresh map and distinct
            // strings this gives 26 tabs, so the tab mode becomes scrollable and the offscreen
            // limit becomes 26.
            SVT100, SVT110, SVT210, SVT210K, SVT210KL, SVT212, SVT510, SVT220, SVT520 -> {
                // Turns on the tab-hiding loop at the end of invoke for this group. The action
                // only ever sets the holder to true and never back to false. If the holder is
                // already true when it is passed in, the loop runs for any model, including groups
                // that never set it.
                flag.element = true
                // The map key is the localized title text, so both the tab title list and
                // duplicate detection depend on what the resource resolves to in the current
                // locale. Kotlin evaluates arguments before the call, so the chart fragment is
                // built even when the key already exists; putIfAbsent then keeps the earlier entry
                // and drops the new instance. The last argument, inspection_temperature_data, is
                // the same literal used by every temperature entry in this class.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // This is the first three-axis page. CombineLineChartFragment receives the title,
                // the unit, a three-element label list and a data string. Each listOf call builds
                // its own list, so every chart gets a separate label list. Changing the axis
                // labels means editing every one of these listOf blocks, because none of them is
                // shared.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_frequency),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_frequency),
                        context.getString(R.string.unit_frequency),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_base_frequency_data"
                    )
                )
                // Vibration intensity is keyed and titled with the same resource and plotted in
                // unit_velocity. The same key, unit and data string reappear in the SVT210S branch
                // and in both halves of the SVT520Z group. So if the map already holds this entry
                // from one model, that chart is kept when another of those models is invoked.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_vibration_intensity),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_vibration_intensity),
                        context.getString(R.string.unit_velocity),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_vibration_intensity_data"
                    )
                )
                // Acceleration RMS and the acceleration peak below both use unit_acceleration, but
                // they have different keys and data strings, so both pages exist side by side.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_acceleration),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acceleration),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_acceleration_rms_data"
                    )
                )
                // Here the acceleration peak entry is keyed and titled with
                // inspection_acceleration_peek. The SVT210S and SVT520Z branches put a chart
                // titled with inspection_acceleration_effective_value under this same key.
                // putIfAbsent keeps whichever arrived first, so the title shown inside the chart
                // depends on which model filled the map earlier.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_acceleration_peek),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acceleration_peek),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_acceleration_peek_data"
                    )
                )
                // Displacement peak uses unit_displacement. Its key and data string match those in
                // the SVT210S and SVT520Z branches, so in a reused map one page serves all of
                // these groups.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_displacement_peek),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_displacement_peek),
                        context.getString(R.string.unit_displacement),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_displacement_peek_data"
                    )
                )
                // The enveloping peak-to-peak page has its own unit resource,
                // unit_enveloping_pk2pk. It is one of the entries repeated as-is in the SVT210S
                // branch and in both halves of the SVT520Z group.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_enveloping_pk2pk),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_enveloping_pk2pk),
                        context.getString(R.string.unit_enveloping_pk2pk),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_enveloping_pk2pk_data"
                    )
                )
                // From crest factor through skewness norm, the unit argument is an empty literal
                // rather than a string resource, while the title and axis labels still come from
                // resources.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_crest_factor),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_crest_factor),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_crest_factor_data"
                    )
                )
                // The pules factor and margin factor pages follow the crest factor shape exactly:
                // a localized key equal to the title, an empty unit, x/y/z labels and a data
                // string ending in _data.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pules_factor),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_pules_factor),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_pules_factor_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_margin_factor),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_margin_factor),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_margin_factor_data"
                    )
                )
                // Kurtosis and kurtosis norm use separate keys, so they become two tabs. The same
                // is true of skewness and skewness norm just below.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_kurtosis),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_kurtosis),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_kurtosis_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_kurtosis_norm),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_kurtosis_norm),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_kurtosis_norm_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_skewness),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_skewness),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_skewness_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_skewness_norm),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_skewness_norm),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_skewness_norm_data"
                    )
                )
                // The FFT entries are inserted in the order 1, 2, 3 and then 0. If
                // fragment.fragments keeps insertion order, the tabs follow that order too,
                // because after the when both the adapter list and the title list are read in the
                // map's iteration order.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_fft_frequency1),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_fft_frequency1),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_fft_frequency1_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_fft_frequency2),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_fft_frequency2),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_fft_frequency2_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_fft_frequency3),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_fft_frequency3),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_fft_frequency3_data"
                    )
                )
                // Reordering these four calls changes tab positions only if the map keeps
                // insertion order. It never changes which data string a page gets, because each
                // call carries its own.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_fft_frequency0),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_fft_frequency0),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_fft_frequency0_data"
                    )
                )
                // The acc var entry and the three spectrum entries close the per-axis block with
                // empty units, like the statistical factors above.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_acc_var),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acc_var),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_acc_var_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_spectrum_variance),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_spectrum_variance),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_spectrum_variance_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_spectrum_mean),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_spectrum_mean),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_spectrum_mean_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_spectrum_rms),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_spectrum_rms),
                        "",
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_spectrum_rms_data"
                    )
                )
                // Inclination, pitch and roll go back to single-series LineChartFragment with
                // unit_angle. They use the same keys and data strings as the SQ510 group, so if
                // both groups are invoked on one map, only the first chart instance for each of
                // these keys is kept.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_inclination),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_inclination),
                        context.getString(R.string.unit_angle),
                        "inspection_inclination_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pitch),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_pitch),
                        context.getString(R.string.unit_angle),
                        "inspection_pitch_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_roll),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_roll),
                        context.getString(R.string.unit_angle),
                        "inspection_roll_data"
                    )
                )
                // This is the last put in the group. The key is inspection_icon_waveform, but the
                // chart title argument is inspection_acceleration_effective_value, so the title
                // list built from keys after the when holds different text from the chart itself.
                // With an insertion-ordered map that starts empty, this entry is the 26th and so
                // is the tab that the flag loop hides at the end.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_icon_waveform),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acceleration_effective_value),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_larger_acceleration_peek_data"
                    )
                )
            }
            // This group makes nine single-series puts and never sets the flag. Unless the holder
            // arrived already true, every tab stays visible. On an empty map, nine keys are more
            // than four, so the tabs are scrollable.
            SAS100, SAS120, SAS102 -> {
                // Preload uses unit_preload. The SAS220 and DS groups use the same preload key and
                // data string, so in a reused map these three groups share one page per key.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_preload),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_preload),
                        context.getString(R.string.unit_preload),
                        "inspection_preload_data"
                    )
                )
                // Intensity pressure has its own unit_intensity_pressure resource. The SAS220 and
                // DS branches reuse this key, unit and data string unchanged.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_intensity_pressure),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_intensity_pressure),
                        context.getString(R.string.unit_intensity_pressure),
                        "inspection_intensity_pressure_data"
                    )
                )
                // Length and defect location below both use unit_length, but their keys and data
                // strings differ, so both pages are kept.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_length),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_length),
                        context.getString(R.string.unit_length),
                        "inspection_length_data"
                    )
                )
                // Temperature is the fourth page in this group. Its tab position therefore varies
                // by model, even though the entry itself is the same everywhere.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // Time of flight is labelled with unit_nanosecond here and in every other tof
                // entry in this class.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_location),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_location),
                        context.getString(R.string.unit_length),
                        "inspection_defect_location_data"
                    )
                )
                // Defect level, index and sample num pass an empty unit literal, so only their
                // titles and data strings tell them apart.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_level),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_level),
                        "",
                        "inspection_defect_level_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                // Sample num closes this group. The DC110, DC110H, DC140 and DS groups also end
                // with this same entry, so they share it when a map is reused across those models.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
            }
            // Five single-series entries. Only loosening angle and temperature carry a unit
            // resource; the other three pass an empty unit.
            SA200, SA210, SA220 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_loosening_angle),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_loosening_angle),
                        context.getString(R.string.unit_angle),
                        "inspection_loosening_angle_data"
                    )
                )
                // The pmz and paz keys feed inspection_motion_data and inspection_attitude_data,
                // so the data string does not follow the resource name. A new reading added here
                // needs its data string chosen separately from its title.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pmz),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_pmz),
                        "",
                        "inspection_motion_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_paz),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_paz),
                        "",
                        "inspection_attitude_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // Measurement index uses a different key and data string from the plain index of
                // the SAS and DC groups, so a shared map holds both pages.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_measurement_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_measurement_index),
                        "",
                        "inspection_measurement_index_data"
                    )
                )
            }
            // SAS220 repeats the nine SAS100 entries in the same order and then adds the SA200
            // group's entries except temperature, which is already present: 13 puts in all. These
            // calls are separate copies, so an edit to either of those groups does not reach this
            // branch.
            SAS220 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_preload),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_preload),
                        context.getString(R.string.unit_preload),
                        "inspection_preload_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_intensity_pressure),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_intensity_pressure),
                        context.getString(R.string.unit_intensity_pressure),
                        "inspection_intensity_pressure_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_length),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_length),
                        context.getString(R.string.unit_length),
                        "inspection_length_data"
                    )
                )
                // Temperature is fourth again, as in SAS100, so in an insertion-ordered map the
                // first nine tabs of SAS220 line up with the nine tabs of SAS100.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_location),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_location),
                        context.getString(R.string.unit_length),
                        "inspection_defect_location_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_level),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_level),
                        "",
                        "inspection_defect_level_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
                // From here on the entries match the SA200 group's loosening angle, pmz, paz and
                // measurement index calls, with the same keys, units and data strings.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_loosening_angle),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_loosening_angle),
                        context.getString(R.string.unit_angle),
                        "inspection_loosening_angle_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pmz),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_pmz),
                        "",
                        "inspection_motion_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_paz),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_paz),
                        "",
                        "inspection_attitude_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_measurement_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_measurement_index),
                        "",
                        "inspection_measurement_index_data"
                    )
                )
            }
            // Seven single-series entries. Unlike the DC110H and DC140 groups, there is no
            // environment temperature page.
            DC110BX, DC110 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_thickness),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_thickness),
                        context.getString(R.string.unit_thickness),
                        "inspection_thickness_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // In the DC groups, index comes before tof, while the SAS groups put tof before
                // the defect entries and index. The order only affects tab positions, not what
                // each page plots.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                // Short and long corrosion rate share unit_corrosion_rate but have separate keys
                // and data strings, so each gets its own tab.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_short_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_short_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_short_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_long_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_long_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_long_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
            }
            // Eight entries: the DC110 set with environment temperature inserted after
            // temperature. Further down, the DC140 branch repeats exactly this set in its own
            // branch.
            DC110H, DC210BX, DC210, HRWUT -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_thickness),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_thickness),
                        context.getString(R.string.unit_thickness),
                        "inspection_thickness_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // Environment temperature reuses unit_temperature but has its own key and data
                // string, so its tab is separate from the temperature page above.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_env_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_env_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_env_temperature_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_short_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_short_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_short_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_long_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_long_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_long_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
            }
            // Five single-series entries. Inclination, pitch and roll use unit_angle, waggle uses
            // unit_g, and temperature comes last. On an empty map five keys are more than the
            // threshold of four, so this group gets scrollable tabs.
            SQ510, SQ110, SQ100 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_inclination),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_inclination),
                        context.getString(R.string.unit_angle),
                        "inspection_inclination_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pitch),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_pitch),
                        context.getString(R.string.unit_angle),
                        "inspection_pitch_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_roll),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_roll),
                        context.getString(R.string.unit_angle),
                        "inspection_roll_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_waggle),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_waggle),
                        context.getString(R.string.unit_g),
                        "inspection_waggle_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
            }
            // A single temperature page. One tab keeps the TabLayout in fixed mode, and the
            // offscreen limit becomes 1.
            ST103S, ST103, ST101, ST100 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
            }
            // Pressure and temperature give two tabs on an empty map, so the tab mode stays fixed.
            SPT200, SPT100 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_pressure),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_pressure),
                        context.getString(R.string.unit_pressure),
                        "inspection_pressure_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
            }
            // Nine entries in the same order as the SAS100 group, and like that group it leaves
            // the flag alone.
            DS180, DS140 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_preload),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_preload),
                        context.getString(R.string.unit_preload),
                        "inspection_preload_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_intensity_pressure),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_intensity_pressure),
                        context.getString(R.string.unit_intensity_pressure),
                        "inspection_intensity_pressure_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_length),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_length),
                        context.getString(R.string.unit_length),
                        "inspection_length_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                // Here defect location passes the literal mm as its unit instead of the
                // unit_length resource used by the SAS groups, so this label does not come from
                // string resources.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_location),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_location),
                        "mm",
                        "inspection_defect_location_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_defect_level),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_defect_level),
                        "",
                        "inspection_defect_level_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
            }
            // ST105 adds the same single temperature entry as the ST100 group, in a branch of its
            // own.
            ST105 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
            }
            // DC140 adds the same eight entries, in the same order, as the DC110H group.
            DC140 -> {
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_thickness),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_thickness),
                        context.getString(R.string.unit_thickness),
                        "inspection_thickness_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_env_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_env_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_env_temperature_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_index),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_index),
                        "",
                        "inspection_index_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_tof),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_tof),
                        context.getString(R.string.unit_nanosecond),
                        "inspection_tof_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_short_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_short_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_short_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_long_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_long_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_long_corrosion_rate_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_sample_num),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_sample_num),
                        "",
                        "inspection_sample_num_data"
                    )
                )
            }
            // Eight entries. All of them are three-axis except temperature, and the branch sets
            // the flag like the first vibration group.
            SVT210S -> {
                // This turns on hiding of the last tab. With an insertion-ordered map that starts
                // empty, that is the inspection_icon_waveform entry put at the end of this branch.
                flag.element = true
                // 点检项
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // Vibration intensity uses the same key, title, unit and data string as the first
                // vibration group, so in a shared map whichever was inserted first is kept.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_vibration_intensity),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_vibration_intensity),
                        context.getString(R.string.unit_velocity),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_vibration_intensity_data"
                    )
                )
                // The key is inspection_acceleration_peek, but the title is
                // inspection_acceleration_effective_value and the data string is
                // inspection_acceleration_peek_data. The key sets the entry in the tab title list;
                // the first argument sets the chart's own title.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_acceleration_peek),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acceleration_effective_value),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_acceleration_peek_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_enveloping_pk2pk),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_enveloping_pk2pk),
                        context.getString(R.string.unit_enveloping_pk2pk),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_enveloping_pk2pk_data"
                    )
                )
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_displacement_peek),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_displacement_peek),
                        context.getString(R.string.unit_displacement),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_displacement_peek_data"
                    )
                )
                // 频率、转速
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.sensor_category_frequency),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.sensor_category_frequency),
                        context.getString(R.string.unit_odr_hz),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_frequency_data"
                    )
                )
                // The frequency and speed pages are keyed by sensor_category resources, with
                // unit_odr_hz and unit_odr_speed and the data strings inspection_frequency_data
                // and inspection_speed_data. These differ from the inspection_frequency key and
                // inspection_base_frequency_data of the first vibration group, so both frequency
                // pages can share one map unless the two resources resolve to the same text.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.sensor_category_speed),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.sensor_category_speed),
                        context.getString(R.string.unit_odr_speed),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_speed_data"
                    )
                )
                // The same waveform entry that ends the first vibration group, again placed last.
                // If the map keeps insertion order, it is the tab that the flag loop hides.
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_icon_waveform),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_acceleration_effective_value),
                        context.getString(R.string.unit_acceleration),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ),
                        "inspection_larger_acceleration_peek_data"
                    )
                )
            }
            // Sets the flag and always adds a single-series temperature page first. The remaining
            // seven entries depend on the device id check, so there are eight puts either way.
            SVT520Z, SVT520ZS, SVT220S -> {
                flag.element = true
                // 点检项
                fragment.fragments.putIfAbsent(
                    context.getString(R.string.inspection_temperature),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_temperature),
                        context.getString(R.string.unit_temperature),
                        "inspection_temperature_data"
                    )
                )
                // 此设备编号使用单曲线图表
                if (Settings.Peripheral.id.toInt() == 80751) {
                    // This half runs only when Settings.Peripheral.id converts to exactly 80751.
                    // It registers the same seven keys, titles, units and data strings as the else
                    // half, but with LineChartFragment and no axis label list, so only the chart
                    // type differs. The id is read from global settings each time invoke runs, not
                    // from the constructor's model. Because the keys match, if invoke runs again
                    // on a map filled by one half after the id changes, the chart types from that
                    // first half are kept.
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_vibration_intensity),
                        LineChartFragment.newInstance(
                            context.getString(R.string.inspection_vibration_intensity),
                            context.getString(R.string.unit_velocity),
                            "inspection_vibration_intensity_data"
                        )
                    )
                    // Keyed by the acceleration peak resource but titled with the effective value
                    // resource, the same as in the three-axis half.
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_acceleration_peek),
                        LineChartFragment.newInstance(
                            context.getString(R.string.inspection_acceleration_effective_value),
                            context.getString(R.string.unit_acceleration),
                            "inspection_acceleration_peek_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_enveloping_pk2pk),
                        LineChartFragment.newInstance(
                            context.getString(R.string.inspection_enveloping_pk2pk),
                            context.getString(R.string.unit_enveloping_pk2pk),
                            "inspection_enveloping_pk2pk_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_displacement_peek),
                        LineChartFragment.newInstance(
                            context.getString(R.string.inspection_displacement_peek),
                            context.getString(R.string.unit_displacement),
                            "inspection_displacement_peek_data"
                        )
                    )
                    // 频率、转速
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.sensor_category_frequency),
                        LineChartFragment.newInstance(
                            context.getString(R.string.sensor_category_frequency),
                            context.getString(R.string.unit_odr_hz),
                            "inspection_frequency_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.sensor_category_speed),
                        LineChartFragment.newInstance(
                            context.getString(R.string.sensor_category_speed),
                            context.getString(R.string.unit_odr_speed),
                            "inspection_speed_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_icon_waveform),
                        LineChartFragment.newInstance(
                            context.getString(R.string.inspection_acceleration_effective_value),
                            context.getString(R.string.unit_acceleration),
                            "inspection_larger_acceleration_peek_data"
                        )
                    )
                } else {
                    // The three-axis half, used for every other id value. Its keys and data
                    // strings match the single-series half exactly, so whichever half first fills
                    // a reused map decides the chart type kept for each key.
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_vibration_intensity),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.inspection_vibration_intensity),
                            context.getString(R.string.unit_velocity),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_vibration_intensity_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_acceleration_peek),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.inspection_acceleration_effective_value),
                            context.getString(R.string.unit_acceleration),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_acceleration_peek_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_enveloping_pk2pk),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.inspection_enveloping_pk2pk),
                            context.getString(R.string.unit_enveloping_pk2pk),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_enveloping_pk2pk_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_displacement_peek),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.inspection_displacement_peek),
                            context.getString(R.string.unit_displacement),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_displacement_peek_data"
                        )
                    )
                    // 频率、转速
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.sensor_category_frequency),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.sensor_category_frequency),
                            context.getString(R.string.unit_odr_hz),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_frequency_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.sensor_category_speed),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.sensor_category_speed),
                            context.getString(R.string.unit_odr_speed),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_speed_data"
                        )
                    )
                    fragment.fragments.putIfAbsent(
                        context.getString(R.string.inspection_icon_waveform),
                        CombineLineChartFragment.newInstance(
                            context.getString(R.string.inspection_acceleration_effective_value),
                            context.getString(R.string.unit_acceleration),
                            listOf(
                                context.getString(R.string.x),
                                context.getString(R.string.y),
                                context.getString(R.string.z)
                            ),
                            "inspection_larger_acceleration_peek_data"
                        )
                    )
                }
            }
            else -> {
                // 暂时不支持此型号的点检UI
                showAlertPopup(
                    fragment.mActivity,
                    "暂时不支持${model}的点检功能",
                    callback = InitViewPagerAlertCallback(fragment)
                )
            }
        }

        // This runs after every branch, including the unsupported-model popup. For such a model
        // the pager shows whatever the map already held, which may be nothing. Each invoke sets a
        // new InspectionStateAdapter in place of the previous one. The adapter gets a snapshot:
        // values.toList() copies the map's values, so later putIfAbsent calls do not reach it
        // until invoke runs again. The title list assigned just after is taken from the keys of
        // the same unchanged map, so in standard map implementations title i matches page i.
        fragment.mViewPager!!.adapter = InspectionStateAdapter(
            fragment,
            fragment.fragments.values.toList()
        )

        // 刷新适配器
        fragment.mViewPager!!.adapter!!.notifyDataSetChanged()

        // 得到需要切换的界面列表
        fragment.mTabLayoutTitles = fragment.fragments.keys.toList()

        // The threshold uses the map size, which equals the number of pages given to the adapter.
        // For example, SPT200 on an empty map gives 2 keys and fixed tabs, while SQ510 gives 5 and
        // scrollable tabs. Exactly 4 would still be fixed, because the test is strictly greater
        // than 4. Entries are never removed, so a map carried over from a previous model can push
        // a small group into scrollable mode.
        if (fragment.fragments.keys.size > 4) {
            fragment.mTabLayout!!.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            fragment.mTabLayout!!.tabMode = TabLayout.MODE_FIXED
        }

        // 预加载全部页面
        fragment.mViewPager!!.apply {
            // ViewPager2 throws IllegalArgumentException for an offscreen limit below 1, other
            // than its default sentinel. The empty case happens when an unsupported model meets an
            // empty map; it skips the assignment, so the previous limit stays in place.
            if (fragment.mTabLayoutTitles.isNotEmpty()) {
                // Setting the limit to the page count keeps every page within range of the current
                // one, so all chart fragments are created and kept alive rather than rebuilt while
                // swiping. For the 26-page vibration group, that means 26 chart fragments held at
                // once.
                offscreenPageLimit = fragment.mTabLayoutTitles.size
            }
        }

        // The host fragment is passed as the mediator's tab configuration strategy, so
        // BlankInspectionFragment must implement that interface and decides what each tab shows.
        // The title list is already assigned by this point. A new mediator is built on every
        // invoke.
        val tabLayoutMediator = TabLayoutMediator(
            fragment.mTabLayout!!,
            fragment.mViewPager!!,
            fragment
        )
        // attach requires the ViewPager2 to have an adapter already and throws
        // IllegalStateException otherwise, which is why the adapter is assigned first. It creates
        // one tab per adapter item and calls the configuration strategy for each one straight
        // away, so tabCount is already up to date when the loop reads it.
        tabLayoutMediator.attach()

        // Groups that never set the flag stop here, with every tab left as the mediator created
        // it.
        if (!flag.element) {
            return
        }

        // 显示所有标签，隐藏最后一个
        val max = fragment.mTabLayout!!.tabCount
        // Walks tabs 0 to max - 1, and when max is 0 the body never runs. Example: SVT210S on an
        // empty map gives eight tabs, indices 0 to 7. Tabs 0 to 6 are made visible, and tab 7 is
        // made visible and then hidden by the check in the same pass.
        for (i in 0 until max) {
            // getTabAt returns null for an index outside 0 until tabCount. The safe calls turn a
            // null tab into a no-op instead of a crash.
            val tab: TabLayout.Tab? = fragment.mTabLayout!!.getTabAt(i)
            tab?.view?.visibility = View.VISIBLE
            if (i == (max - 1)) {
                // Only the tab's view is set to GONE. The tab stays in the TabLayout and its page
                // stays in the adapter at the same position, and whether that page can still be
                // reached by swiping depends on the ViewPager2's own settings. Which page this is
                // follows the map's iteration order.
                fragment.mTabLayout!!.getTabAt(i)?.view?.visibility = View.GONE
            }
        }
    }
}
