/*
 * A ProgressBar whose indeterminate drawable is a ScrollingGradient, installed by each constructor
 * and resized to the full view whenever the size changes.
 */
package com.belvinor.repl4y.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import o.Checks;

public final class ScrollingProgressBar extends ProgressBar {
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Calling super first keeps ProgressBar's own size handling. The new bounds then make the
        // gradient rebuild its shader and speed.
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawable's bounds are set to the view's own size each size change so the gradient
        // width and scroll speed follow the current size.
        getIndeterminateDrawable().setBounds(0, 0, w, h);
    }

    public ScrollingProgressBar(Context context) {
        super(context);
        Checks.checkParameterIsNotNull(context, "context");
        // Each constructor first hands its arguments to the matching ProgressBar constructor, then
        // replaces whatever indeterminate drawable the style supplied.
        setIndeterminateDrawable(new ScrollingGradient());
    }

    public ScrollingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
        setIndeterminateDrawable(new ScrollingGradient());
    }

    public ScrollingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
        setIndeterminateDrawable(new ScrollingGradient());
    }
}
