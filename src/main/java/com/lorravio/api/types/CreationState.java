package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Whether a record is still a draft or already active.
 */
public enum CreationState {
    DRAFT("draft"),

    ACTIVE("active");

    private final String value;

    private CreationState(String value) {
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
