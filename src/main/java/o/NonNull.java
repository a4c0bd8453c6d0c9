/*
 * A small stack machine in which each getDefaultImpl(opcode) call runs one instruction against
 * parallel typed stacks that share one stack pointer. The constructor puts its input in object
 * slot 4, and slots 5 and 6 then act as registers that opcodes copy to and from. Results reach the
 * caller through public fields: getDefaultImpl takes int values and zero/non-zero flags, and
 * onConnectionFailed takes object values. A caller issues opcodes in sequence and reads those
 * fields; any opcode outside 1 to 37 comes back unchanged for the caller to handle.
 */
package o;

public class NonNull {

    /**
     * Each stack holds seven entries, so a push past index 6 throws
     * ArrayIndexOutOfBoundsException; slots 4 to 6 are also reachable by pushes, so a stack deeper
     * than four entries overwrites the registers.
     */
    private final int[] intStack = new int[7];

    private final long[] longStack = new long[7];

    private final float[] floatStack = new float[7];

    private final double[] doubleStack = new double[7];

    private final Object[] objectStack = new Object[7];

    /**
     * Index of the next free slot: pushes post-increment it and pops pre-decrement it, in every
     * typed stack at once.
     */
    private int stackPointer;

    /**
     * Starts at -1 and is set by opcode 11 to the base of the entries just dropped, then advanced
     * by opcodes 12 and 18.
     */
    private int readPointer;

    /**
     * Pushed by opcode 5 and used by opcode 11 as the number of entries to drop.
     */
    public int asInterface;

    /**
     * Output register written by opcodes 12, 13, 16, 30 and 34; as a flag it holds 1 for true and
     * 0 for false.
     */
    public int getDefaultImpl;

    public long onTransact;

    public float ActivityViewModelLazyKt;

    public double onConnectionSuspended;

    public long setDefaultImpl;

    public float asBinder;

    public double setInternalConnectionCallback;

    /**
     * Object pushed by opcodes 17 and 37.
     */
    public Object onConnected;

    /**
     * Object output written by opcodes 18 and 31.
     */
    public Object onConnectionFailed;

    public NonNull(Object input) {
        // Opcode 24 pushes this slot, so the input stays available after any number of pops.
        objectStack[4] = input;
        stackPointer = 0;
        // No frame exists until opcode 11 runs, so opcodes 12 and 18 must not come first.
        readPointer = -1;
    }

    // Executes one stack-machine instruction; returns 0 when handled, otherwise the opcode itself.
    public int getDefaultImpl(int opcode) {
        // Value stored into the flag register when a test holds.
        int trueResult = 1;

        switch (opcode) {
            case 1: {
                intStack[(stackPointer++)] = 2;

                return 0;
            }
            case 2: {
                intStack[(stackPointer++)] = 2;

                // The left index is taken before the decrement, so with [7] this pushes 2 and then
                // leaves [1], since 7 % 2 = 1.
                intStack[(stackPointer - 2)] %= intStack[(--stackPointer)];

                return 0;
            }
            case 3: {
                objectStack[(--stackPointer)] = null;

                return 0;
            }
            case 4: {
                intStack[(stackPointer++)] = 78;

                return 0;
            }
            case 5: {
                intStack[(stackPointer++)] = asInterface;

                return 0;
            }
            case 6: {
                intStack[(stackPointer++)] = 9;

                return 0;
            }
            case 7: {
                // Adds the top into the entry below and pops it, so [3, 4] becomes [7].
                intStack[(stackPointer - 2)] += intStack[(--stackPointer)];

                return 0;
            }
            case 8: {
                // The write index is taken first and the read uses the already-incremented
                // pointer, so this duplicates the top: [5] becomes [5, 5].
                intStack[(stackPointer++)] = intStack[(stackPointer - 2)];

                return 0;
            }
            case 9: {
                intStack[(stackPointer++)] = 128;

                return 0;
            }
            case 10: {
                // Replaces the second entry with itself modulo the top and pops, so [300, 128]
                // becomes [44].
                intStack[(stackPointer - 2)] %= intStack[(--stackPointer)];

                return 0;
            }
            case 11: {
                // With stackPointer 5 and asInterface 2, both become 3, so later reads start at
                // the first dropped entry and go in push order.
                readPointer = (stackPointer -= asInterface);

                return 0;
            }
            case 12: {
                // Reads a dropped entry without moving stackPointer.
                getDefaultImpl = intStack[(readPointer++)];

                return 0;
            }
            case 13: {
                // Pops an int and sets the flag to 1 when it is zero.
                getDefaultImpl = (intStack[(--stackPointer)] == 0 ? trueResult : 0);

                return 0;
            }
            case 14: {
                intStack[(stackPointer++)] = 83;

                return 0;
            }
            // Does nothing but still counts as handled.
            case 15: {
                return 0;
            }
            case 16: {
                getDefaultImpl = intStack[(--stackPointer)];

                return 0;
            }
            case 17: {
                objectStack[(stackPointer++)] = onConnected;

                return 0;
            }
            case 18: {
                Object value = objectStack[(readPointer++)];

                // Clears the slot after reading so the dropped frame holds no reference.
                objectStack[(readPointer - 1)] = null;

                onConnectionFailed = value;

                return 0;
            }
            case 19: {
                objectStack[(stackPointer++)] = null;

                // Net effect is that register 5 is set to null and the stack depth is unchanged.
                objectStack[5] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                return 0;
            }
            case 20: {
                intStack[(stackPointer++)] = 1;

                return 0;
            }
            case 21: {
                intStack[(stackPointer++)] = 0;

                return 0;
            }
            case 22: {
                objectStack[(stackPointer++)] = objectStack[5];

                return 0;
            }
            case 23: {
                objectStack[(stackPointer++)] = objectStack[5];

                // The object and the int land at consecutive positions, each in its own array,
                // because the pointer is shared.
                intStack[(stackPointer++)] = 1;

                return 0;
            }
            case 24: {
                objectStack[(stackPointer++)] = objectStack[4];

                return 0;
            }
            case 25: {
                // Pops into register 5 and clears the vacated slot.
                objectStack[5] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                return 0;
            }
            case 26: {
                // Copies the top into register 6 without changing the stack, by the same index
                // order as opcode 8.
                objectStack[(stackPointer++)] = objectStack[(stackPointer - 2)];

                objectStack[6] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                return 0;
            }
            case 27: {
                objectStack[(stackPointer++)] = objectStack[5];

                objectStack[(stackPointer++)] = objectStack[6];

                return 0;
            }
            case 28: {
                // Pops into register 5 and pushes register 6 in its place, so the depth is
                // unchanged.
                objectStack[5] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                objectStack[(stackPointer++)] = objectStack[6];

                return 0;
            }
            case 29: {
                objectStack[(stackPointer++)] = null;

                return 0;
            }
            case 30: {
                // Pops an object and sets the flag to 1 when it is null.
                getDefaultImpl = (objectStack[(--stackPointer)] != null ? 0 : trueResult);

                objectStack[stackPointer] = null;

                return 0;
            }
            case 31: {
                // Moves the top into the output field and leaves a null in its slot without
                // popping.
                onConnectionFailed = objectStack[(stackPointer - 1)];

                objectStack[(stackPointer - 1)] = null;

                return 0;
            }
            case 32: {
                intStack[(stackPointer++)] = 111;

                return 0;
            }
            case 33: {
                // Duplicates the top and reduces the copy modulo 128, so [300] becomes [300, 44].
                intStack[(stackPointer++)] = intStack[(stackPointer - 2)];

                intStack[(stackPointer++)] = 128;

                intStack[(stackPointer - 2)] %= intStack[(--stackPointer)];

                return 0;
            }
            case 34: {
                // Pops an int and sets the flag to 1 when it is non-zero, the inverse of opcode
                // 13.
                getDefaultImpl = (intStack[(--stackPointer)] == 0 ? 0 : trueResult);

                return 0;
            }
            case 35: {
                // Copies the top into register 6 and then pops it into register 5, so both
                // registers hold it and the stack is one shorter.
                objectStack[(stackPointer++)] = objectStack[(stackPointer - 2)];

                objectStack[6] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                objectStack[5] = objectStack[(--stackPointer)];

                objectStack[stackPointer] = null;

                return 0;
            }
            case 36: {
                objectStack[(stackPointer++)] = objectStack[6];

                return 0;
            }
            case 37: {
                // Nulls every live object slot and resets the depth, then pushes onConnected as
                // the only entry.
                for (int i = stackPointer - 1; i >= 0; i--) {
                    objectStack[i] = null;
                }

                stackPointer = 0;

                objectStack[(stackPointer++)] = onConnected;

                return 0;
            }
        }

        // Unrecognised opcodes are returned so the caller can dispatch them itself.
        return opcode;
    }

}
