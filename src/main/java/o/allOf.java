/*
 * Converts ControlsLayoutSettings to and from a JSON object holding fifteen ControlLayout members.
 * No member name appears here as a string literal: write asks nameWriter to emit each name by an
 * integer index, and read gets an integer index back from nameReader for every name it meets, then
 * branches on it. On write, each layout is handed to the object returned by
 * OnBackPressedDispatcher.asBinder for ControlLayout; on read, the Gson instance's ControlLayout
 * adapter parses each value. The two directions use different indices for the same member:
 * buttonCircle is written with 41 but recognised on read as 34.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvinor.repl4y.controls.ControlLayout;
import com.belvinor.repl4y.controls.ControlsLayoutSettings;

import java.io.IOException;

/**
 * Holds the Gson instance plus the index-based name reader and writer. The constructor sets all
 * three, and both directions then only read them.
 */
public final class allOf extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    /**
     * Used on read for the ControlLayout adapter, and on write it is passed to
     * OnBackPressedDispatcher.asBinder.
     */
    private Gson gson;
    /**
     * Turns each JSON member name into the integer index that read branches on.
     */
    private setEnabled nameReader;
    /**
     * Emits a member name for a given integer index, and it must be called before the value it
     * names.
     */
    private removeCancellable nameWriter;

    public allOf(Gson gson, setEnabled nameReader, removeCancellable nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    /**
     * Emits null for a null value. Otherwise it emits one object with a name/value pair per
     * layout, in this fixed order: circle, cross, L1, L2, R1, R2, square, triangle, the four dpad
     * directions, the two stick areas and the touchpad.
     */
    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        // A null settings object becomes JSON null rather than an empty object.
        if (obj == null) {
            writer.nullValue();
            return;
        }
        // Anything other than a ControlsLayoutSettings makes this cast throw ClassCastException.
        ControlsLayoutSettings controlsLayoutSettings = (ControlsLayoutSettings) obj;
        // The fields are copied to locals once, and every per-member block below reads these
        // locals.
        Gson gson = this.gson;
        removeCancellable nameWriter = this.nameWriter;
        writer.beginObject();
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonCircle()) {
            // Index 41 has to go out before the value, because JsonWriter throws if a value is
            // written inside an object without a preceding name.
            nameWriter.getDefaultImpl(writer, 41);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonCircle()).write(writer, controlsLayoutSettings.getButtonCircle());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonCross()) {
            nameWriter.getDefaultImpl(writer, 9);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonCross()).write(writer, controlsLayoutSettings.getButtonCross());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonL1()) {
            nameWriter.getDefaultImpl(writer, 28);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonL1()).write(writer, controlsLayoutSettings.getButtonL1());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonL2()) {
            nameWriter.getDefaultImpl(writer, 10);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonL2()).write(writer, controlsLayoutSettings.getButtonL2());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonR1()) {
            nameWriter.getDefaultImpl(writer, 21);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonR1()).write(writer, controlsLayoutSettings.getButtonR1());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonR2()) {
            nameWriter.getDefaultImpl(writer, 11);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonR2()).write(writer, controlsLayoutSettings.getButtonR2());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonSquare()) {
            nameWriter.getDefaultImpl(writer, 22);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonSquare()).write(writer, controlsLayoutSettings.getButtonSquare());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getButtonTriangle()) {
            nameWriter.getDefaultImpl(writer, 36);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getButtonTriangle()).write(writer, controlsLayoutSettings.getButtonTriangle());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getDpadDown()) {
            nameWriter.getDefaultImpl(writer, 12);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getDpadDown()).write(writer, controlsLayoutSettings.getDpadDown());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getDpadLeft()) {
            nameWriter.getDefaultImpl(writer, 29);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getDpadLeft()).write(writer, controlsLayoutSettings.getDpadLeft());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getDpadRight()) {
            nameWriter.getDefaultImpl(writer, 47);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getDpadRight()).write(writer, controlsLayoutSettings.getDpadRight());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getDpadUp()) {
            nameWriter.getDefaultImpl(writer, 2);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getDpadUp()).write(writer, controlsLayoutSettings.getDpadUp());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getLsArea()) {
            nameWriter.getDefaultImpl(writer, 45);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getLsArea()).write(writer, controlsLayoutSettings.getLsArea());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getRsArea()) {
            nameWriter.getDefaultImpl(writer, 49);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getRsArea()).write(writer, controlsLayoutSettings.getRsArea());
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.getTouchpad()) {
            nameWriter.getDefaultImpl(writer, 3);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.getTouchpad()).write(writer, controlsLayoutSettings.getTouchpad());
        }
        // Closes the object opened above, and every block in between writes a complete name/value
        // pair, so the nesting stays balanced.
        writer.endObject();
    }

    /**
     * Returns null for JSON null. Otherwise it walks the object's members, keeps each recognised
     * layout in its own local, and builds the settings once the closing brace is reached. A member
     * that is repeated in the input keeps its last value.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The null token has to be consumed here, or the caller's reader would stay positioned on
        // it.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // ControlsLayoutSettings takes every layout in its constructor, so the members are
        // gathered first; a missing one fails that constructor's non-null check.
        ControlLayout lsArea = null, rsArea = null, buttonL2 = null, buttonL1 = null, buttonR2 = null;
        ControlLayout buttonR1 = null, dpadUp = null, dpadRight = null, dpadLeft = null, dpadDown = null;
        ControlLayout buttonTriangle = null, buttonSquare = null, buttonCircle = null, buttonCross = null, touchpad = null;
        Gson gson = this.gson;
        setEnabled nameReader = this.nameReader;
        // Throws if the next token is anything other than an object start, for example an array or
        // a primitive.
        reader.beginObject();
        // Member order in the input does not matter, since every value lands in its own local
        // regardless of position.
        while (reader.hasNext()) {
            // asInterface consumes the member name, so the peek that follows sees that member's
            // value.
            int fieldIndex = nameReader.asInterface(reader);
            // The value is peeked before dispatch, so each branch can consume an explicit null
            // with nextNull instead of handing it to the ControlLayout adapter.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // This chain maps 3 to buttonR1, 5 to dpadDown, 10 to buttonTriangle, 18 to dpadRight,
            // 24 to dpadLeft, 27 to touchpad, 29 to rsArea, 37 to lsArea, 40 to buttonL1 and 43 to
            // dpadUp, and the switch handles the rest. Each match sits in the else of its own
            // test; for example, index 18 passes the tests for 3, 5 and 10 and lands on dpadRight.
            if (fieldIndex != 3) {
                if (fieldIndex != 5) {
                    if (fieldIndex != 10) {
                        if (fieldIndex != 18) {
                            if (fieldIndex != 24) {
                                if (fieldIndex != 27) {
                                    if (fieldIndex != 29) {
                                        if (fieldIndex != 37) {
                                            if (fieldIndex != 40) {
                                                if (fieldIndex != 43) {
                                                    // Indices 31 to 35 map in turn to buttonR2,
                                                    // buttonSquare, buttonCross, buttonCircle and
                                                    // buttonL2.
                                                    switch (fieldIndex) {
                                                        case 31:
                                                            // An explicit null leaves the local null and
                                                            // consumes the token, so the loop moves on to the
                                                            // next name.
                                                            if (!hasValue) {
                                                                buttonR2 = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                // The adapter is fetched from gson for each member
                                                                // and reads exactly one value, which leaves the
                                                                // reader on the next name or on the closing brace.
                                                                buttonR2 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 32:
                                                            if (!hasValue) {
                                                                buttonSquare = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                buttonSquare = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 33:
                                                            if (!hasValue) {
                                                                buttonCross = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                buttonCross = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 34:
                                                            if (!hasValue) {
                                                                buttonCircle = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                buttonCircle = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 35:
                                                            if (!hasValue) {
                                                                buttonL2 = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                buttonL2 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        // Any other index skips the whole value, including
                                                        // nested objects or arrays, which keeps the reader
                                                        // aligned for the next name.
                                                        default:
                                                            reader.skipValue();
                                                            break;
                                                    }
                                                } else if (!hasValue) {
                                                    dpadUp = null;
                                                    reader.nextNull();
                                                } else {
                                                    dpadUp = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                }
                                            } else if (!hasValue) {
                                                buttonL1 = null;
                                                reader.nextNull();
                                            } else {
                                                buttonL1 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                            }
                                        } else if (!hasValue) {
                                            lsArea = null;
                                            reader.nextNull();
                                        } else {
                                            lsArea = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                        }
                                    } else if (!hasValue) {
                                        rsArea = null;
                                        reader.nextNull();
                                    } else {
                                        rsArea = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                    }
                                } else if (!hasValue) {
                                    touchpad = null;
                                    reader.nextNull();
                                } else {
                                    touchpad = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                }
                            } else if (!hasValue) {
                                dpadLeft = null;
                                reader.nextNull();
                            } else {
                                dpadLeft = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                            }
                        } else if (!hasValue) {
                            dpadRight = null;
                            reader.nextNull();
                        } else {
                            dpadRight = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                        }
                    } else if (!hasValue) {
                        buttonTriangle = null;
                        reader.nextNull();
                    } else {
                        buttonTriangle = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                    }
                } else if (!hasValue) {
                    dpadDown = null;
                    reader.nextNull();
                } else {
                    dpadDown = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                }
            } else if (!hasValue) {
                buttonR1 = null;
                reader.nextNull();
            } else {
                buttonR1 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
            }
        }
        // Consumes the closing brace once hasNext has reported that no members remain.
        reader.endObject();
        // The arguments follow the constructor's positional order, which differs from the order
        // used when writing. A member absent from the JSON is passed as null.
        return new ControlsLayoutSettings(lsArea, rsArea, buttonL2, buttonL1, buttonR2, buttonR1, dpadUp, dpadRight,
                dpadLeft, dpadDown, buttonTriangle, buttonSquare, buttonCircle, buttonCross, touchpad);
    }
}
