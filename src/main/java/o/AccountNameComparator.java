package o;

import java.util.Comparator;

public final class AccountNameComparator<T> implements Comparator {


    /**
     * Orders accounts by their name. Equal references give 0, and a
     * null value sorts before any non-null one.
     */
    public final int compare(Object object, Object object2){

        // An element that is not an Account throws ClassCastException.
        Comparable comparable =  (Comparable)((Account) object).getName();
        Comparable comparable2 = (Comparable)((Account)object2).getName();
        // Checking identity first also covers both names being null, which compare equal.
        if (comparable == comparable2) {
            return 0;
        }
        else if(comparable == null){
            return -1;
        }
        else if(comparable2 == null) {
            return 1;
        }

        // Both values must be mutually comparable, or compareTo throws ClassCastException.
        return comparable.compareTo(comparable2);
    }

}
