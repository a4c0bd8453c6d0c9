/*
 * Draws coloured dots on concentric rings and records each dot's position and HSV colour in the
 * onTransact list, so that list matches the picture. Hue follows the dot's angle and saturation
 * grows with distance from the centre; brightness, ring count, radii and the drawing target come
 * from the inherited asBinder, alpha from asInterface(). The hsv array and Paint are reused for
 * every dot.
 */
package o;

import android.graphics.Color;
import android.graphics.Paint;

import com.belvinor.repl4y.video.StreamDecoder;

public final class run extends ComponentActivity$1 {
    private final float[] hsv;
    private Paint paint;

    public run() {
        ComponentActivity$2.onTransact paintHolder = new ComponentActivity$2.onTransact((byte) 0);
        this.paint = paintHolder.getDefaultImpl;
        this.hsv = new float[3];
    }

    // Draws concentric rings of dots, coloured by angle and distance from the centre.
    @Override
    public final void setDefaultImpl() {
        double twoPi = 6.283185307179586d;
        double pi = 3.141592653589793d;
        int size = onTransact.size();
        int index = 0;

        float centre = asBinder.onConnected.getWidth() / 2.0F;
        int rings = asBinder.onTransact;
        float maxRadius = asBinder.setDefaultImpl;

        for (int ring = 0; ring < rings; ring++) {
            // Rings are spread evenly from radius 0 at ring 0 to maxRadius at the last ring.
            float radius = (ring / (float) (rings - 1)) * maxRadius;
            float dotRadius = asBinder.getDefaultImpl;
            // Divides a constant by asin(dotRadius / radius), half the angle a dot spans seen from
            // the centre, rounds by adding 0.5 and keeps at least 1; at radius 0 the asin is NaN,
            // the cast gives 0, so the centre gets one dot.
            int max = Math.max(1, (int) ((3.063052912151454d / Math.asin(dotRadius / radius)) + 0.5d));
            int dot = 0;
            while (dot < max) {
                // Every other ring is rotated by half a step.
                double angle = (dot * twoPi) / max + (pi / max) * ((ring + 1) % 2);

                double cos = Math.cos(angle);
                float x = (float) ((radius * cos)) + centre;

                double sin = Math.sin(angle);
                float y = (float) ((radius * sin)) + centre;

                float[] fArr = this.hsv;
                fArr[0] = (float) ((angle * 180.0d) / pi);
                fArr[1] = radius / maxRadius;
                fArr[2] = asBinder.asBinder;
                this.paint.setColor(Color.HSVToColor(fArr));
                this.paint.setAlpha(asInterface());
                float circleRadius = dotRadius - asBinder.onConnectionSuspended;
                Paint paint = this.paint;
                asBinder.onConnected.drawCircle(x, y, circleRadius, paint);
                // index runs across all rings, so entries left from a previous draw are updated in
                // place and new ones appended only once the list runs out.
                if (index >= size) {
                    onTransact.add(new StreamDecoder.asInterface.onTransact(x, y, this.hsv));
                } else {
                    onTransact.get(index).set(x, y, this.hsv);
                }
                dot++;
                index++;
            }
        }
    }
}
