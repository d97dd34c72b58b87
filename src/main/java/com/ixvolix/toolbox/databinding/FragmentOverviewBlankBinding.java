/*
 * Declares the data binding class for the fragment_overview_blank layout. It holds a public, final
 * reference to views of that layout, almost all TextViews alongside a few LinearLayouts and one
 * MaterialCardView, plus a single bindable PeripheralInfo variable. A concrete subclass supplies
 * setInfo and fills the views. Callers get instances through the static inflate and bind
 * factories, which either inflate the layout or attach to an already inflated root. Each factory
 * ends in the library's inflateInternal or bind call, passing this layout and a
 * DataBindingComponent that is the default one unless the caller passes another.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralInfo;

public abstract class FragmentOverviewBlankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Envelope;

  @NonNull
  public final LinearLayout dc1Layout;

  @NonNull
  public final TextView dc1LongCorrosionRate;

  @NonNull
  public final TextView dc1Quality;

  @NonNull
  public final TextView dc1ShortCorrosionRate;

  @NonNull
  public final TextView dc1Signal;

  @NonNull
  public final TextView dc1Temperature;

  @NonNull
  public final TextView dc1Thickenss;

  @NonNull
  public final TextView dc1Tof;

  @NonNull
  public final TextView dc2EnvTemperature;

  @NonNull
  public final LinearLayout dc2Layout;

  @NonNull
  public final TextView dc2LongCorrosionRate;

  @NonNull
  public final TextView dc2Quality;

  @NonNull
  public final TextView dc2ShortCorrosionRate;

  @NonNull
  public final TextView dc2Signal;

  @NonNull
  public final TextView dc2Temperature;

  @NonNull
  public final TextView dc2Thickenss;

  @NonNull
  public final TextView dc2Tof;

  @NonNull
  public final TextView saAttitude;

  @NonNull
  public final LinearLayout saLayout;

  @NonNull
  public final TextView saLoosening;

  @NonNull
  public final TextView saMeasurement;

  @NonNull
  public final TextView saMotion;

  @NonNull
  public final TextView saTemperature;

  /**
   * sas220Tmp is the only field typed as MaterialCardView, so code that uses it can reach the card
   * API directly without a cast.
   */
  @NonNull
  public final MaterialCardView sas220Tmp;

  @NonNull
  public final TextView sasDefect;

  @NonNull
  public final LinearLayout sasLayout;

  @NonNull
  public final TextView sasLength;

  @NonNull
  public final TextView sasLevel;

  @NonNull
  public final TextView sasPreload;

  @NonNull
  public final TextView sasQuality;

  @NonNull
  public final TextView sasSignal;

  @NonNull
  public final TextView sasStress;

  @NonNull
  public final TextView sasTemperature;

  @NonNull
  public final TextView sasTof;

  @NonNull
  public final TextView spectrumRms;

  @NonNull
  public final LinearLayout sptLayout;

  @NonNull
  public final TextView sptPressure;

  @NonNull
  public final TextView sptTemperature;

  @NonNull
  public final TextView sqInclination;

  @NonNull
  public final LinearLayout sqLayout;

  @NonNull
  public final TextView sqPitch;

  @NonNull
  public final TextView sqRoll;

  @NonNull
  public final TextView sqTemp;

  @NonNull
  public final TextView sqWaggle;

  @NonNull
  public final LinearLayout stLayout;

  @NonNull
  public final TextView stTemperature;

  @NonNull
  public final TextView svt2Env;

  @NonNull
  public final TextView svt2Frequency;

  @NonNull
  public final LinearLayout svt2Layout;

  @NonNull
  public final TextView svt2P2p;

  @NonNull
  public final TextView svt2Peak;

  @NonNull
  public final TextView svt2Rms;

  @NonNull
  public final TextView svt2Speed;

  @NonNull
  public final TextView svt2Temperature;

  @NonNull
  public final TextView svtAcceleration;

  @NonNull
  public final TextView svtCrest;

  @NonNull
  public final TextView svtEnvelop;

  @NonNull
  public final TextView svtFrequency;

  @NonNull
  public final TextView svtHarmonic1;

  @NonNull
  public final TextView svtHarmonic2;

  @NonNull
  public final TextView svtHarmonic3;

  @NonNull
  public final TextView svtHarmonicHalf;

  @NonNull
  public final TextView svtInclination;

  @NonNull
  public final TextView svtIndex;

  @NonNull
  public final TextView svtKurtosis;

  @NonNull
  public final LinearLayout svtLayout;

  @NonNull
  public final TextView svtMargin;

  @NonNull
  public final TextView svtP2p;

  @NonNull
  public final TextView svtPeak;

  @NonNull
  public final TextView svtPitch;

  @NonNull
  public final TextView svtPulse;

  @NonNull
  public final TextView svtRms;

  @NonNull
  public final TextView svtRoll;

  @NonNull
  public final TextView svtSkewness;

  @NonNull
  public final TextView svtSkewnessIndex;

  @NonNull
  public final TextView svtSpectrum;

  @NonNull
  public final TextView svtSpectrumAvarge;

  @NonNull
  public final TextView svtTemperature;

  @NonNull
  public final TextView svtVariance;

  @Bindable
  protected PeripheralInfo mInfo;

  /**
   * Arguments arrive in the same name-sorted order as the fields and are stored unchanged. Since
   * most share the TextView type, passing two of them in swapped positions would compile and
   * silently wire a field to the wrong view.
   */
  protected FragmentOverviewBlankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Envelope, LinearLayout dc1Layout, TextView dc1LongCorrosionRate,
      TextView dc1Quality, TextView dc1ShortCorrosionRate, TextView dc1Signal,
      TextView dc1Temperature, TextView dc1Thickenss, TextView dc1Tof, TextView dc2EnvTemperature,
      LinearLayout dc2Layout, TextView dc2LongCorrosionRate, TextView dc2Quality,
      TextView dc2ShortCorrosionRate, TextView dc2Signal, TextView dc2Temperature,
      TextView dc2Thickenss, TextView dc2Tof, TextView saAttitude, LinearLayout saLayout,
      TextView saLoosening, TextView saMeasurement, TextView saMotion, TextView saTemperature,
      MaterialCardView sas220Tmp, TextView sasDefect, LinearLayout sasLayout, TextView sasLength,
      TextView sasLevel, TextView sasPreload, TextView sasQuality, TextView sasSignal,
      TextView sasStress, TextView sasTemperature, TextView sasTof, TextView spectrumRms,
      LinearLayout sptLayout, TextView sptPressure, TextView sptTemperature, TextView sqInclination,
      LinearLayout sqLayout, TextView sqPitch, TextView sqRoll, TextView sqTemp, TextView sqWaggle,
      LinearLayout stLayout, TextView stTemperature, TextView svt2Env, TextView svt2Frequency,
      LinearLayout svt2Layout, TextView svt2P2p, TextView svt2Peak, TextView svt2Rms,
      TextView svt2Speed, TextView svt2Temperature, TextView svtAcceleration, TextView svtCrest,
      TextView svtEnvelop, TextView svtFrequency, TextView svtHarmonic1, TextView svtHarmonic2,
      TextView svtHarmonic3, TextView svtHarmonicHalf, TextView svtInclination, TextView svtIndex,
      TextView svtKurtosis, LinearLayout svtLayout, TextView svtMargin, TextView svtP2p,
      TextView svtPeak, TextView svtPitch, TextView svtPulse, TextView svtRms, TextView svtRoll,
      TextView svtSkewness, TextView svtSkewnessIndex, TextView svtSpectrum,
      TextView svtSpectrumAvarge, TextView svtTemperature, TextView svtVariance) {
    // _bindingComponent and _root are kept by ViewDataBinding. _localFieldCount tells the base
    // class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.Envelope = Envelope;
    this.dc1Layout = dc1Layout;
    this.dc1LongCorrosionRate = dc1LongCorrosionRate;
    this.dc1Quality = dc1Quality;
    this.dc1ShortCorrosionRate = dc1ShortCorrosionRate;
    this.dc1Signal = dc1Signal;
    this.dc1Temperature = dc1Temperature;
    this.dc1Thickenss = dc1Thickenss;
    this.dc1Tof = dc1Tof;
    this.dc2EnvTemperature = dc2EnvTemperature;
    this.dc2Layout = dc2Layout;
    this.dc2LongCorrosionRate = dc2LongCorrosionRate;
    this.dc2Quality = dc2Quality;
    this.dc2ShortCorrosionRate = dc2ShortCorrosionRate;
    this.dc2Signal = dc2Signal;
    this.dc2Temperature = dc2Temperature;
    this.dc2Thickenss = dc2Thickenss;
    this.dc2Tof = dc2Tof;
    this.saAttitude = saAttitude;
    this.saLayout = saLayout;
    this.saLoosening = saLoosening;
    this.saMeasurement = saMeasurement;
    this.saMotion = saMotion;
    this.saTemperature = saTemperature;
    this.sas220Tmp = sas220Tmp;
    this.sasDefect = sasDefect;
    this.sasLayout = sasLayout;
    this.sasLength = sasLength;
    this.sasLevel = sasLevel;
    this.sasPreload = sasPreload;
    this.sasQuality = sasQuality;
    this.sasSignal = sasSignal;
    this.sasStress = sasStress;
    this.sasTemperature = sasTemperature;
    this.sasTof = sasTof;
    this.spectrumRms = spectrumRms;
    this.sptLayout = sptLayout;
    this.sptPressure = sptPressure;
    this.sptTemperature = sptTemperature;
    this.sqInclination = sqInclination;
    this.sqLayout = sqLayout;
    this.sqPitch = sqPitch;
    this.sqRoll = sqRoll;
    this.sqTemp = sqTemp;
    this.sqWaggle = sqWaggle;
    this.stLayout = stLayout;
    this.stTemperature = stTemperature;
    this.svt2Env = svt2Env;
    this.svt2Frequency = svt2Frequency;
    this.svt2Layout = svt2Layout;
    this.svt2P2p = svt2P2p;
    this.svt2Peak = svt2Peak;
    this.svt2Rms = svt2Rms;
    this.svt2Speed = svt2Speed;
    this.svt2Temperature = svt2Temperature;
    this.svtAcceleration = svtAcceleration;
    this.svtCrest = svtCrest;
    this.svtEnvelop = svtEnvelop;
    this.svtFrequency = svtFrequency;
    this.svtHarmonic1 = svtHarmonic1;
    this.svtHarmonic2 = svtHarmonic2;
    this.svtHarmonic3 = svtHarmonic3;
    this.svtHarmonicHalf = svtHarmonicHalf;
    this.svtInclination = svtInclination;
    this.svtIndex = svtIndex;
    this.svtKurtosis = svtKurtosis;
    this.svtLayout = svtLayout;
    this.svtMargin = svtMargin;
    this.svtP2p = svtP2p;
    this.svtPeak = svtPeak;
    this.svtPitch = svtPitch;
    this.svtPulse = svtPulse;
    this.svtRms = svtRms;
    this.svtRoll = svtRoll;
    this.svtSkewness = svtSkewness;
    this.svtSkewnessIndex = svtSkewnessIndex;
    this.svtSpectrum = svtSpectrum;
    this.svtSpectrumAvarge = svtSpectrumAvarge;
    this.svtTemperature = svtTemperature;
    this.svtVariance = svtVariance;
  }

  /**
   * Left abstract so that the concrete binding decides how a new PeripheralInfo marks views for
   * refresh. mInfo only changes through it.
   */
  public abstract void setInfo(@Nullable PeripheralInfo info);

  /**
   * Returns whatever was last stored in mInfo, or null if setInfo has never been called.
   */
  @Nullable
  public PeripheralInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentOverviewBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, which is the component last registered with
    // setDefaultComponent, or null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_overview_blank through the library, which creates the concrete binding and
    // maps its views. With attachToRoot true the inflated view is added to root; with false, root
    // only supplies layout parameters; with a null root neither happens.
    return ViewDataBinding.<FragmentOverviewBlankBinding>inflateInternal(inflater, R.layout.fragment_overview_blank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOverviewBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form for callers that have no parent view yet; it uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and carries no
    // parent-derived layout parameters until the caller adds it to a hierarchy.
    return ViewDataBinding.<FragmentOverviewBlankBinding>inflateInternal(inflater, R.layout.fragment_overview_blank, null, false, component);
  }

  @NonNull
  public static FragmentOverviewBlankBinding bind(@NonNull View view) {
    // Binds a view that was already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBlankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an inflated fragment_overview_blank layout,
    // matching the layout id passed alongside it.
    return (FragmentOverviewBlankBinding)bind(component, view, R.layout.fragment_overview_blank);
  }
}
