package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Where a record was created: by hand or through the API.
 */
public enum CreationSource {
    MANUAL("manual"),

    API("api");

    private final String value;

    private CreationSource(String value) {
        this.value = value;
    }

    /**
     * Jackson writes and reads this string, so changing a value changes the wire format.
     */
    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.value;
    }
}
