package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How a contact is addressed.
 */
public enum Salutation {
    MR("Mr."),

    MRS("Mrs."),

    MS("Ms."),

    DR("Dr.");

    private final String value;

    private Salutation(String value) {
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
