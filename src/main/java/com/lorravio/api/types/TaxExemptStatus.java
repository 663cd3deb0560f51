package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The status of tax exemption for the transaction.
 * The status can be exempt, reverse charge, or none.
 */
public enum TaxExemptStatus {
    NONE("none"),

    EXEMPT("exempt"),

    REVERSE("reverse");

    private final String value;

    private TaxExemptStatus(String value) {
        this.value = value;
    }

    /**
     * Jackson writes and reads this lowercase string, so changing a value changes the wire format.
     */
    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.value;
    }
}
