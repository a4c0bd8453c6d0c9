/*
 * Converts a ControlLayout to and from a JSON object holding its height, rotation, width and x and
 * y offsets. Writing emits all five members, naming each through nameWriter by index and writing
 * its value through the object returned by OnBackPressedDispatcher.asBinder. Reading fills a
 * freshly constructed ControlLayout through its setters as nameReader reports each member's index.
 * Write and read use different indices for the same member: for example, width is 31 on write and
 * 1 on read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvinor.repl4y.controls.ControlLayout;

import java.io.IOException;

public final class anyOf extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    private Gson gson;
    private setEnabled nameReader;
    private removeCancellable nameWriter;

    public anyOf(Gson gson, setEnabled nameReader, removeCancellable nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    /**
     * Every member is written without any condition, so a non-null layout produces exactly five
     * pairs, in the order height, rotation, width, xOffset, yOffset.
     */
    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        ControlLayout controlLayout = (ControlLayout) obj;
        Gson gson = this.gson;
        removeCancellable nameWriter = this.nameWriter;
        writer.beginObject();
        nameWriter.getDefaultImpl(writer, 19);
        OnBackPressedDispatcher.asBinder(gson, (Class) Integer.TYPE, controlLayout.getHeight()).write(writer, controlLayout.getHeight());
        nameWriter.getDefaultImpl(writer, 1);
        OnBackPressedDispatcher.asBinder(gson, (Class) Float.TYPE, controlLayout.getRotation()).write(writer, controlLayout.getRotation());
        nameWriter.getDefaultImpl(writer, 31);
        OnBackPressedDispatcher.asBinder(gson, (Class) Integer.TYPE, controlLayout.getWidth()).write(writer, controlLayout.getWidth());
        nameWriter.getDefaultImpl(writer, 0);
        OnBackPressedDispatcher.asBinder(gson, (Class) Float.TYPE, controlLayout.getXOffset()).write(writer, controlLayout.getXOffset());
        nameWriter.getDefaultImpl(writer, 25);
        OnBackPressedDispatcher.asBinder(gson, (Class) Float.TYPE, controlLayout.getYOffset()).write(writer, controlLayout.getYOffset());
        writer.endObject();
    }

    /**
     * Reading starts from the no-arg ControlLayout, so a member that is absent, null or
     * unrecognised keeps whatever value that constructor gave it.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        ControlLayout controlLayout = new ControlLayout();
        Gson gson = this.gson;
        setEnabled nameReader = this.nameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = nameReader.asInterface(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // The index mapping is 1 to width, 9 to height, 11 to yOffset, 20 to rotation and 39
            // to xOffset, and any other index is skipped.
            if (fieldIndex != 1) {
                if (fieldIndex != 9) {
                    if (fieldIndex != 11) {
                        if (fieldIndex != 20) {
                            if (fieldIndex != 39) {
                                reader.skipValue();
                            } else if (hasValue) {
                                // The value is read as a boxed Float through Gson's adapter and
                                // then unboxed, and a non-numeric value makes the read fail with
                                // an exception.
                                controlLayout.setXOffset(((Float) gson.getAdapter(Float.class).read(reader)).floatValue());
                            } else {
                                // An explicit null is consumed and the setter is not called, so
                                // the field keeps its earlier value.
                                reader.nextNull();
                            }
                        } else if (hasValue) {
                            controlLayout.setRotation(((Float) gson.getAdapter(Float.class).read(reader)).floatValue());
                        } else {
                            reader.nextNull();
                        }
                    } else if (hasValue) {
                        controlLayout.setYOffset(((Float) gson.getAdapter(Float.class).read(reader)).floatValue());
                    } else {
                        reader.nextNull();
                    }
                } else if (hasValue) {
                    // The value goes through Gson's Integer adapter, so a fractional number such
                    // as 1.5 fails instead of being rounded.
                    controlLayout.setHeight(((Integer) gson.getAdapter(Integer.class).read(reader)).intValue());
                } else {
                    reader.nextNull();
                }
            } else if (hasValue) {
                controlLayout.setWidth(((Integer) gson.getAdapter(Integer.class).read(reader)).intValue());
            } else {
                reader.nextNull();
            }
        }
        reader.endObject();
        return controlLayout;
    }
}
