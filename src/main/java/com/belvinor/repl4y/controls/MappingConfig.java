/*
 * Groups one named set of input mappings under a guid. It also holds a format version that starts
 * at 1 and an enabled flag marked @JsonExclude.
 */
package com.belvinor.repl4y.controls;

import java.util.List;

import o.JsonExclude;

public final class MappingConfig {
    @JsonExclude
    private boolean enabled;

    private String guid = "";

    private String mappingName = "";

    /**
     * Null until setMappings is called, so getMappings can return null.
     */
    private List<? extends InputMapping> mappings;

    private int version = 1;

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String str) {
        guid = str;
    }

    public final String getMappingName() {
        return this.mappingName;
    }

    public final void setMappingName(String str) {
        mappingName = str;
    }

    public final List<InputMapping> getMappings() {
        // This is an unchecked cast of the wildcard list, and the stored list may hold only one
        // subclass. Callers should add only elements of that list's actual type.
        return (List<InputMapping>) mappings;
    }

    public final void setMappings(List<? extends InputMapping> list) {
        mappings = list;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int i) {
        version = i;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        enabled = z;
    }
}
