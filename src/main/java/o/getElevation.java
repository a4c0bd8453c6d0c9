/*
 * Mutable three-float value printed as Vector3, with asBinder, setDefaultImpl and asInterface as
 * x, y and z. equals compares the components one by one, and hashCode combines their raw bit
 * patterns.
 */
package o;

public final class getElevation {
    public float asBinder;
    public float setDefaultImpl;
    public float asInterface;

    public getElevation(float x, float y, float z) {
        this.asBinder = x;
        this.setDefaultImpl = y;
        this.asInterface = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof getElevation)) {
            return false;
        }
        getElevation elevation = (getElevation) other;
        // The first differing component returns false, and the later components are not compared.
        if (!setButtonPanelLayoutHint.getDefaultImpl(Float.valueOf(this.asBinder), Float.valueOf(elevation.asBinder))) {
            return false;
        }
        if (!setButtonPanelLayoutHint.getDefaultImpl(Float.valueOf(this.setDefaultImpl), Float.valueOf(elevation.setDefaultImpl))) {
            return false;
        }
        return setButtonPanelLayoutHint.getDefaultImpl(Float.valueOf(this.asInterface), Float.valueOf(elevation.asInterface));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses raw bits, so 0f and -0f hash differently. (0,0,0) gives 0, while (-0f,0,0) gives
        // 0x80000000 times 961, which overflows to Integer.MIN_VALUE. Because the fields are
        // public and mutable, changing one after the object is stored in a hash-based collection
        // changes its hash.
        return (((Float.floatToIntBits(this.asBinder) * 31) + Float.floatToIntBits(this.setDefaultImpl)) * 31) + Float.floatToIntBits(this.asInterface);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Vector3(x=" + this.asBinder + ", y=" + this.setDefaultImpl + ", z=" + this.asInterface + ')';
    }
}
