/*
 * An image view that is always as tall as it is wide.
 */
package com.belvinor.repl4y.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import o.Checks;

public final class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
        Checks.checkParameterIsNotNull(context, "context");
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
    }

    /**
     * Lets the parent measure normally, then replaces the height with the measured width. A 120 px
     * wide measure gives 120 x 120, whatever the height spec allowed.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
