/*
 * An image button that works as a checkable toggle and keeps its checked state in the view's
 * selected state. Each click flips the state before the usual click handling. Every setChecked
 * call, changed or not, notifies the optional listener, and XML attributes can set the starting
 * state.
 */
package com.belvinor.repl4y.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belvinor.repl4y.R;

import o.Checks;

public final class ToggleImageButton extends AppCompatImageButton implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageButton imageButton, boolean checked);
    }

    /**
     * Null until set, and passing null clears it.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public final OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        onCheckedChangeListener = checkedChangeListener;
    }

    public ToggleImageButton(Context context) {
        super(context);
        Checks.checkParameterIsNotNull(context, "context");
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
        setChecked(attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(attrs, "attrs");
        setChecked(attrs);
    }

    /**
     * Reads the first attribute of the ToggleImageButton styleable as the starting state,
     * defaulting to false, then recycles the array as TypedArray requires. It runs inside the
     * constructor, before any listener can be set, so no callback fires.
     */
    private void setChecked(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleImageButton);
        setChecked(a.getBoolean(0, false));
        a.recycle();
    }

    /**
     * Checked and selected are one flag, so setSelected from elsewhere also changes isChecked.
     */
    public final boolean isChecked() {
        return isSelected();
    }

    public final void setChecked(boolean checked) {
        setSelected(checked);

        if (onCheckedChangeListener != null) {
            Checks.checkNotNull(onCheckedChangeListener);
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Toggling before super.performClick means click listeners already see the new state.
     */
    @Override
    public final boolean performClick() {
        toggle();
        return super.performClick();
    }
}
