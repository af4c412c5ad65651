/*
 * Layout for the delete-after-print option that inflates its data-binding layout into itself. When
 * built from XML it listens for clicks on the switch and asks the bound view model to flip the
 * setting. The view model is supplied through setViewModel; clicks before that do nothing.
 */
package com.dranotia.mobile.printui.settings.deleteafterprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding2.DeleteAfterPrintSettingBinding;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

public class DeleteAfterPrintSettingView extends LinearLayout
{
  private DeleteAfterPrintSettingBinding _binding;

  public DeleteAfterPrintSettingView(Context context)
  {
    super(context);
    inflateBinding(context);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // onFinishInflate is called only for views inflated from XML, so a view created in code gets
    // no click listener.
    setupListeners();
  }

  private void inflateBinding(Context context)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null && _binding == null) {
      // The null check keeps a repeat call from inflating the layout a second time.
      _binding = DeleteAfterPrintSettingBinding.inflate(inflater, this, true);
    }
  }

  private void setupListeners() {
    if (_binding != null) {
      // A click listener rather than a checked-change listener, so each tap calls
      // toggleDeleteAfterPrint once and the view model decides the new state.
      _binding.printSwitch.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          DeleteAfterPrintSettingViewModel vm = _binding.getViewModel();
          if (vm != null) {
            vm.toggleDeleteAfterPrint();
          }
        }
      });
    }
  }

  public DeleteAfterPrintSettingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateBinding(context);
  }

  public DeleteAfterPrintSettingView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    inflateBinding(context);
  }

  public void setViewModel(DeleteAfterPrintSettingViewModel viewModel)
  {
    // Requires the binding to exist, which depends on the inflater having been found in the
    // constructor.
    _binding.setViewModel(viewModel);
  }
}
