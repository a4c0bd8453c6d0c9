/*
 * Converts an Account to and from a JSON object for Gson. write emits one name-value pair per
 * field: it names each pair through fieldWriter with a number and gets each value's adapter from
 * OnBackPressedDispatcher.asBinder. String fields that are null are left out, while fps, isPs5,
 * protocolVersion and resolution are always written. read starts from a new Account, turns each
 * name into a number through fieldReader and switches on it to set one field, so any field whose
 * key is absent keeps its constructor default. Both directions rely on exactly one value following
 * each name.
 */
package o;

import com.google.gson.TypeAdapter;

/**
 * Gson adapter for Account that writes each field under a numeric index from removeCancellable
 * rather than a literal name. The numbers passed to getDefaultImpl and the case labels in read are
 * separate tables: aPBssid is written with 14 but read as case 36. Changing a number on one side
 * does not move the other.
 */
public final class AccountTypeAdapter extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    
    /**
     * Supplies the value adapters on both sides: through asBinder when writing and through
     * getAdapter when reading.
     */
    private com.google.gson.Gson gson;
    
    /**
     * Only read uses it, to turn the next JSON name into the number the switch tests.
     */
    private setEnabled fieldReader;
    
    /**
     * Only write uses it, to emit each field's name from a number before the value is written.
     */
    private removeCancellable fieldWriter;

    /**
     * Stores the three collaborators as given; nothing here checks them for null.
     */
    public AccountTypeAdapter(com.google.gson.Gson gson, setEnabled reader, removeCancellable writer) {
        this.gson = gson;
        this.fieldReader = reader;
        this.fieldWriter = writer;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object value) throws java.io.IOException {
        // A null Account becomes a JSON null rather than an empty object, and read turns that null
        // back into a null result.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        // Any non-null value that is not an Account fails this cast with ClassCastException before
        // anything is written.
        Account account = (Account) value;
        com.google.gson.Gson gson = this.gson;
        removeCancellable fieldWriter = this.fieldWriter;
        
        // Field names are written as numeric indices resolved by the field writer
        jsonWriter.beginObject();
        // A null string field is skipped entirely, name included, so the object never carries an
        // explicit null. On read, such a field keeps whatever new Account() gave it.
        if (account.aPBssid != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 14);
            Class<String> strClass = String.class;
            String aPBssid = account.aPBssid;
            // The adapter is looked up per value through OnBackPressedDispatcher.asBinder instead
            // of once per type. Each string field repeats this lookup before it writes.
            com.google.gson.TypeAdapter<String> strAdapter = OnBackPressedDispatcher.asBinder(gson, strClass, aPBssid);
            // The string adapter writes only the value. The name written just before by
            // fieldWriter must be followed by exactly one value, since JsonWriter refuses a second
            // name in a row.
            strAdapter.write(jsonWriter, aPBssid);
        }
        if (account.aPKey != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 13);
            Class<String> strClass2 = String.class;
            String aPKey = account.aPKey;
            com.google.gson.TypeAdapter<String> strAdapter2 = OnBackPressedDispatcher.asBinder(gson, strClass2, aPKey);
            strAdapter2.write(jsonWriter, aPKey);
        }
        if (account.aPName != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 34);
            Class<String> strClass3 = String.class;
            String aPName = account.aPName;
            com.google.gson.TypeAdapter<String> strAdapter3 = OnBackPressedDispatcher.asBinder(gson, strClass3, aPName);
            strAdapter3.write(jsonWriter, aPName);
        }
        if (account.aPSsid != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 35);
            Class<String> strClass4 = String.class;
            String aPSsid = account.aPSsid;
            com.google.gson.TypeAdapter<String> strAdapter4 = OnBackPressedDispatcher.asBinder(gson, strClass4, aPSsid);
            strAdapter4.write(jsonWriter, aPSsid);
        }
        // fps is a primitive, so it is always written. Autoboxing turns it into the Integer the
        // adapter expects, and the language types int.class as Class<Integer>.
        fieldWriter.getDefaultImpl(jsonWriter, 23);
        Class<Integer> intClass = int.class;
        Integer fps = account.fps;
        com.google.gson.TypeAdapter<Integer> intAdapter = OnBackPressedDispatcher.asBinder(gson, intClass, fps);
        intAdapter.write(jsonWriter, fps);
        if (account.imageId != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 18);
            Class<String> strClass5 = String.class;
            String imageId = account.imageId;
            com.google.gson.TypeAdapter<String> strAdapter5 = OnBackPressedDispatcher.asBinder(gson, strClass5, imageId);
            strAdapter5.write(jsonWriter, imageId);
        }
        // isPs5 is always written as well, boxed to Boolean, and read unboxes it again.
        fieldWriter.getDefaultImpl(jsonWriter, 32);
        Class<Boolean> boolClass = boolean.class;
        Boolean isPs5 = account.isPs5;
        com.google.gson.TypeAdapter<Boolean> boolAdapter = OnBackPressedDispatcher.asBinder(gson, boolClass, isPs5);
        boolAdapter.write(jsonWriter, isPs5);
        if (account.manualIp != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 46);
            Class<String> strClass6 = String.class;
            String manualIp = account.manualIp;
            com.google.gson.TypeAdapter<String> strAdapter6 = OnBackPressedDispatcher.asBinder(gson, strClass6, manualIp);
            strAdapter6.write(jsonWriter, manualIp);
        }
        if (account.pS4Mac != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 6);
            Class<String> strClass7 = String.class;
            String pS4Mac = account.pS4Mac;
            com.google.gson.TypeAdapter<String> strAdapter7 = OnBackPressedDispatcher.asBinder(gson, strClass7, pS4Mac);
            strAdapter7.write(jsonWriter, pS4Mac);
        }
        if (account.pS4Nickname != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 43);
            Class<String> strClass8 = String.class;
            String pS4Nickname = account.pS4Nickname;
            com.google.gson.TypeAdapter<String> strAdapter8 = OnBackPressedDispatcher.asBinder(gson, strClass8, pS4Nickname);
            strAdapter8.write(jsonWriter, pS4Nickname);
        }
        if (account.pS4RegistKey != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 38);
            Class<String> strClass9 = String.class;
            String pS4RegistKey = account.pS4RegistKey;
            com.google.gson.TypeAdapter<String> strAdapter9 = OnBackPressedDispatcher.asBinder(gson, strClass9, pS4RegistKey);
            strAdapter9.write(jsonWriter, pS4RegistKey);
        }
        if (account.pS5Mac != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 8);
            Class<String> strClass10 = String.class;
            String pS5Mac = account.pS5Mac;
            com.google.gson.TypeAdapter<String> strAdapter10 = OnBackPressedDispatcher.asBinder(gson, strClass10, pS5Mac);
            strAdapter10.write(jsonWriter, pS5Mac);
        }
        if (account.pS5Nickname != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 27);
            Class<String> strClass11 = String.class;
            String pS5Nickname = account.pS5Nickname;
            com.google.gson.TypeAdapter<String> strAdapter11 = OnBackPressedDispatcher.asBinder(gson, strClass11, pS5Nickname);
            strAdapter11.write(jsonWriter, pS5Nickname);
        }
        if (account.pS5RegistKey != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 26);
            Class<String> strClass12 = String.class;
            String pS5RegistKey = account.pS5RegistKey;
            com.google.gson.TypeAdapter<String> strAdapter12 = OnBackPressedDispatcher.asBinder(gson, strClass12, pS5RegistKey);
            strAdapter12.write(jsonWriter, pS5RegistKey);
        }
        // platformType is written only when it is non-null. If it was set to null, read sees no
        // key, and the result comes back as "PS4" from the constructor default.
        if (account.platformType != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 39);
            Class<String> strClass13 = String.class;
            String platformType = account.platformType;
            com.google.gson.TypeAdapter<String> strAdapter13 = OnBackPressedDispatcher.asBinder(gson, strClass13, platformType);
            strAdapter13.write(jsonWriter, platformType);
        }
        // protocolVersion is always written, boxed to Float.
        fieldWriter.getDefaultImpl(jsonWriter, 20);
        Class<Float> floatClass = float.class;
        Float protocolVersion = account.protocolVersion;
        com.google.gson.TypeAdapter<Float> floatAdapter = OnBackPressedDispatcher.asBinder(gson, floatClass, protocolVersion);
        floatAdapter.write(jsonWriter, protocolVersion);
        if (account.rPKey != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 44);
            Class<String> strClass14 = String.class;
            String rPKey = account.rPKey;
            com.google.gson.TypeAdapter<String> strAdapter14 = OnBackPressedDispatcher.asBinder(gson, strClass14, rPKey);
            strAdapter14.write(jsonWriter, rPKey);
        }
        if (account.rPKeyType != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 15);
            Class<String> strClass15 = String.class;
            String rPKeyType = account.rPKeyType;
            com.google.gson.TypeAdapter<String> strAdapter15 = OnBackPressedDispatcher.asBinder(gson, strClass15, rPKeyType);
            strAdapter15.write(jsonWriter, rPKeyType);
        }
        if (account.remoteIp != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 37);
            Class<String> strClass16 = String.class;
            String remoteIp = account.remoteIp;
            com.google.gson.TypeAdapter<String> strAdapter16 = OnBackPressedDispatcher.asBinder(gson, strClass16, remoteIp);
            strAdapter16.write(jsonWriter, remoteIp);
        }
        // resolution is always written, boxed to Integer, as the last primitive before the
        // optional username.
        fieldWriter.getDefaultImpl(jsonWriter, 42);
        Class<Integer> intClass2 = int.class;
        Integer resolution = account.resolution;
        com.google.gson.TypeAdapter<Integer> intAdapter2 = OnBackPressedDispatcher.asBinder(gson, intClass2, resolution);
        intAdapter2.write(jsonWriter, resolution);
        if (account.username != null) {
            fieldWriter.getDefaultImpl(jsonWriter, 30);
            Class<String> strClass17 = String.class;
            String username = account.username;
            com.google.gson.TypeAdapter<String> strAdapter17 = OnBackPressedDispatcher.asBinder(gson, strClass17, username);
            strAdapter17.write(jsonWriter, username);
        }
        // Closes the object opened before the first pair; the four primitive pairs are always
        // inside it.
        jsonWriter.endObject();
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        // A JSON null is consumed with skipValue so the caller's reader moves past it, and null is
        // returned instead of an Account.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields whose keys never appear keep these starting values: null strings, platformType
        // "PS4", protocolVersion 9.0, resolution 1, fps 60 and isPs5 false.
        Account account = new Account();
        com.google.gson.Gson gson = this.gson;
        setEnabled fieldReader = this.fieldReader;
        
        // beginObject throws if the token is not an object, so a JSON string or array here fails
        // before any field is set.
        jsonReader.beginObject();
        // Handles one name-value pair per pass; if a name appears twice, the later value
        // overwrites the earlier one.
        while (jsonReader.hasNext()) {
            // Each JSON name is mapped to a numeric index by the field reader
            int fieldIndex = fieldReader.asInterface(jsonReader);
            // This is computed once per entry. Every case that uses it has to consume the value,
            // either through an adapter read or nextNull, or the next asInterface would land on a
            // value instead of a name.
            boolean hasNonNull = jsonReader.peek() != com.google.gson.stream.JsonToken.NULL;
            // Primitive cases and string cases differ on null. A primitive keeps its current value
            // because it cannot hold null, while a string case stores null explicitly.
            switch (fieldIndex) {
                case 0: {
                    // Example: if fieldReader maps the name to 0 and the value is null, nextNull
                    // consumes it and protocolVersion stays at 9.0.
                    if (!hasNonNull) {
                        jsonReader.nextNull();
                        break;
                    }
                    // Reads through Gson's Float adapter and unboxes the result; a value that
                    // adapter cannot parse as a number makes the read throw instead of keeping the
                    // default.
                    account.protocolVersion = gson.getAdapter(Float.class).read(jsonReader).floatValue();
                    break;
                }
                case 2: {
                    if (!hasNonNull) {
                        jsonReader.nextNull();
                        break;
                    }
                    // Same shape as protocolVersion: a number is unboxed into resolution, and a
                    // null leaves 1 in place.
                    account.resolution = gson.getAdapter(Integer.class).read(jsonReader).intValue();
                    break;
                }
                case 6: {
                    if (hasNonNull) {
                        // Every string case follows this shape. A value is read through Gson's
                        // String adapter, and a null is consumed with nextNull and stored, so a
                        // later null clears an earlier value for the same key.
                        account.username = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.username = null;
                    }
                    break;
                }
                case 7: {
                    if (hasNonNull) {
                        account.pS4RegistKey = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS4RegistKey = null;
                    }
                    break;
                }
                case 13: {
                    if (hasNonNull) {
                        account.pS5Nickname = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS5Nickname = null;
                    }
                    break;
                }
                case 15: {
                    if (hasNonNull) {
                        // The Boolean adapter's result is auto-unboxed into the primitive field. A
                        // JSON null takes the else branch, so isPs5 keeps false or whatever an
                        // earlier entry set.
                        account.isPs5 = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 16: {
                    if (hasNonNull) {
                        account.aPName = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.aPName = null;
                    }
                    break;
                }
                case 19: {
                    if (hasNonNull) {
                        account.pS4Mac = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS4Mac = null;
                    }
                    break;
                }
                case 22: {
                    if (hasNonNull) {
                        account.pS5RegistKey = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS5RegistKey = null;
                    }
                    break;
                }
                case 23: {
                    if (hasNonNull) {
                        account.rPKey = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.rPKey = null;
                    }
                    break;
                }
                case 25: {
                    if (hasNonNull) {
                        account.aPKey = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.aPKey = null;
                    }
                    break;
                }
                case 26: {
                    if (hasNonNull) {
                        account.imageId = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.imageId = null;
                    }
                    break;
                }
                case 30: {
                    if (hasNonNull) {
                        account.pS4Nickname = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS4Nickname = null;
                    }
                    break;
                }
                case 36: {
                    if (hasNonNull) {
                        account.aPBssid = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.aPBssid = null;
                    }
                    break;
                }
                case 38: {
                    if (hasNonNull) {
                        account.manualIp = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.manualIp = null;
                    }
                    break;
                }
                case 41: {
                    if (hasNonNull) {
                        // A JSON null stores null here, unlike an absent key, which leaves "PS4".
                        // The constructor's non-null check has already run by this point and does
                        // not see this assignment.
                        account.platformType = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.platformType = null;
                    }
                    break;
                }
                case 42: {
                    if (hasNonNull) {
                        // fps gets the same primitive handling as resolution, so a null keeps 60.
                        account.fps = gson.getAdapter(Integer.class).read(jsonReader).intValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 45: {
                    if (hasNonNull) {
                        account.pS5Mac = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.pS5Mac = null;
                    }
                    break;
                }
                case 46: {
                    if (hasNonNull) {
                        account.rPKeyType = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.rPKeyType = null;
                    }
                    break;
                }
                case 47: {
                    if (hasNonNull) {
                        account.aPSsid = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.aPSsid = null;
                    }
                    break;
                }
                case 49: {
                    if (hasNonNull) {
                        account.remoteIp = gson.getAdapter(String.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                        account.remoteIp = null;
                    }
                    break;
                }
                default: {
                    // Numbers without a case, including those for unknown names, have their whole
                    // value consumed, nested objects or arrays included, so the loop stays on a
                    // name. This branch ignores hasNonNull.
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // hasNext returned false, so the reader sits at the end of the object and this call
        // consumes it. The filled Account is returned even if no key matched.
        jsonReader.endObject();
        return account;
    }
}
