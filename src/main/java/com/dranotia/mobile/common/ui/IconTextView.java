package com.dranotia.mobile.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows an icon glyph as its text, in the layouts that use it as an icon or a
 * small icon button.
 */
public class IconTextView extends AppCompatTextView
{
    public IconTextView(Context context)
    {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
