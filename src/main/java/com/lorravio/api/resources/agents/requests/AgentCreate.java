/*
 * Carries the body of an agent create call and is read back from the same JSON shape. builder()
 * returns a staged builder whose first step is name, so Java callers must give a non-null name
 * before any optional field or build. Optional fields left unset stay empty and, under NON_ABSENT,
 * are left out of the JSON. Keys this type does not declare are gathered into additionalProperties
 * on read and written back at the top level.
 */
package com.lorravio.api.resources.agents.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.types.AgentAttribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Create request for an agent. name is required; the rest are optional and left out of the JSON
 * when unset.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AgentCreate.Builder.class)
public final class AgentCreate {
    /**
     * Required; set through the name stage, which rejects null.
     */
    private final String name;

    private final Optional<String> externalId;

    private final Optional<String> description;

    private final Optional<String> agentCode;

    private final Optional<List<AgentAttribute>> agentAttributes;

    /**
     * Top-level JSON keys with no matching field; the any-getter writes them back flat, and they
     * take no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private AgentCreate(
            String name,
            Optional<String> externalId,
            Optional<String> description,
            Optional<String> agentCode,
            Optional<List<AgentAttribute>> agentAttributes,
            Map<String, Object> additionalProperties) {
        this.name = name;
        this.externalId = externalId;
        this.description = description;
        this.agentCode = agentCode;
        this.agentAttributes = agentAttributes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("agentCode")
    public Optional<String> getAgentCode() {
        return agentCode;
    }

    @JsonProperty("agentAttributes")
    public Optional<List<AgentAttribute>> getAgentAttributes() {
        return agentAttributes;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares the five declared fields only, so two requests that differ only in
        // additionalProperties are equal.
        return other instanceof AgentCreate && equalTo((AgentCreate) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AgentCreate other) {
        return name.equals(other.name)
                && externalId.equals(other.externalId)
                && description.equals(other.description)
                && agentCode.equals(other.agentCode)
                && agentAttributes.equals(other.agentAttributes);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same five fields that equalTo compares, keeping hashCode consistent with
        // equals.
        return Objects.hash(this.name, this.externalId, this.description, this.agentCode, this.agentAttributes);
    }

    @java.lang.Override
    public String toString() {
        // Gives the JSON form, with empty optionals left out, so the printed text matches what is
        // sent.
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the name stage, so no other setter is reachable until name is given.
     */
    public static NameStage builder() {
        return new Builder();
    }

    public interface NameStage {
        _FinalStage name(@NotNull String name);
    }

    /**
     * Optional fields, each with an Optional form and a plain form, may be set in any order and
     * more than once; the last call wins.
     */
    public interface _FinalStage {
        AgentCreate build();

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage agentCode(Optional<String> agentCode);

        _FinalStage agentCode(String agentCode);

        _FinalStage agentAttributes(Optional<List<AgentAttribute>> agentAttributes);

        _FinalStage agentAttributes(List<AgentAttribute> agentAttributes);
    }

    /**
     * Jackson also builds instances through this class, with each JSON key routed to the setter
     * named in its JsonSetter.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements NameStage, _FinalStage {
        private String name;

        private Optional<String> externalId = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<String> agentCode = Optional.empty();

        private Optional<List<AgentAttribute>> agentAttributes = Optional.empty();

        /**
         * On read, Jackson puts each undeclared key here; the built request keeps this map itself
         * rather than a copy.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            // Fails at once on null, so a request built from Java never lacks its required name.
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        /**
         * On read, a JSON null for externalId is skipped and the field stays empty instead of
         * null; the other three Optional setters work the same way.
         */
        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            // A null argument clears the field to empty rather than storing null, e.g.
            // externalId(null) after externalId("x") leaves it unset.
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        @java.lang.Override
        public _FinalStage description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "agentCode", nulls = Nulls.SKIP)
        public _FinalStage agentCode(Optional<String> agentCode) {
            this.agentCode = agentCode;
            return this;
        }

        @java.lang.Override
        public _FinalStage agentCode(String agentCode) {
            this.agentCode = Optional.ofNullable(agentCode);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "agentAttributes", nulls = Nulls.SKIP)
        public _FinalStage agentAttributes(Optional<List<AgentAttribute>> agentAttributes) {
            this.agentAttributes = agentAttributes;
            return this;
        }

        @java.lang.Override
        public _FinalStage agentAttributes(List<AgentAttribute> agentAttributes) {
            this.agentAttributes = Optional.ofNullable(agentAttributes);
            return this;
        }

        @java.lang.Override
        public AgentCreate build() {
            // Reached only through _FinalStage, so for a Java caller name has already passed the
            // null check.
            return new AgentCreate(name, externalId, description, agentCode, agentAttributes, additionalProperties);
        }
    }
}
