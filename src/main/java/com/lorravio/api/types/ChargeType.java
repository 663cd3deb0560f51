package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How a price is charged: once, on every billing period, or by usage.
 */
public enum ChargeType {
    ONE_TIME("oneTime"),

    RECURRING("recurring"),

    USAGE("usage");

    private final String value;

    private ChargeType(String value) {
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
