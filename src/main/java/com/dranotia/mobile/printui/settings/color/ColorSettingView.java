/*
 * Custom layout for an on/off color option that inflates its data-binding layout into itself in
 * every constructor. When built from XML, onFinishInflate hooks the switch so each change calls
 * turnOn or turnOff on the bound view model. The view model is supplied later through
 * setViewModel; until then switch changes are ignored.
 */
package com.dranotia.mobile.printui.settings.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.colorsetting.ColorSettingViewModel;
import app.databinding2.ColorSettingBinding;

public class ColorSettingView extends LinearLayout
{
  /**
   * Stays null if no layout inflater service is found; setViewModel then fails on it.
   */
  private ColorSettingBinding _binding;

  public ColorSettingView(Context context)
  {
    super(context);
    inflateBinding(context);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // onFinishInflate runs only for views inflated from XML, so a view built with new has no
    // switch listener.
    setupListeners();
  }

  private void inflateBinding(Context context)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null && _binding == null) {
      // The null check keeps the layout from being inflated twice into the same view.
      _binding = ColorSettingBinding.inflate(inflater, this, true);
    }
  }

  private void setupListeners() {
    if (_binding != null) {
      _binding.colorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          ColorSettingViewModel vm = _binding.getViewModel();
          // Changes made before a view model is bound are dropped.
          if (vm != null) {
            if (b) {
              vm.turnOn();
            } else {
              vm.turnOff();
            }
          }
        }
      });
    }
  }

  public ColorSettingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateBinding(context);
  }

  public ColorSettingView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    inflateBinding(context);
  }

  public void setViewModel(ColorSettingViewModel viewModel)
  {
    _binding.setViewModel(viewModel);
  }
}
