package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ticker: shows its lines one after the other, each for a few seconds once the scroll starts;
 * a tap runs the click listener of the line shown.
 */
public class ScrollTextView extends TextView {

    private static final long SHOW_MS = 3000;

    public interface OnTextClickListener {
        void onClick();
    }

    private List<String> contents = new ArrayList<>();
    private List<OnTextClickListener> clickListeners = new ArrayList<>();
    private int current;
    private boolean scrolling;

    private final Runnable nextLine = new Runnable() {
        @Override
        public void run() {
            if (contents.size() > 1) {
                show((current + 1) % contents.size());
                postDelayed(this, SHOW_MS);
            }
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < clickListeners.size() && clickListeners.get(current) != null) {
                    clickListeners.get(current).onClick();
                }
            }
        });
    }

    /** The lines and, at the same index, what a tap on each does. */
    public void setTextContent(List<String> contents, List<OnTextClickListener> clickListeners) {
        this.contents = contents;
        this.clickListeners = clickListeners;
        removeCallbacks(nextLine);
        scrolling = false;
        if (!contents.isEmpty()) {
            show(0);
        }
    }

    public void startTextScroll() {
        scrolling = true;
        removeCallbacks(nextLine);
        postDelayed(nextLine, SHOW_MS);
    }

    private void show(int index) {
        current = index;
        setText(contents.get(index));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startTextScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextLine);
        super.onDetachedFromWindow();
    }
}
