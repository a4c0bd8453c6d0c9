package com.belvinor.repl4y.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o.setButtonPanelLayoutHint;

/**
 * A text view that always reports focus, so a marquee keeps scrolling without the view having real
 * focus.
 */
public final class AutoScrollingTextView extends AppCompatTextView {
    public AutoScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The arguments go to these calls before the superclass constructor runs.
        setButtonPanelLayoutHint.asBinder(context, "context");
        setButtonPanelLayoutHint.asBinder(attrs, "attrs");
        super(context, attrs, defStyleAttr);
    }

    public AutoScrollingTextView(Context context, AttributeSet attrs) {
        setButtonPanelLayoutHint.asBinder(context, "context");
        setButtonPanelLayoutHint.asBinder(attrs, "attrs");
        super(context, attrs);
    }

    public AutoScrollingTextView(Context context) {
        setButtonPanelLayoutHint.asBinder(context, "context");
        super(context);
    }

    // Always report focus so marquee scrolling keeps running.
    @Override
    public final boolean isFocused() {
        return true;
    }
}
