package com.dranotia.mobile.common.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit field of the held-job user name screen (held_job_username_frag), bound by
 * ClearableEditBindingImpl.
 */
public class ClearableEditText extends AppCompatEditText
{
    public ClearableEditText(Context context)
    {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
