package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's lightness slider: a bar from black to the colour;
 * a touch sets the wheel's lightness.
 */
public class ComponentActivity$3 extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int color = Color.WHITE;
    protected boolean showBorder;
    ColorWheelView wheel;

    public ComponentActivity$3(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    protected int shade(float position) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = position;
        return Color.HSVToColor(hsv);
    }

    protected void picked(float position) {
        wheel.setLightness(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int steps = 32;
        float step = getWidth() / (float) steps;
        for (int i = 0; i < steps; i++) {
            paint.setColor(shade(i / (float) (steps - 1)));
            canvas.drawRect(i * step, 0, (i + 1) * step, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheel != null) picked(Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth()))));
        return true;
    }
}
