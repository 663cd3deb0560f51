/*
 * Immutable request body carrying an optional list of Signal values plus any extra JSON
 * properties. Instances come from Builder, which Jackson also uses to deserialize incoming JSON.
 * Unknown keys land in the builder's any-setter map and are written back out beside "signals" by
 * the any-getter. Equality and hashing consider only the signals field.
 */
package com.lorravio.api.resources.usage.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.types.Signal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves out an empty Optional, so builder().build() serializes with no "signals" key
 * at all.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UsageRecordBulkRequest.Builder.class)
public final class UsageRecordBulkRequest {
    private final Optional<List<Signal>> signals;

    /**
     * This is the builder's own map, passed in by build() without copying.
     */
    private final Map<String, Object> additionalProperties;

    private UsageRecordBulkRequest(
            Optional<List<Signal>> signals, Map<String, Object> additionalProperties) {
        this.signals = signals;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Array of usage signals
     */
    @JsonProperty("signals")
    public Optional<List<Signal>> getSignals() {
        return signals;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UsageRecordBulkRequest && equalTo((UsageRecordBulkRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only signals is compared, so two requests that differ only in additionalProperties are
     * equal, which keeps this consistent with hashCode.
     */
    private boolean equalTo(UsageRecordBulkRequest other) {
        return signals.equals(other.signals);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.signals);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Defaults to empty, so a request built without calling signals holds Optional.empty()
         * rather than null.
         */
        private Optional<List<Signal>> signals = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies signals only; extra properties of the source request are not carried over.
         */
        public Builder from(UsageRecordBulkRequest other) {
            signals(other.getSignals());
            return this;
        }

        /**
         * <p>Array of usage signals</p>
         */
        @JsonSetter(value = "signals", nulls = Nulls.SKIP)
        public Builder signals(Optional<List<Signal>> signals) {
            // Nulls.SKIP means a JSON null for "signals" never reaches this setter, so the field
            // keeps its empty default.
            this.signals = signals;
            return this;
        }

        public Builder signals(List<Signal> signals) {
            // ofNullable turns a null list into Optional.empty(), so signals((List<Signal>) null)
            // clears the field.
            this.signals = Optional.ofNullable(signals);
            return this;
        }

        public UsageRecordBulkRequest build() {
            return new UsageRecordBulkRequest(signals, additionalProperties);
        }
    }
}
