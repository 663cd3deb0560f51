/*
 * Immutable JSON model of an agent attribute, holding an optional id, a required name, a required
 * Pricing, and any extra JSON keys. Java callers must go through the staged builder interfaces in
 * order: name, then pricing, then optional id and build. The compiler enforces that order, because
 * each stage returns the next interface. One Builder class implements all three stages, so each
 * step returns the same object. Jackson deserializes through that Builder and calls its setters as
 * the JSON keys arrive, so the stage order binds only Java code.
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

import org.jetbrains.annotations.NotNull;

/**
 * One priced attribute of an agent. name and pricing are required, in that order; id is set by
 * the server and is what OrderLineAttribute.agentAttributeId points at.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AgentAttribute.Builder.class)
public final class AgentAttribute {
    /**
     * Empty on an object built without an id; with NON_ABSENT an empty id is left out of the JSON.
     */
    private final Optional<String> id;

    private final String name;

    private final Pricing pricing;

    /**
     * Receives JSON keys with no matching property and writes them back out through the
     * any-getter.
     */
    private final Map<String, Object> additionalProperties;

    private AgentAttribute(
            Optional<String> id,
            String name,
            Pricing pricing,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.name = name;
        this.pricing = pricing;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("pricing")
    public Pricing getPricing() {
        return pricing;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also turns equals(null) into false before the cast.
        return other instanceof AgentAttribute && equalTo((AgentAttribute) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AgentAttribute other) {
        // additionalProperties is ignored, and ids must match too: equal name and pricing with id
        // Optional.of("a1") on one side and empty on the other compare unequal.
        return id.equals(other.id)
                && name.equals(other.name)
                && pricing.equals(other.pricing);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same three fields equalTo compares, keeping hashCode consistent with equals.
        return Objects.hash(this.id, this.name, this.pricing);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as NameStage, so the only call available first is name.
     */
    public static NameStage builder() {
        return new Builder();
    }

    /**
     * The return type of each stage method exposes only the next step, so build is reachable only
     * after name and pricing.
     */
    public interface NameStage {
        PricingStage name(@NotNull String name);
    }

    public interface PricingStage {
        _FinalStage pricing(@NotNull Pricing pricing);
    }

    /**
     * The last stage; id may be set any number of times before build, and the last value wins.
     */
    public interface _FinalStage {
        AgentAttribute build();

        _FinalStage id(Optional<String> id);

        _FinalStage id(String id);
    }

    /**
     * ignoreUnknown plus the any-setter sends unrecognised keys into additionalProperties rather
     * than failing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements NameStage, PricingStage, _FinalStage {
        private String name;

        private Pricing pricing;

        private Optional<String> id = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        @JsonSetter("name")
        public PricingStage name(@NotNull String name) {
            // A null name throws NullPointerException with this message immediately, not later at
            // build time.
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("pricing")
        public _FinalStage pricing(@NotNull Pricing pricing) {
            // Same immediate null check as name, applied to pricing.
            this.pricing = Objects.requireNonNull(pricing, "pricing must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public _FinalStage id(Optional<String> id) {
            this.id = id;
            return this;
        }

        @java.lang.Override
        public _FinalStage id(String id) {
            // ofNullable turns id(null) into Optional.empty(), which is the same as never setting
            // it.
            this.id = Optional.ofNullable(id);
            return this;
        }

        @java.lang.Override
        public AgentAttribute build() {
            // The builder's additionalProperties map is handed over without a copy.
            return new AgentAttribute(id, name, pricing, additionalProperties);
        }
    }
}
