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
 * Gson adapter that maps ControlsLayoutSettings to a JSON object whose members are ControlLayout
 * values. Member names are written and read through nameWriter and nameReader by number, not as
 * literal strings.
 */
public final class allOf extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    private Gson gson;
    private setEnabled nameReader;
    private removeCancellable nameWriter;

    /**
     * All three collaborators are stored as given. The write and read methods depend on each of
     * them.
     */
    public allOf(Gson gson, setEnabled nameReader, removeCancellable nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        ControlsLayoutSettings controlsLayoutSettings = (ControlsLayoutSettings) obj;
        Gson gson = this.gson;
        removeCancellable nameWriter = this.nameWriter;
        writer.beginObject();
        // This test compares the settings object with its own field, so it passes for a null field
        // as well. A null layout is therefore still emitted under its name, and the ControlLayout
        // adapter writes it as null.
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonCircle) {
            // The number passed here selects the member name to emit. It must name the same member
            // that read maps to buttonCircle, or the JSON will not round-trip.
            nameWriter.getDefaultImpl(writer, 41);
            // The adapter is resolved per field from the declared ControlLayout class and the
            // runtime value, so each field is serialized with whatever adapter Gson picks for that
            // pair.
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonCircle).write(writer, controlsLayoutSettings.buttonCircle);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonCross) {
            nameWriter.getDefaultImpl(writer, 9);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonCross).write(writer, controlsLayoutSettings.buttonCross);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonL1) {
            nameWriter.getDefaultImpl(writer, 28);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonL1).write(writer, controlsLayoutSettings.buttonL1);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonL2) {
            nameWriter.getDefaultImpl(writer, 10);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonL2).write(writer, controlsLayoutSettings.buttonL2);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonR1) {
            nameWriter.getDefaultImpl(writer, 21);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonR1).write(writer, controlsLayoutSettings.buttonR1);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonR2) {
            nameWriter.getDefaultImpl(writer, 11);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonR2).write(writer, controlsLayoutSettings.buttonR2);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonSquare) {
            nameWriter.getDefaultImpl(writer, 22);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonSquare).write(writer, controlsLayoutSettings.buttonSquare);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.buttonTriangle) {
            nameWriter.getDefaultImpl(writer, 36);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.buttonTriangle).write(writer, controlsLayoutSettings.buttonTriangle);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.dpadDown) {
            nameWriter.getDefaultImpl(writer, 12);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.dpadDown).write(writer, controlsLayoutSettings.dpadDown);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.dpadLeft) {
            nameWriter.getDefaultImpl(writer, 29);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.dpadLeft).write(writer, controlsLayoutSettings.dpadLeft);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.dpadRight) {
            nameWriter.getDefaultImpl(writer, 47);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.dpadRight).write(writer, controlsLayoutSettings.dpadRight);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.dpadUp) {
            nameWriter.getDefaultImpl(writer, 2);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.dpadUp).write(writer, controlsLayoutSettings.dpadUp);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.lsArea) {
            nameWriter.getDefaultImpl(writer, 45);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.lsArea).write(writer, controlsLayoutSettings.lsArea);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.rsArea) {
            nameWriter.getDefaultImpl(writer, 49);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.rsArea).write(writer, controlsLayoutSettings.rsArea);
        }
        if ((Object) controlsLayoutSettings != controlsLayoutSettings.touchpad) {
            nameWriter.getDefaultImpl(writer, 3);
            OnBackPressedDispatcher.asBinder(gson, (Class) ControlLayout.class, controlsLayoutSettings.touchpad).write(writer, controlsLayoutSettings.touchpad);
        }
        // The object is closed only after all fourteen members, so a failing field adapter leaves
        // the writer mid-object.
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        ControlsLayoutSettings controlsLayoutSettings = new ControlsLayoutSettings();
        Gson gson = this.gson;
        setEnabled nameReader = this.nameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // nameReader consumes the member name and returns its number. The read numbers are not
            // the numbers passed to nameWriter; for example, buttonCircle is written with 41 but
            // read from 34.
            int fieldIndex = nameReader.asInterface(reader);
            // This is checked before dispatch so that an explicit JSON null clears the field
            // instead of being handed to the ControlLayout adapter.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // The ten nested tests and the switch below cover the same fourteen fields as write.
            // Any other number falls to the default branch.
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
                                                    switch (fieldIndex) {
                                                        case 31:
                                                            if (!hasValue) {
                                                                controlsLayoutSettings.buttonR2 = null;
                                                                // The null token must still be consumed, or the next
                                                                // hasNext/name read would fail.
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                controlsLayoutSettings.buttonR2 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 32:
                                                            if (!hasValue) {
                                                                controlsLayoutSettings.buttonSquare = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                controlsLayoutSettings.buttonSquare = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 33:
                                                            if (!hasValue) {
                                                                controlsLayoutSettings.buttonCross = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                controlsLayoutSettings.buttonCross = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 34:
                                                            if (!hasValue) {
                                                                controlsLayoutSettings.buttonCircle = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                controlsLayoutSettings.buttonCircle = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        case 35:
                                                            if (!hasValue) {
                                                                controlsLayoutSettings.buttonL2 = null;
                                                                reader.nextNull();
                                                                break;
                                                            } else {
                                                                controlsLayoutSettings.buttonL2 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                                break;
                                                            }
                                                        default:
                                                            // Unknown or unmapped members are skipped whole,
                                                            // including nested objects, so extra keys in stored
                                                            // JSON are tolerated.
                                                            reader.skipValue();
                                                            break;
                                                    }
                                                } else if (!hasValue) {
                                                    controlsLayoutSettings.dpadUp = null;
                                                    reader.nextNull();
                                                } else {
                                                    controlsLayoutSettings.dpadUp = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                                }
                                            } else if (!hasValue) {
                                                controlsLayoutSettings.buttonL1 = null;
                                                reader.nextNull();
                                            } else {
                                                controlsLayoutSettings.buttonL1 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                            }
                                        } else if (!hasValue) {
                                            controlsLayoutSettings.lsArea = null;
                                            reader.nextNull();
                                        } else {
                                            controlsLayoutSettings.lsArea = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                        }
                                    } else if (!hasValue) {
                                        controlsLayoutSettings.rsArea = null;
                                        reader.nextNull();
                                    } else {
                                        controlsLayoutSettings.rsArea = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                    }
                                } else if (!hasValue) {
                                    controlsLayoutSettings.touchpad = null;
                                    reader.nextNull();
                                } else {
                                    controlsLayoutSettings.touchpad = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                                }
                            } else if (!hasValue) {
                                controlsLayoutSettings.dpadLeft = null;
                                reader.nextNull();
                            } else {
                                controlsLayoutSettings.dpadLeft = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                            }
                        } else if (!hasValue) {
                            controlsLayoutSettings.dpadRight = null;
                            reader.nextNull();
                        } else {
                            controlsLayoutSettings.dpadRight = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                        }
                    } else if (!hasValue) {
                        controlsLayoutSettings.buttonTriangle = null;
                        reader.nextNull();
                    } else {
                        controlsLayoutSettings.buttonTriangle = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                    }
                } else if (!hasValue) {
                    controlsLayoutSettings.dpadDown = null;
                    reader.nextNull();
                } else {
                    controlsLayoutSettings.dpadDown = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
                }
            } else if (!hasValue) {
                controlsLayoutSettings.buttonR1 = null;
                reader.nextNull();
            } else {
                controlsLayoutSettings.buttonR1 = (ControlLayout) gson.getAdapter(ControlLayout.class).read(reader);
            }
        }
        // Requires a well-formed end of object; trailing garbage inside the object raises an
        // IOException from the reader.
        reader.endObject();
        return controlsLayoutSettings;
    }
}
