// Stand-in for the MultiStateView library: only the members this app calls.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.EnumMap;
import java.util.Map;

/**
 * Shows one view per state. A child declared in XML is the CONTENT view, unless its android:tag
 * names a state ("empty", "error", "loading"): then it is that state's view. Other states' views
 * are given with setViewForState.
 */
public class MultiStateView extends FrameLayout {

  public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

  private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
  private ViewState viewState = ViewState.CONTENT;

  public MultiStateView(Context context) {
    super(context);
  }

  public MultiStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      ViewState state = stateOfTag(child.getTag());
      if (!views.containsKey(state)) {
        views.put(state, child);
      }
    }
    showState();
  }

  /**
   * This stub picks a state's view by the child's tag, while the library takes the loading, empty
   * and error views from its msv_ layout attributes.
   */
  private static ViewState stateOfTag(Object tag) {
    if (tag instanceof String) {
      for (ViewState state : ViewState.values()) {
        if (state.name().equalsIgnoreCase((String) tag)) {
          return state;
        }
      }
    }
    return ViewState.CONTENT;
  }

  @NonNull
  public ViewState getViewState() {
    return viewState;
  }

  public void setViewState(@NonNull ViewState state) {
    viewState = state;
    showState();
  }

  /** The view shown for state, or null when none was given. */
  @Nullable
  public View getView(@NonNull ViewState state) {
    return views.get(state);
  }

  /** Inflates layoutRes as the view of state, replacing the one it had. */
  public void setViewForState(@LayoutRes int layoutRes, @NonNull ViewState state) {
    setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
  }

  public void setViewForState(@NonNull View view, @NonNull ViewState state) {
    View old = views.put(state, view);
    if (old != null) {
      removeView(old);
    }
    addView(view);
    showState();
  }

  private void showState() {
    for (Map.Entry<ViewState, View> entry : views.entrySet()) {
      entry.getValue().setVisibility(entry.getKey() == viewState ? VISIBLE : GONE);
    }
  }
}
