/*
 * A drawable that paints a light grey gradient, running from transparent to mostly opaque across
 * its width and mirrored beyond it. It slides the gradient sideways while its TimeAnimator runs.
 * onBoundsChange sizes the gradient and speed to the bounds, onTimeUpdate turns elapsed time into
 * an x offset and invalidates, and draw paints the shifted gradient clipped to the bounds.
 */
package com.belvinor.repl4y.ui;

import android.animation.TimeAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import o.Checks;

public final class ScrollingGradient extends Drawable implements Animatable, TimeAnimator.TimeListener {
    private final Paint paint = new Paint();

    private final TimeAnimator animator = new TimeAnimator();

    /**
     * Seconds the gradient takes to move one full width.
     */
    private final int animationTime = 2;
    private float pixelsPerSecond;
    private float x;

    public ScrollingGradient() {
        animator.setTimeListener(this);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        Checks.checkParameterIsNotNull(bounds, "bounds");
        paint.setShader(new LinearGradient(0, 0, bounds.width(), 0,
                Color.parseColor("#00D3D3D3"), Color.parseColor("#CCD3D3D3"), Shader.TileMode.MIRROR));
        // Bounds 1000 px wide give 500 px per second, so the shift equals the width after two
        // seconds.
        pixelsPerSecond = (bounds.right - bounds.left) / animationTime;
    }

    @Override
    public final void draw(Canvas canvas) {
        Checks.checkParameterIsNotNull(canvas, "canvas");
        // Clipping before translating keeps the painted area inside the bounds while the shader
        // moves. With mirror tiling the pattern repeats every two widths, four seconds here.
        canvas.clipRect(getBounds());
        canvas.translate(x, 0);
        canvas.drawPaint(paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void start() {
        animator.start();
    }

    @Override
    public final void stop() {
        animator.cancel();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animation,  long totalTime, long deltaTime) {
        Checks.checkParameterIsNotNull(animation, "animation");
        // totalTime is in milliseconds, so after 1.5 s at 500 px/s x is 750.
        this.x = pixelsPerSecond * totalTime / 1000;
        invalidateSelf();
    }
}
