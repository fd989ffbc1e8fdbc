package com.privetix.jallevo.effect;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for views.
 */
public final class TouchEffects {
    private TouchEffects() {
    }

    /**
     * Draws the view at the given alpha while it is pressed and restores its alpha on release or
     * cancel. The touch is not consumed, so the view's click listener still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setTouchAlphaEffect(View view, final float pressedAlpha) {
        final float normalAlpha = view.getAlpha();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(pressedAlpha);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(normalAlpha);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
