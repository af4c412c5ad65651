/*
 * Shows the current hole-punch choice and, when tapped, opens a radio-list dialog filled with the
 * bound view model's list items. The view acts as the dialog's button listener: a positive click
 * writes the chosen item's name back through updateSelection, and a negative click changes
 * nothing. A new dialog is created for every tap and kept in a field so the callbacks can read its
 * selection. The hosting context must be a FragmentActivity, because the dialog is shown through
 * its support fragment manager.
 */
package com.dranotia.mobile.printui.settings.holepunch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapter.DetailedListItem;
import app.adapter.ListItem;
import app.databinding2.HolePunchSettingBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.RadioListDialogFragment;
import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.Objects;

public class HolePunchSettingView extends LinearLayout implements BaseDialogFragment.ButtonListener
{
  private HolePunchSettingBinding _binding;
  /**
   * Replaced on each tap; onPositiveClicked reads the selection from whichever dialog was opened
   * last.
   */
  private RadioListDialogFragment _listDialog;

  public HolePunchSettingView(Context context)
  {
    super(context);
    inflateBinding(context);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    setupListeners();
  }

  private void inflateBinding(Context context)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null && _binding == null)
    {
      _binding = HolePunchSettingBinding.inflate(inflater, this, true);
    }
  }

  private void showItems(final HolePunchViewModel vm)
  {
    // The items are built at once on the calling thread, so they reflect the selection as it was
    // when the dialog opened.
    final ArrayList<DetailedListItem> items = vm.getListItems();

    // Fill the dialog's list on the main thread
    final Handler handlerSource = new Handler(Looper.getMainLooper());
    // Posted to the main looper instead of run at once, so the list update happens in a later
    // message than the show call above.
    handlerSource.post(new Runnable() {
      @Override
      public void run() {
        _listDialog.updateList(items);}
    });
  }

  private void setupListeners()
  {
    if (_binding != null) {
      _binding.holePunchLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          showListDialog();
        }
      });
    }
  }

  private void showListDialog()
  {
    // The cast fails unless the view's context is a FragmentActivity.
    final FragmentActivity activity = (FragmentActivity)getContext();
    HolePunchViewModel viewModel = _binding.getViewModel();
    // With no view model bound, a tap opens nothing.
    if (viewModel != null) {
      Objects.requireNonNull(activity);
      FragmentManager fm = activity.getSupportFragmentManager();
      String title = viewModel.getApplication().getString(StringResources.hole_punch_title);
      Bundle args = new Bundle();
      args.putString("TITLE", title);
      // The localized title is passed both in the arguments bundle and as the fragment tag.
      _listDialog = RadioListDialogFragment.newInstance3(args);
      _listDialog.setButtonListener(this);
      _listDialog.show(fm, title);
      // Called after show, so the list update is queued only once the dialog transaction has been
      // started.
      showItems(viewModel);
    }
  }

  public HolePunchSettingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateBinding(context);
  }

  public HolePunchSettingView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    inflateBinding(context);
  }

  public void setViewModel(HolePunchViewModel viewModel)
  {
    _binding.setViewModel(viewModel);
  }

  @Override
  public void onNegativeClicked()
  {
  }

  @Override
  public void onPositiveClicked()
  {
    // The item names are the display labels built by the view model, so updateSelection receives a
    // label rather than a raw key.
    ListItem selectedItem = (DetailedListItem)_listDialog.getSelection();
    HolePunchViewModel vm = _binding.getViewModel();
    if (vm != null)
      vm.updateSelection(selectedItem.getName());
  }
}
