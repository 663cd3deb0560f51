/*
 * Carries optional attribute details for an order line as an immutable JSON value. The unstaged
 * Builder gathers values from code or from Jackson's @JsonSetter calls, and build() passes them to
 * the private constructor, while the @JsonProperty getters drive serialization. Unknown JSON keys
 * are kept in a side map that is written back out but ignored by equals and hashCode.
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT omits empty Optionals from the output, so an attribute with only quantity(2.0) is
 * written as a single quantity key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = OrderLineAttribute.Builder.class
)
public final class OrderLineAttribute {
    private final Optional<String> agentAttributeId;

    /**
     * quantity and currency are independent Optionals; nothing here ties a currency to a pricing
     * value or checks the quantity range.
     */
    private final Optional<Double> quantity;

    private final Optional<String> currency;

    private final Optional<OrderLineAttributePricing> pricing;

    private final Map<String, Object> additionalProperties;

    private OrderLineAttribute(Optional<String> agentAttributeId, Optional<Double> quantity, Optional<String> currency, Optional<OrderLineAttributePricing> pricing, Map<String, Object> additionalProperties) {
        this.agentAttributeId = agentAttributeId;
        this.quantity = quantity;
        this.currency = currency;
        this.pricing = pricing;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("agentAttributeId")
    public Optional<String> getAgentAttributeId() {
        return agentAttributeId;
    }

    @JsonProperty("quantity")
    public Optional<Double> getQuantity() {
        return quantity;
    }

    @JsonProperty("currency")
    public Optional<String> getCurrency() {
        return currency;
    }

    @JsonProperty("pricing")
    public Optional<OrderLineAttributePricing> getPricing() {
        return pricing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OrderLineAttribute && equalTo((OrderLineAttribute) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the four named fields only; additionalProperties is left out, and hashCode uses the
     * same four, so equal attributes hash alike.
     */
    private boolean equalTo(OrderLineAttribute other) {
        return agentAttributeId.equals(other.agentAttributeId) && quantity.equals(other.quantity) && currency.equals(other.currency) && pricing.equals(other.pricing);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.agentAttributeId, this.quantity, this.currency, this.pricing);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> agentAttributeId = Optional.empty();

        private Optional<Double> quantity = Optional.empty();

        private Optional<String> currency = Optional.empty();

        private Optional<OrderLineAttributePricing> pricing = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the four named fields, empty ones included, overwriting what this builder held;
         * the source's additionalProperties are not copied.
         */
        public Builder from(OrderLineAttribute other) {
            agentAttributeId(other.getAgentAttributeId());
            quantity(other.getQuantity());
            currency(other.getCurrency());
            pricing(other.getPricing());
            return this;
        }

        @JsonSetter(
                value = "agentAttributeId",
                nulls = Nulls.SKIP
        )
        public Builder agentAttributeId(Optional<String> agentAttributeId) {
            this.agentAttributeId = agentAttributeId;
            return this;
        }

        public Builder agentAttributeId(String agentAttributeId) {
            this.agentAttributeId = Optional.ofNullable(agentAttributeId);
            return this;
        }

        /**
         * With Nulls.SKIP, "quantity": null in JSON leaves the field at its empty default, the
         * same as a missing key.
         */
        @JsonSetter(
                value = "quantity",
                nulls = Nulls.SKIP
        )
        public Builder quantity(Optional<Double> quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * quantity(null) stores Optional.empty(); quantity(3.0) stores Optional.of(3.0).
         */
        public Builder quantity(Double quantity) {
            this.quantity = Optional.ofNullable(quantity);
            return this;
        }

        @JsonSetter(
                value = "currency",
                nulls = Nulls.SKIP
        )
        public Builder currency(Optional<String> currency) {
            this.currency = currency;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = Optional.ofNullable(currency);
            return this;
        }

        @JsonSetter(
                value = "pricing",
                nulls = Nulls.SKIP
        )
        public Builder pricing(Optional<OrderLineAttributePricing> pricing) {
            this.pricing = pricing;
            return this;
        }

        public Builder pricing(OrderLineAttributePricing pricing) {
            this.pricing = Optional.ofNullable(pricing);
            return this;
        }

        /**
         * Passes the builder's own additionalProperties map into the new object, so the built
         * attribute exposes that same instance through getAdditionalProperties.
         */
        public OrderLineAttribute build() {
            return new OrderLineAttribute(agentAttributeId, quantity, currency, pricing, additionalProperties);
        }
    }
}
