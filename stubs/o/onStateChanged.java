package o;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's alpha slider: a bar from clear to the colour; a
 * touch sets the wheel's alpha.
 */
public final class onStateChanged extends ComponentActivity$3 {
    public onStateChanged(Context context) {
        super(context);
    }

    @Override
    protected int shade(float position) {
        return Color.argb((int) (position * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void picked(float position) {
        wheel.setAlphaValue((int) (position * 255));
    }
}
