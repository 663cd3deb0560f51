/*
 * Immutable postal address with five required strings, an optional second line, and a map of extra
 * JSON properties. A staged builder makes Java callers supply line1, city, state, zipCode and
 * country in that order. Each stage interface exposes only the next setter, and only the final
 * stage offers line2 and build. Jackson deserializes through the same Builder, calling the
 * annotated setters in whatever order keys appear. Equality and hashing cover the six declared
 * fields but not the extra properties.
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
 * NON_ABSENT drops line2 from the JSON output when it is Optional.empty().
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Address.Builder.class)
public final class Address {
    private final String line1;

    private final Optional<String> line2;

    private final String city;

    private final String state;

    private final String zipCode;

    private final String country;

    /**
     * This is the builder's map instance, handed over by build() without copying.
     */
    private final Map<String, Object> additionalProperties;

    private Address(
            String line1,
            Optional<String> line2,
            String city,
            String state,
            String zipCode,
            String country,
            Map<String, Object> additionalProperties) {
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Address line 1
     */
    @JsonProperty("line1")
    public String getLine1() {
        return line1;
    }

    /**
     * @return Address line 2
     */
    @JsonProperty("line2")
    public Optional<String> getLine2() {
        return line2;
    }

    /**
     * @return City
     */
    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    /**
     * @return State/Province
     */
    @JsonProperty("state")
    public String getState() {
        return state;
    }

    /**
     * @return Zip/Postal code
     */
    @JsonProperty("zipCode")
    public String getZipCode() {
        return zipCode;
    }

    /**
     * @return Country
     */
    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Address && equalTo((Address) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the six declared fields only, with line2 compared as an Optional, so an empty line2
     * differs from one holding any string; additionalProperties is ignored.
     */
    private boolean equalTo(Address other) {
        return line1.equals(other.line1)
                && line2.equals(other.line2)
                && city.equals(other.city)
                && state.equals(other.state)
                && zipCode.equals(other.zipCode)
                && country.equals(other.country);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equalTo compares, so equal addresses produce equal hash
        // codes.
        return Objects.hash(this.line1, this.line2, this.city, this.state, this.zipCode, this.country);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The Builder is returned typed as Line1Stage, so the only calls available first are line1 and
     * from.
     */
    public static Line1Stage builder() {
        return new Builder();
    }

    /**
     * Each stage interface returns the next one, so
     * builder().line1(a).city(b).state(c).zipCode(d).country(e).build() compiles, while skipping
     * or reordering a required setter does not.
     */
    public interface Line1Stage {
        CityStage line1(@NotNull String line1);

        Builder from(Address other);
    }

    public interface CityStage {
        StateStage city(@NotNull String city);
    }

    public interface StateStage {
        ZipCodeStage state(@NotNull String state);
    }

    public interface ZipCodeStage {
        CountryStage zipCode(@NotNull String zipCode);
    }

    public interface CountryStage {
        _FinalStage country(@NotNull String country);
    }

    /**
     * This stage is reachable only after country has been set; line2 may be set any number of
     * times before build, and the last call wins.
     */
    public interface _FinalStage {
        Address build();

        _FinalStage line2(Optional<String> line2);

        _FinalStage line2(String line2);
    }

    /**
     * A single mutable Builder implements every stage, and each setter returns this typed as the
     * next stage. When Jackson deserializes, any key that maps to no setter is collected into the
     * any-setter map.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder
            implements Line1Stage, CityStage, StateStage, ZipCodeStage, CountryStage, _FinalStage {
        private String line1;

        private String city;

        private String state;

        private String zipCode;

        private String country;

        /**
         * Defaults to empty so that an address built without line2 holds Optional.empty() rather
         * than null.
         */
        private Optional<String> line2 = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @Override
        public Builder from(Address other) {
            line1(other.getLine1());
            line2(other.getLine2());
            city(other.getCity());
            state(other.getState());
            zipCode(other.getZipCode());
            country(other.getCountry());
            return this;
        }

        /**
         * <p>Address line 1</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("line1")
        public CityStage line1(@NotNull String line1) {
            // requireNonNull throws NullPointerException with this message, so a null line1 is
            // rejected here instead of surfacing later in equals or hashCode.
            this.line1 = Objects.requireNonNull(line1, "line1 must not be null");
            return this;
        }

        /**
         * <p>City</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("city")
        public StateStage city(@NotNull String city) {
            this.city = Objects.requireNonNull(city, "city must not be null");
            return this;
        }

        /**
         * <p>State/Province</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("state")
        public ZipCodeStage state(@NotNull String state) {
            this.state = Objects.requireNonNull(state, "state must not be null");
            return this;
        }

        /**
         * <p>Zip/Postal code</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("zipCode")
        public CountryStage zipCode(@NotNull String zipCode) {
            this.zipCode = Objects.requireNonNull(zipCode, "zipCode must not be null");
            return this;
        }

        /**
         * <p>Country</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("country")
        public _FinalStage country(@NotNull String country) {
            this.country = Objects.requireNonNull(country, "country must not be null");
            return this;
        }

        /**
         * <p>Address line 2</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage line2(String line2) {
            // ofNullable maps null to Optional.empty(), so line2((String) null) clears any earlier
            // value.
            this.line2 = Optional.ofNullable(line2);
            return this;
        }

        /**
         * <p>Address line 2</p>
         */
        @Override
        @JsonSetter(value = "line2", nulls = Nulls.SKIP)
        public _FinalStage line2(Optional<String> line2) {
            // Nulls.SKIP keeps Jackson from calling this setter for a JSON null, so "line2": null
            // leaves the empty default in place.
            this.line2 = line2;
            return this;
        }

        @Override
        public Address build() {
            // Passes the accumulated fields through unchanged; the non-null checks already ran in
            // the stage setters.
            return new Address(
                    line1, line2, city, state, zipCode, country, additionalProperties);
        }
    }
}
