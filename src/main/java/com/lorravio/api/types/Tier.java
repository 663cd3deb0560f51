/*
 * Models one pricing tier with an optional lower bound, upper bound and price, read from and
 * written to JSON through Jackson. Reading goes through the nested Builder, which collects the
 * three known fields and puts any other JSON keys into a map that the any-getter writes back out.
 * A Tier cannot be changed once built. Equality and hashing use only the three numeric fields, so
 * tiers that differ only in extra keys compare equal.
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
 * NON_ABSENT leaves empty Optionals out of the JSON, so an unset bound is omitted rather than
 * written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = Tier.Builder.class
)
public final class Tier {
  private final Optional<Double> lowerBound;

  private final Optional<Double> upperBound;

  private final Optional<Double> price;

  private final Map<String, Object> additionalProperties;

  private Tier(
      Optional<Double> lowerBound,
      Optional<Double> upperBound,
      Optional<Double> price,
      Map<String, Object> additionalProperties) {
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
    this.price = price;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return Tier lower bound value.
   */
  @JsonProperty("lowerBound")
  public Optional<Double> getLowerBound() {
    return lowerBound;
  }

  /**
   * @return Tier upper bound value.
   */
  @JsonProperty("upperBound")
  public Optional<Double> getUpperBound() {
    return upperBound;
  }

  /**
   * @return This will be price value for this tier.
   */
  @JsonProperty("price")
  public Optional<Double> getPrice() {
    return price;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Tier && equalTo((Tier) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Extra properties are skipped here to match hashCode, which hashes the same three fields.
   */
  private boolean equalTo(Tier other) {
    return lowerBound.equals(other.lowerBound)
        && upperBound.equals(other.upperBound)
        && price.equals(other.price);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.lowerBound, this.upperBound, this.price);
  }

  @java.lang.Override
  public String toString() {
    // Builds the string with the shared ObjectMappers helper instead of listing the fields by
    // hand.
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The any-setter map below takes in the unrecognised keys, so they are kept rather than dropped.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<Double> lowerBound = Optional.empty();

    private Optional<Double> upperBound = Optional.empty();

    private Optional<Double> price = Optional.empty();

    /**
     * build passes this same map to the Tier without copying it, so tiers built from one Builder
     * share it.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies only the bounds and price; the other tier's extra properties are not carried over.
     */
    public Builder from(Tier other) {
      lowerBound(other.getLowerBound());
      upperBound(other.getUpperBound());
      price(other.getPrice());
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null leaves the field as it was (empty by default) rather than
     * storing a null Optional.
     */
    @JsonSetter(
        value = "lowerBound",
        nulls = Nulls.SKIP
    )
    public Builder lowerBound(Optional<Double> lowerBound) {
      this.lowerBound = lowerBound;
      return this;
    }

    /**
     * Passing null gives Optional.empty(), so lowerBound((Double) null) clears the bound.
     */
    public Builder lowerBound(Double lowerBound) {
      this.lowerBound = Optional.ofNullable(lowerBound);
      return this;
    }

    @JsonSetter(
        value = "upperBound",
        nulls = Nulls.SKIP
    )
    public Builder upperBound(Optional<Double> upperBound) {
      this.upperBound = upperBound;
      return this;
    }

    public Builder upperBound(Double upperBound) {
      this.upperBound = Optional.ofNullable(upperBound);
      return this;
    }

    @JsonSetter(
        value = "price",
        nulls = Nulls.SKIP
    )
    public Builder price(Optional<Double> price) {
      this.price = price;
      return this;
    }

    public Builder price(Double price) {
      this.price = Optional.ofNullable(price);
      return this;
    }

    public Tier build() {
      return new Tier(lowerBound, upperBound, price, additionalProperties);
    }
  }
}
