/*
 * Sets a GridLayoutManager at construction. On every measure, its span count becomes the measured
 * width divided by the android:columnWidth attribute, never below one. Without that attribute the
 * width stays -1 and the grid keeps a single column.
 */
package com.dranotia.mobile.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that fits as many columns of android:columnWidth as its width allows (one column when no
 * width is given).
 */
public class AutofitRecyclerView extends RecyclerView
{
    private GridLayoutManager _manager;
    private int _columnWidth = -1;

    public AutofitRecyclerView(Context context)
    {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            // -1 when the attribute is missing, which switches off the span update in onMeasure.
            _columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        _manager = new GridLayoutManager(context, 1);
        setLayoutManager(_manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        super.onMeasure(widthSpec, heightSpec);
        if (_columnWidth > 0)
        {
            // Integer division rounds down: 1080 px over 300 px columns gives 3 spans, and a view
            // narrower than one column still gets 1.
            _manager.setSpanCount(Math.max(1, getMeasuredWidth() / _columnWidth));
        }
    }
}
