package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How often a recurring price is billed.
 */
public enum BillingFrequency {
    MONTHLY("monthly"),

    QUARTERLY("quarterly"),

    ANNUAL("annual");

    private final String value;

    private BillingFrequency(String value) {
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
