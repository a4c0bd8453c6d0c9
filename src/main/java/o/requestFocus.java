/*
 * Holds two values in final fields, prints them as (first, second) and compares them field by
 * field through setButtonPanelLayoutHint.getDefaultImpl.
 */
package o;

import java.io.Serializable;

public final class requestFocus<A, B> implements Serializable {
    public final A asBinder;
    public final B getDefaultImpl;

    public requestFocus(A first, B second) {
        this.asBinder = first;
        this.getDefaultImpl = second;
    }

    @Override
    public final String toString() {
        return "(" + this.asBinder + ", " + this.getDefaultImpl + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof requestFocus) && setButtonPanelLayoutHint.getDefaultImpl(this.asBinder, ((requestFocus) obj).asBinder) && setButtonPanelLayoutHint.getDefaultImpl(this.getDefaultImpl, ((requestFocus) obj).getDefaultImpl);
    }

    @Override
    public final int hashCode() {
        // Combines the first hash times 31 with the second hash, nulls counting as 0; for hashes 2
        // and 5 the result is 2*31+5 = 67.
        A first = this.asBinder;
        int hashCode = 0;
        int firstHash = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.getDefaultImpl;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return firstHash + hashCode;
    }
}
