/*
 * Holds one order line as sent to or read back from the API: five Optional fields, plus a map of
 * any JSON keys the class has no field for. Jackson reads it only through the nested Builder. The
 * Builder's setters take each named key, its @JsonAnySetter map takes the rest, and build() hands
 * both to the private constructor. The getters and the @JsonAnyGetter write the same keys back,
 * and NON_ABSENT leaves out empty Optionals. equals and hashCode use only the five named fields,
 * and toString gives the JSON text.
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
 * One line of an order: the agent it sells, by id or external id, and its attributes. All fields
 * are optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = OrderLineCreate.Builder.class)
public final class OrderLineCreate {
    /**
     * Empty when unset; a line can name its agent by agentId, by agentExternalId or by neither, as
     * nothing here requires one.
     */
    private final Optional<String> agentId;

    private final Optional<String> agentExternalId;

    private final Optional<String> name;

    private final Optional<String> description;

    private final Optional<List<OrderLineAttribute>> orderLineAttributes;

    /**
     * Keys from the JSON that match no named field; getAdditionalProperties writes them back, but
     * equals and hashCode ignore them.
     */
    private final Map<String, Object> additionalProperties;

    private OrderLineCreate(
            Optional<String> agentId,
            Optional<String> agentExternalId,
            Optional<String> name,
            Optional<String> description,
            Optional<List<OrderLineAttribute>> orderLineAttributes,
            Map<String, Object> additionalProperties) {
        this.agentId = agentId;
        this.agentExternalId = agentExternalId;
        this.name = name;
        this.description = description;
        this.orderLineAttributes = orderLineAttributes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("agentId")
    public Optional<String> getAgentId() {
        return agentId;
    }

    @JsonProperty("agentExternalId")
    public Optional<String> getAgentExternalId() {
        return agentExternalId;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("orderLineAttributes")
    public Optional<List<OrderLineAttribute>> getOrderLineAttributes() {
        return orderLineAttributes;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof OrderLineCreate && equalTo((OrderLineCreate) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the five named fields through Optional.equals, so an empty field equals only an
     * empty one; two lines that differ only in additionalProperties are equal.
     */
    private boolean equalTo(OrderLineCreate other) {
        return agentId.equals(other.agentId)
                && agentExternalId.equals(other.agentExternalId)
                && name.equals(other.name)
                && description.equals(other.description)
                && orderLineAttributes.equals(other.orderLineAttributes);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same five fields that equalTo compares, so equal objects get equal hashes.
        return Objects.hash(this.agentId, this.agentExternalId, this.name, this.description, this.orderLineAttributes);
    }

    @java.lang.Override
    public String toString() {
        // Gives the object's JSON text with empty Optionals left out; tests compare this text as a
        // JSON tree.
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> agentId = Optional.empty();

        private Optional<String> agentExternalId = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<List<OrderLineAttribute>> orderLineAttributes = Optional.empty();

        /**
         * Jackson puts each key that no setter claims here, and build() passes the map to the new
         * object.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * The setter Jackson calls for this key; Nulls.SKIP means a JSON null does not call it, so
         * the field keeps its value, which is empty unless set before.
         */
        @JsonSetter(value = "agentId", nulls = Nulls.SKIP)
        public Builder agentId(Optional<String> agentId) {
            this.agentId = agentId;
            return this;
        }

        /**
         * A null argument gives Optional.empty(), so agentId(null) clears a value set earlier;
         * whichever overload is called last wins.
         */
        public Builder agentId(String agentId) {
            this.agentId = Optional.ofNullable(agentId);
            return this;
        }

        @JsonSetter(value = "agentExternalId", nulls = Nulls.SKIP)
        public Builder agentExternalId(Optional<String> agentExternalId) {
            this.agentExternalId = agentExternalId;
            return this;
        }

        public Builder agentExternalId(String agentExternalId) {
            this.agentExternalId = Optional.ofNullable(agentExternalId);
            return this;
        }

        @JsonSetter(value = "name", nulls = Nulls.SKIP)
        public Builder name(Optional<String> name) {
            this.name = name;
            return this;
        }

        public Builder name(String name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public Builder description(Optional<String> description) {
            this.description = description;
            return this;
        }

        public Builder description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @JsonSetter(value = "orderLineAttributes", nulls = Nulls.SKIP)
        public Builder orderLineAttributes(Optional<List<OrderLineAttribute>> orderLineAttributes) {
            this.orderLineAttributes = orderLineAttributes;
            return this;
        }

        /**
         * orderLineAttributes(null) likewise leaves the field empty, and the empty field is then
         * left out of the JSON.
         */
        public Builder orderLineAttributes(List<OrderLineAttribute> orderLineAttributes) {
            this.orderLineAttributes = Optional.ofNullable(orderLineAttributes);
            return this;
        }

        /**
         * build() checks nothing, so every field may still be empty and an untouched builder gives
         * an object with no keys.
         */
        public OrderLineCreate build() {
            return new OrderLineCreate(agentId, agentExternalId, name, description, orderLineAttributes, additionalProperties);
        }
    }
}
