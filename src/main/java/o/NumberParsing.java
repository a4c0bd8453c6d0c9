/*
 * Parses a decimal string to an Integer or Long, returning null instead of throwing when the text
 * is empty, is a lone sign, contains a non-digit, or does not fit the type. Both methods take an
 * optional leading sign, then accumulate digits as a negative number so the minimum value is
 * reachable, checking for overflow before each multiply and subtract.
 */
package o;

public class NumberParsing extends getDelegate {
    public static final Integer toIntOrNull(String str) {
        setButtonPanelLayoutHint.asBinder(str, "$this$toIntOrNull");
        setButtonPanelLayoutHint.asBinder(str, "$this$toIntOrNull");
        setPositiveButton.setDefaultImpl(10);
        int length = str.length();
        boolean z = true;
        if (length == 0) {
            return null;
        }
        // Lower limit for the negative accumulator: -MAX_VALUE for positive input, MIN_VALUE once
        // a '-' is seen.
        int i = -Integer.MAX_VALUE;
        int i3;
        char charAt = str.charAt(0);
        if (setButtonPanelLayoutHint.asInterface(charAt, 48) < 0) {
            // On this branch the first character must be '-' or '+' and at least one digit must
            // follow.
            if (length == 1) {
                return null;
            }
            i3 = 1;
            if (charAt == '-') {
                i = Integer.MIN_VALUE;
            } else if (charAt == '+') {
                z = false;
            } else {
                return null;
            }
        } else {
            i3 = 0;
            z = false;
        }
        // A loose first bound; once the accumulator drops below it, it is replaced by the exact
        // bound limit / 10, and dropping below that means multiplying by 10 would overflow.
        int i4 = -59652323;
        // digits are accumulated as a negative value, so the result is negated for positive input
        int i5 = 0;
        for (; i3 < length; i3++) {
            int digit = Character.digit((int) str.charAt(i3), 10);
            if (digit < 0) {
                return null;
            }
            if (i5 < i4) {
                if (i4 == -59652323) {
                    i4 = i / 10;
                    if (i5 < i4) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            int i6 = i5 * 10;
            // The digit must still fit: for "-2147483648", i5 is -214748364 before the last digit,
            // i6 = -2147483640 equals limit + 8, so i5 becomes MIN_VALUE; for "2147483648" the
            // limit is -2147483647 and null is returned.
            if (i6 < i + digit) {
                return null;
            }
            i5 = i6 - digit;
        }
        return z ? Integer.valueOf(i5) : Integer.valueOf(-i5);
    }

    /**
     * Same scheme as toIntOrNull with 64-bit limits, so "9223372036854775808" gives null.
     */
    public static final Long toLongOrNull(String str) {
        setButtonPanelLayoutHint.asBinder(str, "$this$toLongOrNull");
        setPositiveButton.setDefaultImpl(10);
        int length = str.length();
        boolean z = true;
        if (length == 0) {
            return null;
        }
        long j = -Long.MAX_VALUE;
        int i;
        char charAt = str.charAt(0);
        if (setButtonPanelLayoutHint.asInterface(charAt, 48) < 0) {
            if (length == 1) {
                return null;
            }
            i = 1;
            if (charAt == '-') {
                j = Long.MIN_VALUE;
            } else if (charAt == '+') {
                z = false;
            } else {
                return null;
            }
        } else {
            i = 0;
            z = false;
        }
        long j3 = -256204778801521550L;
        // digits are accumulated as a negative value, so the result is negated for positive input
        long j4 = 0;
        for (; i < length; i++) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (j4 < j3) {
                if (j3 == -256204778801521550L) {
                    j3 = j / ((long) 10);
                    if (j4 < j3) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            long j5 = j4 * ((long) 10);
            long digitValue = digit;
            if (j5 < j + digitValue) {
                return null;
            }
            j4 = j5 - digitValue;
        }
        return z ? Long.valueOf(j4) : Long.valueOf(-j4);
    }
}
