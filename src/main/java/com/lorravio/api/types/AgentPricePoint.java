/*
 * Immutable JSON model of one price point, holding three optional fields (unitPrice, minQuantity,
 * tiers) plus any extra JSON keys. Every field is optional, so it uses a plain Builder with no
 * required stages. Each field has two setters. One takes an Optional and is the one Jackson calls.
 * The other takes a raw value and wraps it with ofNullable. Equality and hashing cover only the
 * three named fields.
 */
package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A price point of an agent attribute. Pricing.pricePoints keys these by currency, so the
 * currency is not repeated here.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AgentPricePoint.Builder.class)
public final class AgentPricePoint {
    /**
     * Optional<Double> separates an absent price from a price of 0.0: Optional.empty() is left out
     * of the JSON, while Optional.of(0.0) is written.
     */
    private final Optional<Double> unitPrice;

    private final Optional<Double> minQuantity;

    /**
     * The Tier elements keep whatever order the list was given in; nothing here sorts or checks
     * them.
     */
    private final Optional<List<Tier>> tiers;

    /**
     * Gathers unrecognised JSON keys via the builder's any-setter and emits them through the
     * any-getter.
     */
    private final Map<String, Object> additionalProperties;

    private AgentPricePoint(
            Optional<Double> unitPrice,
            Optional<Double> minQuantity,
            Optional<List<Tier>> tiers,
            Map<String, Object> additionalProperties) {
        this.unitPrice = unitPrice;
        this.minQuantity = minQuantity;
        this.tiers = tiers;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("unitPrice")
    public Optional<Double> getUnitPrice() {
        return unitPrice;
    }

    @JsonProperty("minQuantity")
    public Optional<Double> getMinQuantity() {
        return minQuantity;
    }

    @JsonProperty("tiers")
    public Optional<List<Tier>> getTiers() {
        return tiers;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null before the cast.
        return other instanceof AgentPricePoint && equalTo((AgentPricePoint) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AgentPricePoint other) {
        // Optional.equals compares with Double.equals, so 0.0 and -0.0 differ while NaN equals
        // NaN; extra keys are not compared.
        return unitPrice.equals(other.unitPrice)
                && minQuantity.equals(other.minQuantity)
                && tiers.equals(other.tiers);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash over the same three fields equalTo uses, so equal objects hash alike.
        return Objects.hash(this.unitPrice, this.minQuantity, this.tiers);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown keys land in additionalProperties through the any-setter instead of failing
     * deserialization.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * All three fields start empty, so builder().build() yields a point with no fields written
         * to JSON.
         */
        private Optional<Double> unitPrice = Optional.empty();

        private Optional<Double> minQuantity = Optional.empty();

        private Optional<List<Tier>> tiers = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Nulls.SKIP: a JSON "unitPrice": null leaves the field empty instead of storing null.
         */
        @JsonSetter(value = "unitPrice", nulls = Nulls.SKIP)
        public Builder unitPrice(Optional<Double> unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder unitPrice(Double unitPrice) {
            // unitPrice(2.5) stores Optional.of(2.5); unitPrice(null) stores Optional.empty().
            this.unitPrice = Optional.ofNullable(unitPrice);
            return this;
        }

        /**
         * Jackson binds minQuantity through this setter; a JSON null is skipped, as with
         * unitPrice.
         */
        @JsonSetter(value = "minQuantity", nulls = Nulls.SKIP)
        public Builder minQuantity(Optional<Double> minQuantity) {
            this.minQuantity = minQuantity;
            return this;
        }

        public Builder minQuantity(Double minQuantity) {
            // A null argument is wrapped by ofNullable into the empty state.
            this.minQuantity = Optional.ofNullable(minQuantity);
            return this;
        }

        /**
         * A JSON "tiers": null is skipped, so it stays Optional.empty() rather than becoming a
         * null list.
         */
        @JsonSetter(value = "tiers", nulls = Nulls.SKIP)
        public Builder tiers(Optional<List<Tier>> tiers) {
            this.tiers = tiers;
            return this;
        }

        public Builder tiers(List<Tier> tiers) {
            // tiers(null) is treated as unset, while tiers(emptyList) is written out as an empty
            // array.
            this.tiers = Optional.ofNullable(tiers);
            return this;
        }

        public AgentPricePoint build() {
            // The additionalProperties map is passed along without a copy, so objects built from
            // one builder share it.
            return new AgentPricePoint(unitPrice, minQuantity, tiers, additionalProperties);
        }
    }
}
