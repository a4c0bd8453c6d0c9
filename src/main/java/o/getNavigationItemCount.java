package o;

/**
 * The stick vector under the name OnScreenGamepadFragment builds it by; all of it is Vector2's.
 */
public final class getNavigationItemCount extends Vector2 {
    public getNavigationItemCount(byte b) {
        super(b);
    }

    public getNavigationItemCount(float x, float y) {
        super(x, y);
    }
}
