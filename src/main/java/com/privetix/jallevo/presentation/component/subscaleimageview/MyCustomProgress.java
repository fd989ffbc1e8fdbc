package com.privetix.jallevo.presentation.component.subscaleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning loading indicator.
 */
public class MyCustomProgress extends ProgressBar {

    public MyCustomProgress(Context context) {
        this(context, null);
    }

    public MyCustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
