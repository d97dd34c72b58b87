/*
 * Fills a shared title-to-fragment map with one chart page for each measured quantity of the given
 * peripheral model, then binds that map to the host inspection fragment's ViewPager2 and
 * TabLayout. The class is itself a function of Context, so the host runs it as setup(context) once
 * its view exists. The context only resolves string resources for titles, units and axis labels,
 * while every view lookup goes through the host fragment. Pages and tab titles are both read from
 * the same map, so their positions line up, and the map's own iteration order decides the tab
 * order. Models without a branch get an alert instead of new pages, yet the pager and tabs are
 * still set up from whatever the map holds.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.chart.fragment.CombineLineChartFragment
import com.ixvolix.toolbox.module.chart.fragment.LineChartFragment
import com.ixvolix.toolbox.module.main.adapter.InspectionStateAdapter
import com.ixvolix.toolbox.module.main.model.PeripheralModel

/**
 * Inspection 数据页 ViewPager + TabLayout 初始化。
 * 按 PeripheralModel 创建对应子 Fragment。
 */
internal class InspectionViewPagerSetup(
    private val model: PeripheralModel,
    private val fragments: MutableMap<String, Fragment>,
    private val fragment: InspectionFragment
) : (Context) -> Unit {

    /**
     * Adds the pages first, then configures the views in a fixed order: the host's buttons, the
     * pager adapter, the tab titles, the tab mode, the offscreen limit and finally the tab
     * mediator. Every step after the branch reads the host's view with !!, so calling this before
     * the host fragment has a view, or after that view is destroyed, throws a
     * NullPointerException.
     */
    override fun invoke(context: Context) {
        // Each branch lists the models that show the same set of charts. A model named in no
        // branch falls to the else case, which adds nothing to the map.
        when (model) {
            // The seven vibration models share 25 pages. Four are single-series LineChartFragment
            // pages (temperature, inclination, pitch and roll). The other 21 are
            // CombineLineChartFragment pages, each given the X, Y and Z labels as its series list.
            PeripheralModel.SVT100, PeripheralModel.SVT110, PeripheralModel.SVT210, PeripheralModel.SVT212, PeripheralModel.SVT510, PeripheralModel.SVT220, PeripheralModel.SVT520 -> {
                // The key is the localized title, the same text passed as the chart's first
                // argument. If two title resources resolved to equal text, they would share one
                // key and putIfAbsent would keep only the first page. The temperature key is added
                // by every branch except SQ100, so a map kept across calls holds a single
                // temperature page, not one per model.
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
                // CombineLineChartFragment.newInstance receives, in the order passed here, the
                // title, a unit string, a list of series labels and a string key. Here the unit is
                // the frequency unit and the labels are the three axis names.
                fragments.putIfAbsent(context.getString(R.string.inspection_frequency), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_frequency),
                    context.getString(R.string.unit_frequency),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_base_frequency_data"
                ))
                // Same shape as the frequency page. Only the title, the unit resource (velocity)
                // and the key differ.
                fragments.putIfAbsent(
                    context.getString(R.string.inspection_vibration_intensity),
                    CombineLineChartFragment.newInstance(
                        context.getString(R.string.inspection_vibration_intensity),
                        context.getString(R.string.unit_velocity),
                        listOf(
                            context.getString(R.string.x),
                            context.getString(R.string.y),
                            context.getString(R.string.z)
                        ), "inspection_vibration_intensity_data"
                    )
                )
                // This page and the acceleration peek page after it both use unit_acceleration.
                // Each has its own title and key, so they stay separate tabs.
                fragments.putIfAbsent(context.getString(R.string.inspection_acceleration), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_acceleration),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_acceleration_rms_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_acceleration_peek), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_acceleration_peek),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_acceleration_peek_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_displacement_peek), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_displacement_peek),
                    context.getString(R.string.unit_displacement),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_displacement_peek_data"
                ))
                // unit_enveloping_pk2pk is used by this page alone; no other page here shares it.
                fragments.putIfAbsent(context.getString(R.string.inspection_enveloping_pk2pk), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_enveloping_pk2pk),
                    context.getString(R.string.unit_enveloping_pk2pk),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_enveloping_pk2pk_data"
                ))
                // From crest factor through skewness norm, each page passes an empty unit string.
                // Only the title and the key tell these pages apart.
                fragments.putIfAbsent(context.getString(R.string.inspection_crest_factor), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_crest_factor),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_crest_factor_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_pules_factor), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_pules_factor),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_pules_factor_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_margin_factor), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_margin_factor),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_margin_factor_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_kurtosis), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_kurtosis),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_kurtosis_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_kurtosis_norm), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_kurtosis_norm),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_kurtosis_norm_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_skewness), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_skewness),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_skewness_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_skewness_norm), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_skewness_norm),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_skewness_norm_data"
                ))
                // The four FFT pages are added in the order 1, 2, 3, 0. If the map keeps insertion
                // order, the tab for 0 comes after the tab for 3.
                fragments.putIfAbsent(context.getString(R.string.inspection_fft_frequency1), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_fft_frequency1),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_fft_frequency1_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_fft_frequency2), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_fft_frequency2),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_fft_frequency2_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_fft_frequency3), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_fft_frequency3),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_fft_frequency3_data"
                ))
                // Like the other FFT pages, this one uses the acceleration unit, not the frequency
                // unit.
                fragments.putIfAbsent(context.getString(R.string.inspection_fft_frequency0), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_fft_frequency0),
                    context.getString(R.string.unit_acceleration),
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_fft_frequency0_data"
                ))
                // The acc var page and the three spectrum pages that follow also pass an empty
                // unit string.
                fragments.putIfAbsent(context.getString(R.string.inspection_acc_var), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_acc_var),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_acc_var_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_spectrum_variance), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_spectrum_variance),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_spectrum_variance_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_spectrum_mean), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_spectrum_mean),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_spectrum_mean_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_spectrum_rms), CombineLineChartFragment.newInstance(
                    context.getString(R.string.inspection_spectrum_rms),
                    "",
                    listOf(
                        context.getString(R.string.x),
                        context.getString(R.string.y),
                        context.getString(R.string.z)
                    ), "inspection_spectrum_rms_data"
                ))
                // The last three pages of this branch are single-series charts with the angle
                // unit. They use the same titles and keys as the SQ100 branch, so switching
                // between these models with a shared map reuses those entries.
                fragments.putIfAbsent(context.getString(R.string.inspection_inclination), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_inclination),
                    context.getString(R.string.unit_angle), "inspection_inclination_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_pitch), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_pitch),
                    context.getString(R.string.unit_angle), "inspection_pitch_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_roll), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_roll),
                    context.getString(R.string.unit_angle), "inspection_roll_data"
                ))
            }

            // The two SAS models get nine single-series pages. All of them use LineChartFragment,
            // so none of them takes a series-label list.
            PeripheralModel.SAS100, PeripheralModel.SAS120 -> {
                // LineChartFragment.newInstance receives, in the order passed here, the title, a
                // unit string and a string key.
                fragments.putIfAbsent(context.getString(R.string.inspection_preload), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_preload),
                    context.getString(R.string.unit_preload), "inspection_preload_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_intensity_pressure), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_intensity_pressure),
                    context.getString(R.string.unit_intensity_pressure),
                    "inspection_intensity_pressure_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_length), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_length),
                    context.getString(R.string.unit_length), "inspection_length_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
                // The tof page, with the nanosecond unit, is also added by the DC branch under the
                // same title and key.
                fragments.putIfAbsent(context.getString(R.string.inspection_tof), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_tof),
                    context.getString(R.string.unit_nanosecond), "inspection_tof_data"
                ))
                // The unit here is the literal text mm, not a string resource, so it reads the
                // same in every locale, unlike the other units.
                fragments.putIfAbsent(context.getString(R.string.inspection_defect_location), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_defect_location),
                    "mm", "inspection_defect_location_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_defect_level), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_defect_level),
                    "", "inspection_defect_level_data"
                ))
                // The index page and the sample number page below use the same titles and keys as
                // the DC branch.
                fragments.putIfAbsent(context.getString(R.string.inspection_index), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_index),
                    "", "inspection_index_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_sample_num), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_sample_num),
                    "", "inspection_sample_num_data"
                ))
            }

            // The SA200 and SA210 models get five single-series pages. Five is above the tab
            // threshold, so a map holding only these pages gets a scrollable tab strip.
            PeripheralModel.SA200, PeripheralModel.SA210 -> {
                fragments.putIfAbsent(context.getString(R.string.inspection_loosening_angle), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_loosening_angle),
                    context.getString(R.string.unit_angle), "inspection_loosening_angle_data"
                ))
                // For the pmz and paz pages, the data keys are inspection_motion_data and
                // inspection_attitude_data. These keys do not follow the title resource names, so
                // a change to one does not follow from the other.
                fragments.putIfAbsent(context.getString(R.string.inspection_pmz), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_pmz),
                    "", "inspection_motion_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_paz), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_paz),
                    "", "inspection_attitude_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_measurement_index), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_measurement_index),
                    "", "inspection_measurement_index_data"
                ))
            }

            // The four DC models get eight single-series pages, including two corrosion rate pages
            // that share unit_corrosion_rate.
            PeripheralModel.DC110BX, PeripheralModel.DC210BX, PeripheralModel.DC110, PeripheralModel.DC210 -> {
                fragments.putIfAbsent(context.getString(R.string.inspection_thickness), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_thickness),
                    context.getString(R.string.unit_thickness), "inspection_thickness_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
                // The environment temperature page has its own title and key, so it is a separate
                // tab from the shared temperature page added just above.
                fragments.putIfAbsent(context.getString(R.string.inspection_env_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_env_temperature),
                    context.getString(R.string.unit_temperature), "inspection_env_temperature_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_index), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_index),
                    "", "inspection_index_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_tof), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_tof),
                    context.getString(R.string.unit_nanosecond), "inspection_tof_data"
                ))
                // Short and long corrosion rate pages use the same unit but different titles and
                // keys, so each gets its own tab.
                fragments.putIfAbsent(
                    context.getString(R.string.inspection_short_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_short_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_short_corrosion_rate_data"
                    )
                )
                fragments.putIfAbsent(
                    context.getString(R.string.inspection_long_corrosion_rate),
                    LineChartFragment.newInstance(
                        context.getString(R.string.inspection_long_corrosion_rate),
                        context.getString(R.string.unit_corrosion_rate),
                        "inspection_long_corrosion_rate_data"
                    )
                )
                // The sample number page uses the same title and key as in the SAS branch.
                fragments.putIfAbsent(context.getString(R.string.inspection_sample_num), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_sample_num),
                    "", "inspection_sample_num_data"
                ))
            }

            // SPT100 adds two pages. A map holding only these gives two fixed tabs.
            PeripheralModel.SPT100 -> {
                fragments.putIfAbsent(context.getString(R.string.inspection_pressure), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_pressure),
                    context.getString(R.string.unit_pressure), "inspection_pressure_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
            }

            // SQ100 adds four pages. Four is not above the threshold checked below, so a map
            // holding only these gets fixed tabs.
            PeripheralModel.SQ100 -> {
                fragments.putIfAbsent(context.getString(R.string.inspection_inclination), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_inclination),
                    context.getString(R.string.unit_angle), "inspection_inclination_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_pitch), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_pitch),
                    context.getString(R.string.unit_angle), "inspection_pitch_data"
                ))
                fragments.putIfAbsent(context.getString(R.string.inspection_roll), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_roll),
                    context.getString(R.string.unit_angle), "inspection_roll_data"
                ))
                // The waggle page is the only one here that uses unit_g.
                fragments.putIfAbsent(context.getString(R.string.inspection_waggle), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_waggle),
                    context.getString(R.string.unit_g), "inspection_waggle_data"
                ))
            }

            // ST100 adds a single temperature page, which gives one tab and an offscreen limit of
            // 1.
            PeripheralModel.ST100 -> {
                fragments.putIfAbsent(context.getString(R.string.inspection_temperature), LineChartFragment.newInstance(
                    context.getString(R.string.inspection_temperature),
                    context.getString(R.string.unit_temperature), "inspection_temperature_data"
                ))
            }

            else -> {
                // Shows an alert naming the model; its Chinese text says inspection is not yet
                // supported for that model. The callback gets the host fragment. The method does
                // not return here, so the button setup, adapter and tabs below still run, on an
                // empty page list if the map started empty.
                showAlertPopup(
                    context = fragment.mActivity,
                    msg = """暂时不支持${model}的点检功能""",
                    callback = UnsupportedInspectionCallback(fragment)
                )
            }
        }
        // initButton runs for every model, including the unsupported case, and before the pager
        // gets its pages.
        fragment.initButton()
        // 初始化 ViewPager
        fragment.view!!.findViewById<ViewPager2>(R.id.mViewPager).adapter =
            InspectionStateAdapter(fragment, fragments.values.toList())
        // The adapter was built from a new list copied from the map's values, so pages added to
        // the map later do not show until this setup runs again. notifyDataSetChanged then marks
        // every item of the new adapter as changed.
        fragment.view!!.findViewById<ViewPager2>(R.id.mViewPager).adapter!!.notifyDataSetChanged()
        // Titles are copied from the same map right after the pages, so title i labels page i.
        // This list must be set before the mediator is attached below, because the host fragment
        // is passed there as the strategy that configures each tab.
        fragment.mTabLayoutTitles = fragments.keys.toList()
        // TabLayout根据图表数量动态设置样式
        if (fragments.keys.size > 4) {
            // More than four pages makes the tab strip scrollable. For example, SA200 with five
            // pages scrolls, while SQ100's four pages fill the width as fixed tabs. The check
            // counts the whole map, so entries left from earlier calls also count.
            fragment.view!!.findViewById<TabLayout>(R.id.mTabLayout)
                .setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            // Four or fewer pages, including none in the unsupported case, use fixed tabs that
            // share the strip's width.
            fragment.view!!.findViewById<TabLayout>(R.id.mTabLayout)
                .setTabMode(TabLayout.MODE_FIXED)
        }
        // The page limit equals the tab count, so every chart page stays alive as the user swipes
        // and no page is rebuilt. For example, 25 pages keep all 25 fragments in memory. ViewPager2
        // takes no limit below 1, which an unsupported model's empty page list would give.
        fragment.view!!.findViewById<ViewPager2>(R.id.mViewPager)
            .setOffscreenPageLimit(fragment.mTabLayoutTitles.size.coerceAtLeast(1))
        // Attaching links tab selection to pager swipes and builds one tab for each adapter item.
        // It comes last because attach needs the pager's adapter already set, and the tabs read
        // the title list filled above.
        TabLayoutMediator(
            fragment.view!!.findViewById<TabLayout>(R.id.mTabLayout),
            fragment.view!!.findViewById<ViewPager2>(R.id.mViewPager),
            fragment
        ).attach()
    }
}
