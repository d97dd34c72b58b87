/*
 * Binds a PeripheralInfo to an overview screen made of a root ScrollView and many MaterialCardView
 * groups. Each group is shown or hidden according to the peripheral's product id or its mode
 * string. The constructor resolves every view once through mapBindings and the sViewsWithIds
 * table, then calls invalidateAll so a first pass runs. setInfo stores the model, sets a dirty bit
 * and asks for a rebind. executeBindings then snapshots and clears the shared dirty words under
 * the object lock, derives nine visibility values and applies them to the cards; it writes nothing
 * but visibility.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Extends FragmentOverviewBlankBinding, which holds the named views passed up from the private
 * constructor, plus mInfo and sas220Tmp (used here but not declared here). This subclass adds the
 * unnamed card fields and all of the binding logic.
 */
public class FragmentOverviewBlankBindingImpl extends FragmentOverviewBlankBinding {

    /**
     * Set to null in the static block because no included layout needs its own binding object, so
     * mapBindings finds views only by tag and by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. mapBindings places views that are
     * found only by id into these slots, 70 to 148, which come after the tagged views in slots 0
     * to 69.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the private constructor reads. Moving an id
        // to another slot would cast the wrong view or shift what the base class receives.
        sViewsWithIds = new android.util.SparseIntArray();
        // The svt run starts at slot 70, the first free slot after the root ScrollView (0) and the
        // 69 cards (1 to 69).
        sViewsWithIds.put(R.id.svt_layout, 70);
        sViewsWithIds.put(R.id.svt_temperature, 71);
        sViewsWithIds.put(R.id.svt_frequency, 72);
        sViewsWithIds.put(R.id.svt_rms, 73);
        sViewsWithIds.put(R.id.svt_acceleration, 74);
        sViewsWithIds.put(R.id.svt_peak, 75);
        sViewsWithIds.put(R.id.svt_p2p, 76);
        sViewsWithIds.put(R.id.svt_envelop, 77);
        sViewsWithIds.put(R.id.svt_crest, 78);
        sViewsWithIds.put(R.id.svt_pulse, 79);
        sViewsWithIds.put(R.id.svt_margin, 80);
        sViewsWithIds.put(R.id.svt_kurtosis, 81);
        sViewsWithIds.put(R.id.svt_index, 82);
        sViewsWithIds.put(R.id.svt_skewness, 83);
        sViewsWithIds.put(R.id.svt_skewness_index, 84);
        sViewsWithIds.put(R.id.svt_harmonic_1, 85);
        sViewsWithIds.put(R.id.svt_harmonic_2, 86);
        sViewsWithIds.put(R.id.svt_harmonic_3, 87);
        sViewsWithIds.put(R.id.svt_harmonic_half, 88);
        sViewsWithIds.put(R.id.svt_variance, 89);
        sViewsWithIds.put(R.id.svt_spectrum, 90);
        sViewsWithIds.put(R.id.svt_spectrum_avarge, 91);
        // Sits in the svt run of slots even though its id has no svt prefix. Slot 92 reaches the
        // base class as a TextView, like its neighbours.
        sViewsWithIds.put(R.id.spectrum_rms, 92);
        sViewsWithIds.put(R.id.svt_inclination, 93);
        sViewsWithIds.put(R.id.svt_pitch, 94);
        sViewsWithIds.put(R.id.svt_roll, 95);
        // The sas block takes slots 96 to 105: one LinearLayout and nine TextViews, all cast in
        // the private constructor.
        sViewsWithIds.put(R.id.sas_layout, 96);
        sViewsWithIds.put(R.id.sas_preload, 97);
        sViewsWithIds.put(R.id.sas_stress, 98);
        sViewsWithIds.put(R.id.sas_length, 99);
        sViewsWithIds.put(R.id.sas_temperature, 100);
        sViewsWithIds.put(R.id.sas_tof, 101);
        sViewsWithIds.put(R.id.sas_defect, 102);
        sViewsWithIds.put(R.id.sas_level, 103);
        sViewsWithIds.put(R.id.sas_signal, 104);
        sViewsWithIds.put(R.id.sas_quality, 105);
        // The sa block takes slots 106 to 111; sa_layout is the only LinearLayout among them.
        sViewsWithIds.put(R.id.sa_layout, 106);
        sViewsWithIds.put(R.id.sa_loosening, 107);
        sViewsWithIds.put(R.id.sa_motion, 108);
        sViewsWithIds.put(R.id.sa_attitude, 109);
        sViewsWithIds.put(R.id.sa_temperature, 110);
        sViewsWithIds.put(R.id.sa_measurement, 111);
        // The dc1 block takes slots 112 to 119. The base class receives them in a different order
        // from this table, with dc1_layout first.
        sViewsWithIds.put(R.id.dc1_layout, 112);
        sViewsWithIds.put(R.id.dc1_thickenss, 113);
        sViewsWithIds.put(R.id.dc1_temperature, 114);
        sViewsWithIds.put(R.id.dc1_tof, 115);
        sViewsWithIds.put(R.id.dc1_short_corrosion_rate, 116);
        sViewsWithIds.put(R.id.dc1_long_corrosion_rate, 117);
        sViewsWithIds.put(R.id.dc1_signal, 118);
        sViewsWithIds.put(R.id.dc1_quality, 119);
        // The dc2 block takes slots 120 to 128; it has one more entry than dc1
        // (dc2_env_temperature at 123).
        sViewsWithIds.put(R.id.dc2_layout, 120);
        sViewsWithIds.put(R.id.dc2_thickenss, 121);
        sViewsWithIds.put(R.id.dc2_temperature, 122);
        sViewsWithIds.put(R.id.dc2_env_temperature, 123);
        sViewsWithIds.put(R.id.dc2_tof, 124);
        sViewsWithIds.put(R.id.dc2_short_corrosion_rate, 125);
        sViewsWithIds.put(R.id.dc2_long_corrosion_rate, 126);
        sViewsWithIds.put(R.id.dc2_signal, 127);
        sViewsWithIds.put(R.id.dc2_quality, 128);
        // The spt, sq and st blocks follow each other in slots 129 to 139, and each begins with
        // its layout.
        sViewsWithIds.put(R.id.spt_layout, 129);
        sViewsWithIds.put(R.id.spt_pressure, 130);
        sViewsWithIds.put(R.id.spt_temperature, 131);
        sViewsWithIds.put(R.id.sq_layout, 132);
        sViewsWithIds.put(R.id.sq_inclination, 133);
        sViewsWithIds.put(R.id.sq_pitch, 134);
        sViewsWithIds.put(R.id.sq_roll, 135);
        sViewsWithIds.put(R.id.sq_waggle, 136);
        sViewsWithIds.put(R.id.sq_temp, 137);
        sViewsWithIds.put(R.id.st_layout, 138);
        sViewsWithIds.put(R.id.st_temperature, 139);
        // The svt2 block takes slots 140 to 148. Slot 148 is the last one, so mapBindings is asked
        // for 149 slots.
        sViewsWithIds.put(R.id.svt2_layout, 140);
        sViewsWithIds.put(R.id.svt2_temperature, 141);
        sViewsWithIds.put(R.id.svt2_rms, 142);
        sViewsWithIds.put(R.id.svt2_peak, 143);
        // Envelope sits inside the svt2 run at slot 144 and is cast to LinearLayout. It is the
        // first view handed to the base constructor.
        sViewsWithIds.put(R.id.Envelope, 144);
        sViewsWithIds.put(R.id.svt2_env, 145);
        sViewsWithIds.put(R.id.svt2_p2p, 146);
        sViewsWithIds.put(R.id.svt2_frequency, 147);
        sViewsWithIds.put(R.id.svt2_speed, 148);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Cards 1 to 25 all take productChainVisibility, so they show or hide together according to
     * the listed product ids. The root ScrollView field above is never given a visibility.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView10;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView11;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView12;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView13;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView14;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView15;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView16;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView17;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView18;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView19;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView20;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView21;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView22;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView23;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView24;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView25;
    /**
     * Cards 26 to 34 make up the SAS group and share sasVisibility, which covers five mode
     * strings.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView26;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView27;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView28;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView29;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView3;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView30;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView31;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView32;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView33;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView34;
    /**
     * Cards 35, 36, 37 and 39 share saVisibility with sas220Tmp. There is no field for index 38
     * because that slot goes to the base class as a MaterialCardView.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView35;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView36;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView37;
    /**
     * Index 38 is skipped between mboundView37 and this card; it is cast once and passed to the
     * base constructor instead of being kept here.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView39;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView4;
    /**
     * Cards 40 to 46 share dc110Visibility, which is VISIBLE when either the DC110BX or the DC110
     * model string matches.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView40;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView41;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView42;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView43;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView44;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView45;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView46;
    /**
     * Cards 47 to 54 share dc210Visibility, which is driven by the DC210BX, DC210 and DC140 model
     * strings.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView47;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView48;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView49;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView5;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView50;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView51;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView52;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView53;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView54;
    /**
     * Cards 55 and 56 share sptVisibility, which is driven by the SPT100 and SPT200 model strings.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView55;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView56;
    /**
     * Cards 57 to 61 share sqVisibility, which depends on the SQ100 model string alone.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView57;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView58;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView59;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView6;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView60;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView61;
    /**
     * Card 62 is the only card driven by stVisibility (ST100, ST101 or ST103).
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView62;
    /**
     * Cards 63 to 69 follow product ids 80650, 80750 and 80751 through
     * product80650To80751Visibility. They are the only group besides cards 1 to 25 that is chosen
     * by id rather than by mode.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView63;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView64;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView65;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView66;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView67;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView68;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView69;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView7;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView8;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView9;

    /**
     * Builds the binding for a root that is already inflated. mapBindings walks the view tree and
     * fills a 149-slot array, placing tagged views by their tag index and id-only views through
     * sViewsWithIds, before the private constructor casts each slot.
     */
    public FragmentOverviewBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 149, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slots. Every cast below assumes the slot holds that view type, so if the
     * layout and the id table disagree, construction throws a ClassCastException.
     */
    private FragmentOverviewBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observable fields, which agrees with onFieldChange never
        // reporting a change. The named views are then handed to the base class in its own
        // parameter order, which follows neither slot order nor the order of the id table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[144]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[123]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[109]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[110]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (android.widget.TextView) bindings[102]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[92]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[133]
            , (android.widget.LinearLayout) bindings[132]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[136]
            , (android.widget.LinearLayout) bindings[138]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[147]
            , (android.widget.LinearLayout) bindings[140]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[143]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[148]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[81]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[89]
            );
        // Slot 0 is the root ScrollView. executeBindings never changes its visibility, only the
        // visibility of the cards.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding marker that mapBindings read to find this view, so the marker does
        // not stay on the view after binding; each card below does the same.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.google.android.material.card.MaterialCardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.card.MaterialCardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.card.MaterialCardView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.google.android.material.card.MaterialCardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.google.android.material.card.MaterialCardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.google.android.material.card.MaterialCardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.card.MaterialCardView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.card.MaterialCardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.google.android.material.card.MaterialCardView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.google.android.material.card.MaterialCardView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.google.android.material.card.MaterialCardView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.google.android.material.card.MaterialCardView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.google.android.material.card.MaterialCardView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.google.android.material.card.MaterialCardView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.google.android.material.card.MaterialCardView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.google.android.material.card.MaterialCardView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.google.android.material.card.MaterialCardView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.google.android.material.card.MaterialCardView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.google.android.material.card.MaterialCardView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.google.android.material.card.MaterialCardView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (com.google.android.material.card.MaterialCardView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.google.android.material.card.MaterialCardView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (com.google.android.material.card.MaterialCardView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.google.android.material.card.MaterialCardView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (com.google.android.material.card.MaterialCardView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (com.google.android.material.card.MaterialCardView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (com.google.android.material.card.MaterialCardView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (com.google.android.material.card.MaterialCardView) bindings[37];
        this.mboundView37.setTag(null);
        // Goes straight from slot 37 to slot 39, because slot 38 was cast and passed to the base
        // class in the super call.
        this.mboundView39 = (com.google.android.material.card.MaterialCardView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (com.google.android.material.card.MaterialCardView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (com.google.android.material.card.MaterialCardView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (com.google.android.material.card.MaterialCardView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (com.google.android.material.card.MaterialCardView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (com.google.android.material.card.MaterialCardView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (com.google.android.material.card.MaterialCardView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (com.google.android.material.card.MaterialCardView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (com.google.android.material.card.MaterialCardView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (com.google.android.material.card.MaterialCardView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (com.google.android.material.card.MaterialCardView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (com.google.android.material.card.MaterialCardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (com.google.android.material.card.MaterialCardView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (com.google.android.material.card.MaterialCardView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (com.google.android.material.card.MaterialCardView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (com.google.android.material.card.MaterialCardView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (com.google.android.material.card.MaterialCardView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (com.google.android.material.card.MaterialCardView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (com.google.android.material.card.MaterialCardView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (com.google.android.material.card.MaterialCardView) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (com.google.android.material.card.MaterialCardView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (com.google.android.material.card.MaterialCardView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (com.google.android.material.card.MaterialCardView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (com.google.android.material.card.MaterialCardView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (com.google.android.material.card.MaterialCardView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (com.google.android.material.card.MaterialCardView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (com.google.android.material.card.MaterialCardView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (com.google.android.material.card.MaterialCardView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (com.google.android.material.card.MaterialCardView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (com.google.android.material.card.MaterialCardView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (com.google.android.material.card.MaterialCardView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (com.google.android.material.card.MaterialCardView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (com.google.android.material.card.MaterialCardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.card.MaterialCardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.card.MaterialCardView) bindings[9];
        this.mboundView9.setTag(null);
        // sas220Tmp is a base-class field filled by the super call, and its tag is cleared in the
        // same way as the cards kept here.
        this.sas220Tmp.setTag(null);
        // Stores this binding on the root view so that later code can look the binding up from the
        // view.
        setRootTag(root);
        // Sets the full-invalidate bit and requests the first pass, so the cards get a visibility
        // before setInfo is ever called. With no info the id reads as 0, so both id-driven groups
        // start out GONE.
        invalidateAll();
    }

    /**
     * Sets 0x2 as the full-invalidate marker and zeroes the second word. executeBindings tests 0x1
     * and 0x2 together with its 0x3 mask, so either bit recomputes every visibility.
     */
    @Override
    public void invalidateAll() {
        // The lock is taken because executeBindings reads and clears these same words under it;
        // without the lock a mark could be lost between that read and the clear.
        synchronized(this) {
                mDirtyFlags = 0x2L;
                mDirtyFlags_1 = 0x0L;
        }
        // Asks for a later executeBindings pass instead of running one here.
        requestRebind();
    }

    /**
     * Returns true while either dirty word holds any bit. That holds from construction, and again
     * after each setInfo or invalidateAll, until executeBindings snapshots and zeroes both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter for callers that know only a variable id. Id 4, the same id that setInfo passes to
     * notifyPropertyChanged, goes to setInfo through an unchecked cast, so a value that is not a
     * PeripheralInfo throws a ClassCastException. Any other id is ignored and reported as unset by
     * returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setInfo((com.ixvolix.toolbox.module.main.model.PeripheralInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, notifies listeners of property 4 and then
     * requests a rebind. A null Info is accepted; the next pass reads it as product id 0 with a
     * null mode.
     */
    @Override
    public void setInfo(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralInfo Info) {
        // Written outside the lock. executeBindings copies the field into a local once, so each
        // pass works from a single reference even if setInfo runs again during it.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The constructor registers no observable fields, so there is never a change to handle and
     * this method always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Recomputes card visibility from mInfo when bit 0x1 or 0x2 was set. It emulates short-circuit
     * OR chains: a true test sets one local bit, a false test sets another, and where a later
     * comparison depends on that test, the later comparison runs only when the false bit is set. A
     * comparison that is skipped keeps its false default, which never changes an OR that is
     * already true.
     */
    @Override
    protected void executeBindings() {
        // These are local copies, so the branch bits set further down stay inside this pass and
        // never reach the next one.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Snapshots and clears both words in one locked step. A setInfo that arrives after this
        // block sets fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Defaults that apply when info is null: product id 0 and no mode.
        int infoProductId = 0;
        java.lang.String infoMode = null;
        boolean isProduct40314 = false;
        boolean isProduct40310 = false;
        boolean isProduct40311 = false;
        boolean isProduct40312 = false;
        boolean isProduct40313 = false;
        boolean isProduct80100 = false;
        boolean isProduct80101 = false;
        boolean isProduct80500 = false;
        boolean isProduct80600 = false;
        boolean isProduct80800 = false;
        boolean isProduct80801 = false;
        boolean isProduct80700 = false;
        boolean isProduct80701 = false;
        boolean isProduct80900 = false;
        boolean isProduct80901 = false;
        boolean isProduct80903 = false;
        boolean isProduct80650 = false;
        boolean isProduct80750 = false;
        boolean isProduct80751 = false;
        // productChainToX: product id is one of 40314, 40310, 40311, 40312, 40313, 80100, 80101,
        // 80500, 80600, 80800, 80801, 80700, 80701, 80900, 80901 up to and including X
        boolean productChainTo40310 = false;
        boolean productChainTo40311 = false;
        boolean productChainTo40312 = false;
        boolean productChainTo40313 = false;
        boolean productChainTo80100 = false;
        boolean productChainTo80101 = false;
        boolean productChainTo80500 = false;
        boolean productChainTo80600 = false;
        boolean productChainTo80800 = false;
        boolean productChainTo80801 = false;
        boolean productChainTo80700 = false;
        boolean productChainTo80701 = false;
        boolean productChainTo80900 = false;
        boolean productChainTo80901 = false;
        // The OR of the 80650 and 80750 tests; it is extended with 80751 further down.
        boolean product80650Or80750 = false;
        // Each model flag holds the comparison of infoMode with the string returned by getModel()
        // on the matching PeripheralModel constant.
        boolean modelSa200 = false;
        boolean modelSa210 = false;
        boolean modelSa220 = false;
        boolean modelSt100 = false;
        boolean modelSt101 = false;
        boolean modelSt103 = false;
        boolean modelDc110Bx = false;
        boolean modelDc110 = false;
        boolean modelDc210Bx = false;
        boolean modelDc210 = false;
        boolean modelDc140 = false;
        boolean modelSpt100 = false;
        boolean modelSpt200 = false;
        boolean modelSas100 = false;
        boolean modelSas120 = false;
        boolean modelSas102 = false;
        boolean modelDs180 = false;
        boolean modelDs140 = false;
        // Each group flag ORs one or two more model flags into the flag before it; the final flag
        // of each group decides one visibility.
        boolean modelSa200OrSa210 = false;
        boolean modelDc210BxOrDc210 = false;
        boolean modelSas100OrSas120 = false;
        boolean modelSt100OrSt101 = false;
        boolean modelSas100ToSas102 = false;
        boolean modelSas100ToDs180 = false;
        // Visibility results, each either View.VISIBLE or View.GONE. They start at 0, but whenever
        // the 0x3 mask passes every one of them is reassigned, and they are applied only under
        // that same mask.
        int productChainVisibility = 0;
        int sasVisibility = 0;
        int saVisibility = 0;
        int dc110Visibility = 0;
        int dc210Visibility = 0;
        int sptVisibility = 0;
        int sqVisibility = 0;
        int stVisibility = 0;
        int product80650To80751Visibility = 0;
        // Read once, so every comparison in this pass sees the same PeripheralInfo.
        com.ixvolix.toolbox.module.main.model.PeripheralInfo info = mInfo;

        // Bit 0x1 (from setInfo) and bit 0x2 (from invalidateAll or the all-ones start) both mean
        // info may have changed. When neither bit is set, none of the work below runs and no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // Only the first model string of each group is fetched here; the strings later in
                // each group are fetched further down, and only if the earlier test in that group
                // failed.
                java.lang.String dc210BxModel = com.ixvolix.toolbox.module.main.model.PeripheralModel.DC210BX.getModel();
                java.lang.String sas100Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SAS100.getModel();
                java.lang.String dc110BxModel = com.ixvolix.toolbox.module.main.model.PeripheralModel.DC110BX.getModel();
                java.lang.String sa200Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SA200.getModel();
                java.lang.String spt100Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SPT100.getModel();
                java.lang.String st100Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.ST100.getModel();
                java.lang.String sq100Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SQ100.getModel();
                        // With a null info, infoProductId stays 0 and infoMode stays null.
                        if (info != null) {
                            // read info.productId
                            infoProductId = info.getProductId();
                            // read info.mode
                            infoMode = info.getMode();
                        }

                        // read info.productId == 40314
                        isProduct40314 = infoProductId == 40314;
                        // read info.productId == 80650
                        isProduct80650 = infoProductId == 80650;
                // These first tests of each group run on every pass under the 0x3 mask. Their
                // results pick the bits that decide whether the second model in each group is
                // compared at all.
                boolean modelSq100 = infoMode == sq100Model;
                modelSa200 = infoMode == sa200Model;
                modelSt100 = infoMode == st100Model;
                modelDc110Bx = infoMode == dc110BxModel;
                modelSpt100 = infoMode == spt100Model;
                modelSas100 = infoMode == sas100Model;
                modelDc210Bx = infoMode == dc210BxModel;
            // Example of the chain: id 40314 sets 0x800000000, so the 40310 test, which waits for
            // 0x400000000, is skipped and isProduct40310 stays false. That is harmless, because
            // productChainTo40310 is already true from the 40314 test.
            if((dirtyFlags & 0x3L) != 0) {
                if(isProduct40314) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Starts the 80650, 80750 and 80751 group; a false result sets the bit that enables
            // the 80750 test.
            if((dirtyFlags & 0x3L) != 0) {
                if(isProduct80650) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
            // SQ100 is the only model string in its group, so sqVisibility is taken straight from
            // modelSq100 at the end of this block.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSq100) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // A false SA200 test sets 0x10, which lets SA210 be compared next.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSa200) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The ST choice uses the second word: a false ST100 test sets dirtyFlags_1 0x10, which
            // enables the ST101 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSt100) {
                        dirtyFlags_1 |= 0x20L;
                }
                else {
                        dirtyFlags_1 |= 0x10L;
                }
            }
            // A false DC110BX test sets 0x4000000, which enables the DC110 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDc110Bx) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            // A false SPT100 test sets 0x100, which enables the SPT200 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSpt100) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A false SAS100 test sets 0x4000, which starts the longest model chain: SAS120, then
            // SAS102, then DS180, then DS140.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSas100) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // A false DC210BX test sets 0x40, which enables the DC210 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDc210Bx) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                sqVisibility = modelSq100 ? View.VISIBLE : View.GONE;
        }
        // Runs only when DC210BX did not match; otherwise modelDc210 keeps its false default,
        // which cannot change the OR below.
        if ((dirtyFlags & 0x40L) != 0) {
                java.lang.String dc210Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.DC210.getModel();
                modelDc210 = infoMode == dc210Model;
        }
        // Runs only when the id was not 80650.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
                // read info.productId == 80750
                isProduct80750 = infoProductId == 80750;
        }
        // Runs only when SA200 did not match.
        if ((dirtyFlags & 0x10L) != 0) {
                java.lang.String sa210Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SA210.getModel();
                modelSa210 = infoMode == sa210Model;
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
                java.lang.String dc110Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.DC110.getModel();
                modelDc110 = infoMode == dc110Model;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                java.lang.String spt200Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SPT200.getModel();
                modelSpt200 = infoMode == spt200Model;
        }
        // Runs only when ST100 did not match; the bit is read from the second word.
        if ((dirtyFlags_1 & 0x10L) != 0) {
                java.lang.String st101Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.ST101.getModel();
                modelSt101 = infoMode == st101Model;
        }
        // Runs only when the id was not 40314; it is the second link of the product chain.
        if ((dirtyFlags & 0x400000000L) != 0) {
                // read info.productId == 40310
                isProduct40310 = infoProductId == 40310;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                java.lang.String sas120Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SAS120.getModel();
                modelSas120 = infoMode == sas120Model;
        }
        // Second level: each first test is combined with its fallback, and the result picks the
        // bits that gate the third-level tests. Example: if the mode matches only the SA210
        // string, modelSa200 is false, 0x10 is set and modelSa210 is true, so modelSa200OrSa210 is
        // true and SA220 is never compared.
        if ((dirtyFlags & 0x3L) != 0) {
                modelSa200OrSa210 = modelSa200 || modelSa210;
                modelDc210BxOrDc210 = modelDc210Bx || modelDc210;
                boolean modelSpt100OrSpt200 = modelSpt100 || modelSpt200;
                modelSas100OrSas120 = modelSas100 || modelSas120;
                boolean modelDc110BxOrDc110 = modelDc110Bx || modelDc110;
                productChainTo40310 = isProduct40314 || isProduct40310;
                product80650Or80750 = isProduct80650 || isProduct80750;
                modelSt100OrSt101 = modelSt100 || modelSt101;
            // A true result skips the SA220 comparison; a false one sets 0x10000000000, which
            // enables it.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSa200OrSa210) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            // A false DC210BX-or-DC210 result sets 0x1000000000000, which enables the DC140
            // comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDc210BxOrDc210) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSpt100OrSpt200) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // A false SAS100-or-SAS120 result sets 0x4, which enables the SAS102 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSas100OrSas120) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDc110BxOrDc110) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            // A false result for 40314-or-40310 sets 0x1000000000, which enables the 40311 test.
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo40310) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // A false result for 80650-or-80750 sets 0x40000000000000, which enables the 80751
            // test.
            if((dirtyFlags & 0x3L) != 0) {
                if(product80650Or80750) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            // A false ST100-or-ST101 result sets dirtyFlags_1 0x1000, which enables the ST103
            // comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSt100OrSt101) {
                        dirtyFlags_1 |= 0x2000L;
                }
                else {
                        dirtyFlags_1 |= 0x1000L;
                }
            }
                // The SPT and DC110 groups have no third model string, so their visibility is
                // final at this point.
                sptVisibility = modelSpt100OrSpt200 ? View.VISIBLE : View.GONE;
                dc110Visibility = modelDc110BxOrDc110 ? View.VISIBLE : View.GONE;
        }
        // Runs only when neither 80650 nor 80750 matched.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
                // read info.productId == 80751
                isProduct80751 = infoProductId == 80751;
        }
        // Runs only when neither SAS100 nor SAS120 matched.
        if ((dirtyFlags & 0x4L) != 0) {
                java.lang.String sas102Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SAS102.getModel();
                modelSas102 = infoMode == sas102Model;
        }
        if ((dirtyFlags_1 & 0x1000L) != 0) {
                java.lang.String st103Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.ST103.getModel();
                modelSt103 = infoMode == st103Model;
        }
        if ((dirtyFlags & 0x1000000000000L) != 0) {
                java.lang.String dc140Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.DC140.getModel();
                modelDc140 = infoMode == dc140Model;
        }
        // Runs only when neither 40314 nor 40310 matched.
        if ((dirtyFlags & 0x1000000000L) != 0) {
                // read info.productId == 40311
                isProduct40311 = infoProductId == 40311;
        }
        if ((dirtyFlags & 0x10000000000L) != 0) {
                java.lang.String sa220Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.SA220.getModel();
                modelSa220 = infoMode == sa220Model;
        }
        // Third level: the SA, DC210, 80650-to-80751 and ST groups are now complete, while the SAS
        // group and the product chain still need more links.
        if ((dirtyFlags & 0x3L) != 0) {
                modelSas100ToSas102 = modelSas100OrSas120 || modelSas102;
                productChainTo40311 = productChainTo40310 || isProduct40311;
                boolean modelSaGroup = modelSa200OrSa210 || modelSa220;
                boolean modelDc210Group = modelDc210BxOrDc210 || modelDc140;
                boolean product80650To80751 = product80650Or80750 || isProduct80751;
                boolean modelStGroup = modelSt100OrSt101 || modelSt103;
            // A false SAS100-to-SAS102 result sets 0x100000000000000, which enables the DS180
            // comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSas100ToSas102) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }
            // A false result for the chain through 40311 sets dirtyFlags_1 0x200 when true and
            // 0x100 when false; 0x100 enables the 40312 test.
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo40311) {
                        dirtyFlags_1 |= 0x200L;
                }
                else {
                        dirtyFlags_1 |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSaGroup) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDc210Group) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Example: id 80751 gives 80650 false, which sets the 80750 bit; 80750 false sets the
            // 80751 bit; 80751 true then makes this flag true, and cards 63 to 69 become VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(product80650To80751) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelStGroup) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
                // These four values are final here: the SA group (SA200, SA210, SA220), the DC210
                // group (DC210BX, DC210, DC140), the ids 80650, 80750 and 80751, and the ST group
                // (ST100, ST101, ST103).
                saVisibility = modelSaGroup ? View.VISIBLE : View.GONE;
                dc210Visibility = modelDc210Group ? View.VISIBLE : View.GONE;
                product80650To80751Visibility = product80650To80751 ? View.VISIBLE : View.GONE;
                stVisibility = modelStGroup ? View.VISIBLE : View.GONE;
        }
        // Runs only when none of SAS100, SAS120 or SAS102 matched.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
                java.lang.String ds180Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.DS180.getModel();
                modelDs180 = infoMode == ds180Model;
        }
        // Runs only when the chain through 40311 is still false.
        if ((dirtyFlags_1 & 0x100L) != 0) {
                // read info.productId == 40312
                isProduct40312 = infoProductId == 40312;
        }
        // Extends the SAS group with DS180 and the product chain with 40312; each false result
        // enables the next link.
        if ((dirtyFlags & 0x3L) != 0) {
                modelSas100ToDs180 = modelSas100ToSas102 || modelDs180;
                productChainTo40312 = productChainTo40311 || isProduct40312;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSas100ToDs180) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo40312) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
            }
        }
        // Runs only when the chain through 40312 is still false.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
                // read info.productId == 40313
                isProduct40313 = infoProductId == 40313;
        }
        // Runs only when none of the first four SAS-group models matched.
        if ((dirtyFlags & 0x1000L) != 0) {
                java.lang.String ds140Model = com.ixvolix.toolbox.module.main.model.PeripheralModel.DS140.getModel();
                modelDs140 = infoMode == ds140Model;
        }
        // Closes the SAS group with DS140. Example: if the mode matches only the DS140 string,
        // each earlier test is false and sets the next enabling bit, and this OR then turns true,
        // so cards 26 to 34 show.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean modelSasGroup = modelSas100ToDs180 || modelDs140;
                productChainTo40313 = productChainTo40312 || isProduct40313;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSasGroup) {
                        dirtyFlags_1 |= 0x80L;
                }
                else {
                        dirtyFlags_1 |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo40313) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                sasVisibility = modelSasGroup ? View.VISIBLE : View.GONE;
        }
        // From here the product chain adds one id per step. Each step reads the id only if the
        // chain so far is false, and each step's false bit enables the next step.
        if ((dirtyFlags & 0x1000000L) != 0) {
                // read info.productId == 80100
                isProduct80100 = infoProductId == 80100;
        }
        // Combines the chain through 40313 with 80100; a false result sets 0x100000000, which
        // enables the 80101 test.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80100 = productChainTo40313 || isProduct80100;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80100) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
                // read info.productId == 80101
                isProduct80101 = infoProductId == 80101;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80101 = productChainTo80100 || isProduct80101;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80101) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x400000000000L) != 0) {
                // read info.productId == 80500
                isProduct80500 = infoProductId == 80500;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80500 = productChainTo80101 || isProduct80500;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80500) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
                // read info.productId == 80600
                isProduct80600 = infoProductId == 80600;
        }
        // Combines the chain with 80600; a false result sets 0x4000000000000, which enables the
        // 80800 test.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80600 = productChainTo80500 || isProduct80600;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80600) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                // read info.productId == 80800
                isProduct80800 = infoProductId == 80800;
        }
        // The chain's bits move to the second word here: a false result sets dirtyFlags_1 0x4,
        // which enables the 80801 test.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80800 = productChainTo80600 || isProduct80800;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80800) {
                        dirtyFlags_1 |= 0x8L;
                }
                else {
                        dirtyFlags_1 |= 0x4L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x4L) != 0) {
                // read info.productId == 80801
                isProduct80801 = infoProductId == 80801;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80801 = productChainTo80800 || isProduct80801;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80801) {
                        dirtyFlags_1 |= 0x800L;
                }
                else {
                        dirtyFlags_1 |= 0x400L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x400L) != 0) {
                // read info.productId == 80700
                isProduct80700 = infoProductId == 80700;
        }
        // Combines the chain with 80700; a false result sets 0x10000000000000, which enables the
        // 80701 test.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80700 = productChainTo80801 || isProduct80700;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80700) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000000000000L) != 0) {
                // read info.productId == 80701
                isProduct80701 = infoProductId == 80701;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80701 = productChainTo80700 || isProduct80701;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80701) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
                // read info.productId == 80900
                isProduct80900 = infoProductId == 80900;
        }
        // Combines the chain with 80900; a false result sets dirtyFlags_1 0x1, which enables the
        // 80901 test.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80900 = productChainTo80701 || isProduct80900;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80900) {
                        dirtyFlags_1 |= 0x2L;
                }
                else {
                        dirtyFlags_1 |= 0x1L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x1L) != 0) {
                // read info.productId == 80901
                isProduct80901 = infoProductId == 80901;
        }
        // Example: id 80901 leaves every earlier link false, so dirtyFlags_1 0x1 triggers the
        // test, which is true. The chain becomes true and sets 0x800000, so the 80903 test never
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {
                productChainTo80901 = productChainTo80900 || isProduct80901;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80901) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                // read info.productId == 80903
                isProduct80903 = infoProductId == 80903;
        }
        // Last link of the chain. Any of 16 ids (40314, 40310 to 40313, 80100, 80101, 80500,
        // 80600, 80800, 80801, 80700, 80701, 80900, 80901, 80903) makes cards 1 to 25 VISIBLE, and
        // id 0 from a null info matches none of them.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean productChainTo80903 = productChainTo80901 || isProduct80903;
            if((dirtyFlags & 0x3L) != 0) {
                if(productChainTo80903) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
                productChainVisibility = productChainTo80903 ? View.VISIBLE : View.GONE;
        }
        // Applied only under the same 0x3 mask that computed the values, so a pass without new
        // info leaves every card as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // The fields are listed in lexical order, which mixes the groups, so check which value
            // each index takes before editing a line here.
            this.mboundView1.setVisibility(productChainVisibility);
            this.mboundView10.setVisibility(productChainVisibility);
            this.mboundView11.setVisibility(productChainVisibility);
            this.mboundView12.setVisibility(productChainVisibility);
            this.mboundView13.setVisibility(productChainVisibility);
            this.mboundView14.setVisibility(productChainVisibility);
            this.mboundView15.setVisibility(productChainVisibility);
            this.mboundView16.setVisibility(productChainVisibility);
            this.mboundView17.setVisibility(productChainVisibility);
            this.mboundView18.setVisibility(productChainVisibility);
            this.mboundView19.setVisibility(productChainVisibility);
            this.mboundView2.setVisibility(productChainVisibility);
            this.mboundView20.setVisibility(productChainVisibility);
            this.mboundView21.setVisibility(productChainVisibility);
            this.mboundView22.setVisibility(productChainVisibility);
            this.mboundView23.setVisibility(productChainVisibility);
            this.mboundView24.setVisibility(productChainVisibility);
            this.mboundView25.setVisibility(productChainVisibility);
            // Cards 26 to 34 take the SAS-group value.
            this.mboundView26.setVisibility(sasVisibility);
            this.mboundView27.setVisibility(sasVisibility);
            this.mboundView28.setVisibility(sasVisibility);
            this.mboundView29.setVisibility(sasVisibility);
            this.mboundView3.setVisibility(productChainVisibility);
            this.mboundView30.setVisibility(sasVisibility);
            this.mboundView31.setVisibility(sasVisibility);
            this.mboundView32.setVisibility(sasVisibility);
            this.mboundView33.setVisibility(sasVisibility);
            this.mboundView34.setVisibility(sasVisibility);
            // Cards 35 to 37 and 39 take the SA-group value, along with sas220Tmp.
            this.mboundView35.setVisibility(saVisibility);
            this.mboundView36.setVisibility(saVisibility);
            this.mboundView37.setVisibility(saVisibility);
            this.mboundView39.setVisibility(saVisibility);
            this.mboundView4.setVisibility(productChainVisibility);
            // Cards 40 to 46 take the DC110-group value.
            this.mboundView40.setVisibility(dc110Visibility);
            this.mboundView41.setVisibility(dc110Visibility);
            this.mboundView42.setVisibility(dc110Visibility);
            this.mboundView43.setVisibility(dc110Visibility);
            this.mboundView44.setVisibility(dc110Visibility);
            this.mboundView45.setVisibility(dc110Visibility);
            this.mboundView46.setVisibility(dc110Visibility);
            // Cards 47 to 54 take the DC210-group value.
            this.mboundView47.setVisibility(dc210Visibility);
            this.mboundView48.setVisibility(dc210Visibility);
            this.mboundView49.setVisibility(dc210Visibility);
            this.mboundView5.setVisibility(productChainVisibility);
            this.mboundView50.setVisibility(dc210Visibility);
            this.mboundView51.setVisibility(dc210Visibility);
            this.mboundView52.setVisibility(dc210Visibility);
            this.mboundView53.setVisibility(dc210Visibility);
            this.mboundView54.setVisibility(dc210Visibility);
            // Cards 55 and 56 take the SPT-group value.
            this.mboundView55.setVisibility(sptVisibility);
            this.mboundView56.setVisibility(sptVisibility);
            // Cards 57 to 61 follow the SQ100 test alone.
            this.mboundView57.setVisibility(sqVisibility);
            this.mboundView58.setVisibility(sqVisibility);
            this.mboundView59.setVisibility(sqVisibility);
            this.mboundView6.setVisibility(productChainVisibility);
            this.mboundView60.setVisibility(sqVisibility);
            this.mboundView61.setVisibility(sqVisibility);
            // Card 62 follows the ST group alone.
            this.mboundView62.setVisibility(stVisibility);
            // Cards 63 to 69 follow product ids 80650, 80750 and 80751.
            this.mboundView63.setVisibility(product80650To80751Visibility);
            this.mboundView64.setVisibility(product80650To80751Visibility);
            this.mboundView65.setVisibility(product80650To80751Visibility);
            this.mboundView66.setVisibility(product80650To80751Visibility);
            this.mboundView67.setVisibility(product80650To80751Visibility);
            this.mboundView68.setVisibility(product80650To80751Visibility);
            this.mboundView69.setVisibility(product80650To80751Visibility);
            this.mboundView7.setVisibility(productChainVisibility);
            this.mboundView8.setVisibility(productChainVisibility);
            this.mboundView9.setVisibility(productChainVisibility);
            // The base-class card gets the same value as the SA-group cards around index 38.
            this.sas220Tmp.setVisibility(saVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones, so a binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then sets the first word to 0x2 and zeroes this one. In the code
     * shown, this word is only ever cleared: the ST, chain and SAS bits it carries are set on the
     * local copy inside executeBindings.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
