/*
 * Extends AppCompatTextView only to override isFocused; each of the three constructors forwards to
 * the matching superclass constructor, then passes context and, where given, attrs to
 * setButtonPanelLayoutHint.asBinder under their parameter names.
 */
package com.belvinor.repl4y.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o.setButtonPanelLayoutHint;

public final class AutoScrollingTextView extends AppCompatTextView {
    public AutoScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonPanelLayoutHint.asBinder(context, "context");
        setButtonPanelLayoutHint.asBinder(attrs, "attrs");
    }

    public AutoScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonPanelLayoutHint.asBinder(context, "context");
        setButtonPanelLayoutHint.asBinder(attrs, "attrs");
    }

    /**
     * With no AttributeSet, only the context is passed on for checking.
     */
    public AutoScrollingTextView(Context context) {
        super(context);
        setButtonPanelLayoutHint.asBinder(context, "context");
    }

    // Always report focus so marquee scrolling keeps running.
    @Override
    public final boolean isFocused() {
        // Only this answer changes; which view really holds input focus, and focus traversal, stay
        // with the framework.
        return true;
    }
}
