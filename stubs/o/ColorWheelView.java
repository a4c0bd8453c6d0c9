package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's wheel: rings of dots, hue by angle and saturation
 * by distance from the centre; a touch picks the nearest colour, the sliders set lightness and
 * alpha.
 */
public final class ColorWheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private int density = 10;
    private boolean showBorder;
    private removeOnContextAvailableListener renderer;
    private ComponentActivity$3 lightnessSlider;
    private onStateChanged alphaSlider;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setRenderer(removeOnContextAvailableListener renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setInitialColors(Integer[] colors, int selected) {
        Integer color = colors[selected];
        if (color != null) setColor(color);
    }

    public void setLightnessSlider(ComponentActivity$3 slider) {
        lightnessSlider = slider;
        slider.wheel = this;
    }

    public void setAlphaSlider(onStateChanged slider) {
        alphaSlider = slider;
        slider.wheel = this;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    void setLightness(float value) {
        hsv[2] = value;
        changed();
    }

    void setAlphaValue(int value) {
        alpha = value;
        changed();
    }

    private void setColor(int color) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        changed();
    }

    private void changed() {
        if (lightnessSlider != null) lightnessSlider.setColor(getSelectedColor());
        if (alphaSlider != null) alphaSlider.setColor(getSelectedColor());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / (density * 2f);
        for (int ring = 0; ring <= density; ring++) {
            float distance = ring * (radius - dot) / density;
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), ring / (float) density, hsv[2]}));
                canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)), dot, paint);
            }
        }
        if (showBorder) {
            paint.setColor(getSelectedColor());
            canvas.drawCircle(cx, cy, dot * 1.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / Math.max(1f, radius));
        changed();
        return true;
    }
}
