/*
 * State with no payload: asBinder reports the stored flag, and onTransact always returns null.
 */
package o;

final class addActiveDelegate implements applyDayNight {

    final boolean active;

    public addActiveDelegate(boolean active) {
        this.active = active;
    }

    @Override
    public boolean asBinder() {
        return active;
    }

    @Override
    public applyFixedSizeWindow onTransact() {
        return null;
    }

    @Override
    public String toString() {
        // Prints Empty{Active} or Empty{New}.
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
