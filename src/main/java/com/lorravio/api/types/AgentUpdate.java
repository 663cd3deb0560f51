/*
 * Holds a partial change to an agent and carries it between Java callers and JSON in both
 * directions. Java callers chain setters on the Builder from builder() and call build(), which
 * passes every value to the private constructor. When the object is written, the annotated getters
 * name each JSON property. When JSON is read, Jackson drives the same Builder, sends each known
 * property to its @JsonSetter overload and collects the rest into a map, which the built object
 * keeps and writes back through @JsonAnyGetter. Equality and hashing cover the six named fields
 * and never that map.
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
 * Every field is optional, so any subset can be sent; an unset field is left out of the JSON.
 * Unlike Agent it has no id or organizationId, and no staged builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AgentUpdate.Builder.class)
public final class AgentUpdate {
    /**
     * The Builder starts every Optional field at Optional.empty(), so build() called straight
     * after builder() yields an object whose named fields are all empty.
     */
    private final Optional<String> externalId;

    private final Optional<String> name;

    private final Optional<String> description;

    private final Optional<Boolean> active;

    private final Optional<String> agentCode;

    /**
     * The list is stored as given, with no copy, so later changes the caller makes to it show
     * through the getter and in equality.
     */
    private final Optional<List<AgentAttribute>> agentAttributes;

    /**
     * Holds the properties that have no setter of their own. The Builder's any-setter fills it
     * during reading, and getAdditionalProperties writes its entries back as top-level properties.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so build() is the only way to create an instance; build() supplies every argument,
     * and none of them is checked here.
     */
    private AgentUpdate(
            Optional<String> externalId,
            Optional<String> name,
            Optional<String> description,
            Optional<Boolean> active,
            Optional<String> agentCode,
            Optional<List<AgentAttribute>> agentAttributes,
            Map<String, Object> additionalProperties) {
        this.externalId = externalId;
        this.name = name;
        this.description = description;
        this.active = active;
        this.agentCode = agentCode;
        this.agentAttributes = agentAttributes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("active")
    public Optional<Boolean> getActive() {
        return active;
    }

    @JsonProperty("agentCode")
    public Optional<String> getAgentCode() {
        return agentCode;
    }

    @JsonProperty("agentAttributes")
    public Optional<List<AgentAttribute>> getAgentAttributes() {
        return agentAttributes;
    }

    /**
     * Compares the named fields through equalTo; null and any object that is not an AgentUpdate
     * are unequal because instanceof is false for them.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AgentUpdate && equalTo((AgentUpdate) other);
    }

    /**
     * Returns the live map itself rather than a copy, so entries put into it appear in the next
     * serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares contents, so two updates with name Optional.of("a") are equal,
     * while one with the name set and one without are not. additionalProperties is left out, so
     * two updates that differ only in unknown properties compare equal.
     */
    private boolean equalTo(AgentUpdate other) {
        return externalId.equals(other.externalId)
                && name.equals(other.name)
                && description.equals(other.description)
                && active.equals(other.active)
                && agentCode.equals(other.agentCode)
                && agentAttributes.equals(other.agentAttributes);
    }

    /**
     * Hashes the same six fields that equalTo compares, so equal objects always get equal hash
     * codes.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.externalId, this.name, this.description, this.active, this.agentCode, this.agentAttributes);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Each call returns a fresh Builder with every field empty and its own empty map.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> externalId = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<Boolean> active = Optional.empty();

        private Optional<String> agentCode = Optional.empty();

        private Optional<List<AgentAttribute>> agentAttributes = Optional.empty();

        /**
         * Starts empty and is passed to build() as this same map, so every object built from one
         * Builder shares it.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Jackson uses this overload for the JSON property. With Nulls.SKIP an explicit JSON null
         * does not call the setter, so the field keeps its previous value, which is empty by
         * default.
         */
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public Builder externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        /**
         * Overload with a plain value for Java callers. Optional.ofNullable turns null into empty,
         * so externalId(null) clears a value set earlier; each field below has the same pair of
         * overloads.
         */
        public Builder externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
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

        @JsonSetter(value = "active", nulls = Nulls.SKIP)
        public Builder active(Optional<Boolean> active) {
            this.active = active;
            return this;
        }

        public Builder active(Boolean active) {
            this.active = Optional.ofNullable(active);
            return this;
        }

        @JsonSetter(value = "agentCode", nulls = Nulls.SKIP)
        public Builder agentCode(Optional<String> agentCode) {
            this.agentCode = agentCode;
            return this;
        }

        public Builder agentCode(String agentCode) {
            this.agentCode = Optional.ofNullable(agentCode);
            return this;
        }

        @JsonSetter(value = "agentAttributes", nulls = Nulls.SKIP)
        public Builder agentAttributes(Optional<List<AgentAttribute>> agentAttributes) {
            this.agentAttributes = agentAttributes;
            return this;
        }

        public Builder agentAttributes(List<AgentAttribute> agentAttributes) {
            this.agentAttributes = Optional.ofNullable(agentAttributes);
            return this;
        }

        /**
         * Can be called more than once; each call makes a new object from the current field
         * values, which differ only if setters ran in between.
         */
        public AgentUpdate build() {
            return new AgentUpdate(externalId, name, description, active, agentCode, agentAttributes, additionalProperties);
        }
    }
}
