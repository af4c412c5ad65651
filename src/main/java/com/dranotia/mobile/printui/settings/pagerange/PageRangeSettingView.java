/*
 * A compound LinearLayout that inflates a data-binding layout and opens PageRangeDialog when its
 * root is tapped. The dialog gets the bound view model's page count and its current range. The
 * dialog's answer is written back to the view model: an empty string selects all pages, and any
 * other string is stored as the range. Taps do nothing until setViewModel has bound a view model.
 */
package com.dranotia.mobile.printui.settings.pagerange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding2.PageRangeSettingBinding;
import pagerange.PageRangeSettingViewModel;

import java.util.Objects;

/**
 * An internal class to implement the page range setting.
 */
public class PageRangeSettingView extends LinearLayout implements PageRangeDialog.OnRangeSelectedListener {
    private static final String TAG = "PageRangeSettingView";

    private PageRangeSettingBinding _binding;
    private PageRangeDialog _pageRangeDialog;

    public PageRangeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public PageRangeSettingView(Context context) {
        super(context);
        inflateBinding(context);
    }

    public PageRangeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null check keeps repeated calls from inflating the layout twice; inflate attaches
        // the layout to this view.
        if (inflater != null && _binding == null) {
            _binding = PageRangeSettingBinding.inflate(inflater, this, true);
            setupListeners();
        }
    }

    private void setupListeners() {
        if (_binding == null) {
            return;
        }
        _binding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageRangeDialog();
            }
        });
    }

    private void showPageRangeDialog() {
        // The view's context must be a FragmentActivity, or this cast throws a ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        PageRangeSettingViewModel vm = _binding.getPageRangeSetting();
        if (vm != null) {
            FragmentManager fragmentManager = Objects.requireNonNull(activity).getSupportFragmentManager();
            Bundle data = new Bundle();
            // The page count becomes the dialog's maxPage, and the current range lets it restore
            // the previous choice.
            data.putInt("PARAM_MAX_PAGE", vm.pageCount.get());
            data.putString("PARAM_SPECIFIC_VALUE", vm.getPageRange());
            _pageRangeDialog = PageRangeDialog.newInstance(data);
            _pageRangeDialog.setOnRangeSelectedListener(this);
            _pageRangeDialog.show(fragmentManager, "PageRange");
        }
    }

    @Override
    public void onRangeSelected(String pageRange) {
        PageRangeSettingViewModel vm = _binding.getPageRangeSetting();
        if (vm != null) {
            // The dialog sends "" when the all-pages option was confirmed.
            if (pageRange.isEmpty()) {
                vm.selectAllPages();
            } else {
                vm.setPageRange(pageRange);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Android calls onFinishInflate only when this view is inflated from XML; the click
        // listener is also attached when the binding is inflated, so clicks work either way.
        setupListeners();
    }

    public void setViewModel(PageRangeSettingViewModel vm) {
        _binding.setPageRangeSetting(vm);
    }
}
