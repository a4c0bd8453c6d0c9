package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.belvinor.repl4y.video.StreamDecoder;

/**
 * Stand-in for the colour picker library's wheel: its renderer (o.run) draws rings of dots, hue
 * by angle and saturation by distance from the centre; a touch picks the nearest dot, the
 * sliders set lightness and alpha.
 */
public final class ColorWheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private int density = 10;
    private boolean showBorder;
    private onLaunch renderer;
    private Bitmap wheel;
    private StreamDecoder.asInterface.onTransact selected;
    private ComponentActivity$3 lightnessSlider;
    private onStateChanged alphaSlider;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setRenderer(onLaunch renderer) {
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
        int side = Math.min(getWidth(), getHeight());
        if (renderer == null || side < 2) return;
        if (wheel == null || wheel.getWidth() != side) wheel = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        wheel.eraseColor(Color.TRANSPARENT);
        getIcon.onTransact option = renderer.onTransact() != null ? renderer.onTransact() : new getIcon.onTransact();
        float dot = side / 2f / (2 * (density - 1) + 1);
        option.onConnected = new Canvas(wheel);
        option.onTransact = density;
        option.getDefaultImpl = dot;
        option.setDefaultImpl = side / 2f - dot;
        option.onConnectionSuspended = dot / 10f;
        option.asBinder = hsv[2];
        option.asInterface = alpha / 255f;
        renderer.setDefaultImpl(option);
        renderer.setDefaultImpl();
        canvas.drawBitmap(wheel, left(), top(), null);
        if (showBorder && selected != null) {
            paint.setColor(getSelectedColor());
            canvas.drawCircle(left() + selected.getX(), top() + selected.getY(), dot * 1.5f, paint);
        }
    }

    private float left() {
        return (getWidth() - wheel.getWidth()) / 2f;
    }

    private float top() {
        return (getHeight() - wheel.getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null || wheel == null) return true;
        float x = event.getX() - left(), y = event.getY() - top();
        StreamDecoder.asInterface.onTransact nearest = null;
        double best = Double.MAX_VALUE;
        for (StreamDecoder.asInterface.onTransact circle : renderer.asBinder()) {
            double distance = Math.hypot(circle.getX() - x, circle.getY() - y);
            if (distance < best) {
                best = distance;
                nearest = circle;
            }
        }
        if (nearest != null) {
            selected = nearest;
            hsv[0] = nearest.getHsv()[0];
            hsv[1] = nearest.getHsv()[1];
            changed();
        }
        return true;
    }
}
