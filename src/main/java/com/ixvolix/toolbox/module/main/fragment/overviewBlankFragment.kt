/*
 * Builds an overview screen that shows live readings for one peripheral. When the view is created,
 * nine model sections are hidden, and the section or sections matching the configured model are
 * made visible. Observers are then registered on event-bus channels, and each incoming value is
 * written into its text view. The model is read once per view creation, so a later change to the
 * configured model takes effect only when the view is rebuilt. Event handlers write to every
 * matching text view whether or not its section is visible, so hidden sections keep receiving
 * values too.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.card.MaterialCardView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.ext.plus
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel

import org.jetbrains.anko.runOnUiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes no constructor arguments. Everything it shows comes from Settings and the event bus, read
 * inside onCreateView.
 */
class overviewBlankFragment : Fragment() {
    //declare var
    var ctx: Context? = null
    /**
     * Resolved lazily by the Koin delegate, so no instance is obtained until the property is first
     * read.
     */
    private val mViewModel: PeripheralViewModel by viewModel()

    //declare controls
    private var svtLayout: LinearLayout? = null
    private var sasLayout: LinearLayout? = null
    private var saLayout: LinearLayout? = null
    private var sptLayout: LinearLayout? = null
    private var dc1Layout: LinearLayout? = null
    private var dc2Layout: LinearLayout? = null
    private var svt2Layout: LinearLayout? = null
    private var stLayout: LinearLayout? = null
    private var sqLayout: LinearLayout? = null
    /**
     * Bound to the view with id sas220_tmp. initLayout leaves it alone, so it keeps its
     * layout-file visibility for every model except SAS220, which hides it.
     */
    private var ssa220Layout: MaterialCardView? = null

    /**
     * Adds nothing beyond the superclass. All setup happens per view in onCreateView, so it is
     * repeated each time the view is recreated, for example after returning from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = activity
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val rootView = inflater.inflate(R.layout.fragment_overview_blank, container, false)
        //find layout
        svtLayout = rootView.findViewById(R.id.svt_layout)
        sasLayout = rootView.findViewById(R.id.sas_layout)
        saLayout = rootView.findViewById(R.id.sa_layout)
        sptLayout = rootView.findViewById(R.id.spt_layout)
        dc1Layout = rootView.findViewById(R.id.dc1_layout)
        dc2Layout = rootView.findViewById(R.id.dc2_layout)
        svt2Layout = rootView.findViewById(R.id.svt2_layout)
        stLayout = rootView.findViewById(R.id.st_layout)
        sqLayout = rootView.findViewById(R.id.sq_layout)
        // Every later use of these fields goes through ?., so an id missing from the layout makes
        // findViewById return null and the matching visibility change is skipped rather than
        // throwing.
        ssa220Layout = rootView.findViewById(R.id.sas220_tmp)
        // Order matters here. initLayout hides the nine sections first, and then initView turns on
        // one of them (two for SAS220, none for unlisted models). initEvent registers observers
        // last, after the views they write into are bound.
        initLayout()
        // The stored setting goes through PeripheralModel.getModel to become an enum value. For
        // example, a setting that maps to SVT520Z selects svt2Layout, not svtLayout.
        initView(PeripheralModel.getModel(Settings.Peripheral.model))
        initEvent()
        return rootView
    }

    /**
     * Sets the nine section containers to GONE, so that whatever visibility the layout file gives
     * them, only the sections chosen by initView end up shown. ssa220Layout is not part of this
     * reset.
     */
    private fun initLayout() {
        svtLayout?.visibility = View.GONE
        sasLayout?.visibility = View.GONE
        saLayout?.visibility = View.GONE
        sptLayout?.visibility = View.GONE
        dc1Layout?.visibility = View.GONE
        dc2Layout?.visibility = View.GONE
        svt2Layout?.visibility = View.GONE
        stLayout?.visibility = View.GONE
        sqLayout?.visibility = View.GONE
    }

    // Shows the overview section that belongs to the connected peripheral model
    private fun initView(model: PeripheralModel) {
        // The visibility change runs inside the runOnUiThread block on ctx. When ctx is null, the
        // whole block is skipped and all nine sections stay hidden.
        ctx?.runOnUiThread {
            // Each model name maps to a section, and names in the same group share one layout. A
            // model not listed falls to the empty else branch, so the screen shows none of the
            // nine sections.
            when (model) {
                // The SVT models in this group go to svtLayout. The S and Z variants listed
                // further down go to svt2Layout, and the two sections receive partly different
                // readings in initEvent.
                PeripheralModel.SVT100,
                PeripheralModel.SVT110,
                PeripheralModel.SVT210,
                PeripheralModel.SVT210K,
                PeripheralModel.SVT210KL,
                PeripheralModel.SVT212,
                PeripheralModel.SVT510,
                PeripheralModel.SVT220,
                PeripheralModel.SVT520 -> svtLayout?.visibility = View.VISIBLE
                // DS180 and DS140 share the SAS section with the SAS models.
                PeripheralModel.DS180,
                PeripheralModel.DS140,
                PeripheralModel.SAS100,
                PeripheralModel.SAS120,
                PeripheralModel.SAS102 -> sasLayout?.visibility = View.VISIBLE
                PeripheralModel.SA200,
                PeripheralModel.SA210,
                PeripheralModel.SA220 -> saLayout?.visibility = View.VISIBLE
                PeripheralModel.DC110H,
                PeripheralModel.DC110BX,
                PeripheralModel.DC110 -> dc1Layout?.visibility = View.VISIBLE
                // HRWUT and DC140 share the second DC section with the DC210 models. That section
                // also has an environment-temperature field, which only DcEnvTempData fills.
                PeripheralModel.DC140,
                PeripheralModel.HRWUT,
                PeripheralModel.DC210BX,
                PeripheralModel.DC210 -> dc2Layout?.visibility = View.VISIBLE
                PeripheralModel.SQ110,
                PeripheralModel.SQ510,
                PeripheralModel.SQ100 -> sqLayout?.visibility = View.VISIBLE
                PeripheralModel.SPT200,
                PeripheralModel.SPT100 -> sptLayout?.visibility = View.VISIBLE
                PeripheralModel.ST100,
                PeripheralModel.ST101,
                PeripheralModel.ST103,
                PeripheralModel.ST103S,
                PeripheralModel.ST105 -> stLayout?.visibility = View.VISIBLE
                PeripheralModel.SVT220S,
                PeripheralModel.SVT520Z,
                PeripheralModel.SVT520ZS,
                PeripheralModel.SVT210S -> svt2Layout?.visibility = View.VISIBLE
                // SAS220 is the only model that shows two sections at once, saLayout and
                // sasLayout. It is also the only model that hides the sas220_tmp card.
                PeripheralModel.SAS220 -> {
                    saLayout?.visibility = View.VISIBLE
                    sasLayout?.visibility = View.VISIBLE
                    ssa220Layout?.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Registers one observer per event-bus key. Keys are matched by the exact string, including
     * case, so a sender posting to a differently spelled key updates nothing here. Float channels
     * are passed through format, with a unit string appended for some. String channels are shown
     * exactly as sent, so any formatting or units come from the sender.
     */
    private fun initEvent() {
        // Observers are tied to the view lifecycle, so each view's set ends with it. The view?.
        // lookups make an update a no-op whenever the fragment has no view.
        LiveEventBus.get("SaLoose", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sa_loosening)?.text =
                value.format(3) + getString(R.string.unit_angle)
        }
        LiveEventBus.get("SaMotionData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sa_motion)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SaAttitudeData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sa_attitude)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SaMeasurementIndexData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sa_measurement)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SaTemperatureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sa_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        // SAS channels. Length and defect location both use unit_length, tof uses unit_nanosecond,
        // preload uses unit_preload, and temperature uses unit_temperature. Stress, signal
        // strength, signal quality and defect level are shown as bare numbers.
        LiveEventBus.get("SasLengthData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_length)?.text =
                value.format(3) + getString(R.string.unit_length)
        }
        LiveEventBus.get("SasTemperatureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        LiveEventBus.get("SasTofData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_tof)?.text =
                value.format(3) + getString(R.string.unit_nanosecond)
        }
        LiveEventBus.get("SasPreloadData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_preload)?.text =
                value.format(3) + getString(R.string.unit_preload)
        }
        LiveEventBus.get("SasPressureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_stress)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SasSignalStrengthData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_signal)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SasSignalQualityData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_quality)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SasDefectLocationData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_defect)?.text =
                value.format(3) + getString(R.string.unit_length)
        }
        LiveEventBus.get("SasDefectLevelData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sas_level)?.text = value.format(3).toString()
        }
        // Each DC channel except DcEnvTempData writes the same text into both the dc1 and dc2
        // views. Whichever DC section is visible shows the value, and the hidden one is updated as
        // well. The thickness view ids are spelled dc1_thickenss and dc2_thickenss.
        LiveEventBus.get("DcThicknessData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_thickenss)?.text =
                value.format(3) + getString(R.string.unit_thickness)
            view?.findViewById<TextView>(R.id.dc2_thickenss)?.text =
                value.format(3) + getString(R.string.unit_thickness)
        }
        LiveEventBus.get("DcTemperatureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
            view?.findViewById<TextView>(R.id.dc2_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        LiveEventBus.get("DcTofData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_tof)?.text =
                value.format(3) + getString(R.string.unit_nanosecond)
            view?.findViewById<TextView>(R.id.dc2_tof)?.text =
                value.format(3) + getString(R.string.unit_nanosecond)
        }
        // Only the dc2 section has this field, so the dc1 section never shows an environment
        // temperature.
        LiveEventBus.get("DcEnvTempData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc2_env_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        LiveEventBus.get("DcShortCorrosionData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_short_corrosion_rate)?.text =
                value.format(3) + getString(R.string.unit_corrosion_rate)
            view?.findViewById<TextView>(R.id.dc2_short_corrosion_rate)?.text =
                value.format(3) + getString(R.string.unit_corrosion_rate)
        }
        LiveEventBus.get("DcLongCorrosionData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_long_corrosion_rate)?.text =
                value.format(3) + getString(R.string.unit_corrosion_rate)
            view?.findViewById<TextView>(R.id.dc2_long_corrosion_rate)?.text =
                value.format(3) + getString(R.string.unit_corrosion_rate)
        }
        LiveEventBus.get("DcSignalQualityData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_quality)?.text = value.format(3).toString()
            view?.findViewById<TextView>(R.id.dc2_quality)?.text = value.format(3).toString()
        }
        LiveEventBus.get("DcSignalStrengthData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.dc1_signal)?.text = value.format(3).toString()
            view?.findViewById<TextView>(R.id.dc2_signal)?.text = value.format(3).toString()
        }
        LiveEventBus.get("SptPressureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.spt_pressure)?.text =
                value.format(3) + getString(R.string.unit_pressure)
        }
        // The key is SpttemperatureData with a lowercase t, and senders must match that spelling
        // exactly for this view to update.
        LiveEventBus.get("SpttemperatureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.spt_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        // The SQ channels pass 4 to format, where the other Float channels pass 3. Waggle carries
        // the unit_g string, and the rest carry the angle or temperature unit.
        LiveEventBus.get("SqInclinationData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sq_inclination)?.text =
                value.format(4) + getString(R.string.unit_angle)
        }
        LiveEventBus.get("SqRollData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sq_roll)?.text =
                value.format(4) + getString(R.string.unit_angle)
        }
        LiveEventBus.get("SqPitchData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sq_pitch)?.text =
                value.format(4) + getString(R.string.unit_angle)
        }
        LiveEventBus.get("SqWaggleData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sq_waggle)?.text =
                value.format(4) + getString(R.string.unit_g)
        }
        LiveEventBus.get("SqTempData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.sq_temp)?.text =
                value.format(4) + getString(R.string.unit_temperature)
        }
        // The key is SttempData, spelled with a lowercase t, and it feeds only the ST section.
        LiveEventBus.get("SttempData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.st_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
        }
        // The svt view gets the temperature unit appended, while the svt2 view shows the bare
        // formatted number. The two sections therefore display the same value differently.
        LiveEventBus.get("SvttemperatureData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_temperature)?.text =
                value.format(3) + getString(R.string.unit_temperature)
            view?.findViewById<TextView>(R.id.svt2_temperature)?.text = value.format(3).toString()
        }
        // The SVT text channels arrive as preformatted strings. velocityStr, accelerationPeekStr,
        // displacementPeekStr and envelopingStr fill both the svt and svt2 views, while the others
        // fill only svt views.
        LiveEventBus.get("baseFrequencyStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_frequency)?.text = value
        }
        LiveEventBus.get("velocityStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_rms)?.text = value
            view?.findViewById<TextView>(R.id.svt2_rms)?.text = value
        }
        LiveEventBus.get("accelerationRmsStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_acceleration)?.text = value
        }
        LiveEventBus.get("accelerationPeekStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_peak)?.text = value
            view?.findViewById<TextView>(R.id.svt2_peak)?.text = value
        }
        LiveEventBus.get("displacementPeekStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_p2p)?.text = value
            view?.findViewById<TextView>(R.id.svt2_p2p)?.text = value
        }
        LiveEventBus.get("envelopingStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_envelop)?.text = value
            view?.findViewById<TextView>(R.id.svt2_env)?.text = value
        }
        LiveEventBus.get("crestStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_crest)?.text = value
        }
        LiveEventBus.get("pulseStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_pulse)?.text = value
        }
        LiveEventBus.get("marginStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_margin)?.text = value
        }
        LiveEventBus.get("kurtosisStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_kurtosis)?.text = value
        }
        LiveEventBus.get("kurtosisNormStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_index)?.text = value
        }
        LiveEventBus.get("skewnessStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_skewness)?.text = value
        }
        LiveEventBus.get("skewnessNormStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_skewness_index)?.text = value
        }
        // fftFrequency0Str feeds the half-harmonic view, and fftFrequency1Str through
        // fftFrequency3Str feed the first to third harmonic views.
        LiveEventBus.get("fftFrequency0Str", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_harmonic_half)?.text = value.toString()
        }
        LiveEventBus.get("fftFrequency1Str", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_harmonic_1)?.text = value
        }
        LiveEventBus.get("fftFrequency2Str", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_harmonic_2)?.text = value
        }
        LiveEventBus.get("fftFrequency3Str", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_harmonic_3)?.text = value
        }
        LiveEventBus.get("spectrumVarianceStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_spectrum)?.text = value
        }
        LiveEventBus.get("spectrumMeanStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_spectrum_avarge)?.text = value
        }
        LiveEventBus.get("spectrumRmsStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.spectrum_rms)?.text = value
        }
        // Inclination, pitch and roll are Float channels for the svt section only, shown without a
        // unit.
        LiveEventBus.get("inclinationData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_inclination)?.text = value.format(3).toString()
        }
        LiveEventBus.get("pitchData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_pitch)?.text = value.format(3).toString()
        }
        LiveEventBus.get("rollData", Float::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_roll)?.text = value.format(3).toString()
        }
        LiveEventBus.get("accVarStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt_variance)?.text = value
        }
        // frequencyStr and speedStr fill only the svt2 section. The svt section gets its frequency
        // from baseFrequencyStr instead.
        LiveEventBus.get("frequencyStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt2_frequency)?.text = value
        }
        LiveEventBus.get("speedStr", String::class.java).observe(viewLifecycleOwner) { value ->
            view?.findViewById<TextView>(R.id.svt2_speed)?.text = value
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write overviewBlankFragment.newInstance() without the
         * Companion qualifier. It returns a fresh fragment with no argument bundle, since all
         * inputs come from Settings and the bus.
         */
        @JvmStatic
        fun newInstance(): overviewBlankFragment {
            val list = overviewBlankFragment()
            return list
        }
    }
}
