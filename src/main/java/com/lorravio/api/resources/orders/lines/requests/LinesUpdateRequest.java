/*
 * Immutable JSON body for the order lines PUT. It holds an optional list of OrderLineCreate plus
 * any extra JSON keys. Java callers build it with the Builder. Jackson also deserializes through
 * the Builder, as @JsonDeserialize names it. On serialization, lines comes from getLines and the
 * extra keys from the any-getter. Equality and hashing look only at lines.
 */
package com.lorravio.api.resources.orders.lines.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.types.OrderLineCreate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The lines that replace an order's lines. An unset lines field is left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = LinesUpdateRequest.Builder.class)
public final class LinesUpdateRequest {
    /**
     * Optional.empty() means the field was never set; Optional.of(emptyList) is a set but empty
     * list, and the two compare unequal.
     */
    private final Optional<List<OrderLineCreate>> lines;

    /**
     * Holds JSON keys that have no matching property; the any-getter writes them back out at the
     * top level.
     */
    private final Map<String, Object> additionalProperties;

    private LinesUpdateRequest(
            Optional<List<OrderLineCreate>> lines,
            Map<String, Object> additionalProperties) {
        this.lines = lines;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("lines")
    public Optional<List<OrderLineCreate>> getLines() {
        return lines;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check also rejects null before the cast.
        return other instanceof LinesUpdateRequest && equalTo((LinesUpdateRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(LinesUpdateRequest other) {
        // additionalProperties is left out, so two requests with the same lines but different
        // extra keys are equal.
        return lines.equals(other.lines);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same single field that equalTo compares, keeping hashCode consistent with
        // equals.
        return Objects.hash(this.lines);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Starts empty, so build() without a lines call gives an unset field.
         */
        private Optional<List<OrderLineCreate>> lines = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Nulls.SKIP makes a JSON "lines": null leave the field empty instead of storing null.
         */
        @JsonSetter(value = "lines", nulls = Nulls.SKIP)
        public Builder lines(Optional<List<OrderLineCreate>> lines) {
            this.lines = lines;
            return this;
        }

        public Builder lines(List<OrderLineCreate> lines) {
            // ofNullable maps a null list to Optional.empty(), the same state as never calling
            // lines.
            this.lines = Optional.ofNullable(lines);
            return this;
        }

        public LinesUpdateRequest build() {
            // The builder's map is passed to the new object as is, so objects built from one
            // builder share it.
            return new LinesUpdateRequest(lines, additionalProperties);
        }
    }
}
