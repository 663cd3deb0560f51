/*
 * An immutable JSON value for a full pricing definition. Three fields are required: charge type,
 * pricing model and billing frequency. taxable is a plain boolean, while event name and credit
 * cost are optional. pricePoints maps string keys to AgentPricePoint values. builder() hands out a
 * staged chain of interfaces, so Java callers must set taxable, then chargeType, pricingModel and
 * billingFrequency in that order before build becomes reachable. Jackson uses the same Builder
 * class directly, so the staging applies only to hand-written code.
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Pricing.Builder.class)
public final class Pricing {
  private final Optional<String> eventName;

  /**
   * A primitive boolean is never absent: it defaults to false when unset, and NON_ABSENT still
   * writes false.
   */
  private final boolean taxable;

  private final Optional<Double> creditCost;

  /**
   * The required fields are plain references rather than Optionals, and the staged setters reject
   * null for them.
   */
  private final ChargeType chargeType;

  private final PricingModelType pricingModel;

  private final BillingFrequency billingFrequency;

  /**
   * Never Optional; it defaults to an empty map and is written as {} when empty.
   */
  private final Map<String, AgentPricePoint> pricePoints;

  private final Map<String, Object> additionalProperties;

  private Pricing(
      Optional<String> eventName,
      boolean taxable,
      Optional<Double> creditCost,
      ChargeType chargeType,
      PricingModelType pricingModel,
      BillingFrequency billingFrequency,
      Map<String, AgentPricePoint> pricePoints,
      Map<String, Object> additionalProperties) {
    this.eventName = eventName;
    this.taxable = taxable;
    this.creditCost = creditCost;
    this.chargeType = chargeType;
    this.pricingModel = pricingModel;
    this.billingFrequency = billingFrequency;
    this.pricePoints = pricePoints;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("eventName")
  public Optional<String> getEventName() {
    return eventName;
  }

  @JsonProperty("taxable")
  public boolean getTaxable() {
    return taxable;
  }

  @JsonProperty("creditCost")
  public Optional<Double> getCreditCost() {
    return creditCost;
  }

  @JsonProperty("chargeType")
  public ChargeType getChargeType() {
    return chargeType;
  }

  @JsonProperty("pricingModel")
  public PricingModelType getPricingModel() {
    return pricingModel;
  }

  @JsonProperty("billingFrequency")
  public BillingFrequency getBillingFrequency() {
    return billingFrequency;
  }

  @JsonProperty("pricePoints")
  public Map<String, AgentPricePoint> getPricePoints() {
    return pricePoints;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Pricing && equalTo((Pricing) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * taxable is compared with ==. The other fields are compared with equals, and
   * additionalProperties is excluded.
   */
  private boolean equalTo(Pricing other) {
    return eventName.equals(other.eventName)
        && taxable == other.taxable
        && creditCost.equals(other.creditCost)
        && chargeType.equals(other.chargeType)
        && pricingModel.equals(other.pricingModel)
        && billingFrequency.equals(other.billingFrequency)
        && pricePoints.equals(other.pricePoints);
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        eventName,
        taxable,
        creditCost,
        chargeType,
        pricingModel,
        billingFrequency,
        pricePoints);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The returned type exposes only taxable and from, which forces the stage order at compile time.
   */
  public static TaxableStage builder() {
    return new Builder();
  }

  public interface TaxableStage {
    ChargeTypeStage taxable(boolean taxable);

    /**
     * Offering from at the first stage lets a copy skip every stage, because it returns the
     * concrete Builder.
     */
    Builder from(Pricing other);
  }

  public interface ChargeTypeStage {
    PricingModelStage chargeType(@NotNull ChargeType chargeType);
  }

  public interface PricingModelStage {
    BillingFrequencyStage pricingModel(@NotNull PricingModelType pricingModel);
  }

  public interface BillingFrequencyStage {
    _FinalStage billingFrequency(@NotNull BillingFrequency billingFrequency);
  }

  /**
   * Once the required fields are set, the optional fields and price points may be set in any order
   * and more than once.
   */
  public interface _FinalStage {
    Pricing build();

    _FinalStage eventName(Optional<String> eventName);

    _FinalStage eventName(String eventName);

    _FinalStage creditCost(Optional<Double> creditCost);

    _FinalStage creditCost(Double creditCost);

    _FinalStage pricePoints(Map<String, AgentPricePoint> pricePoints);

    _FinalStage putAllPricePoints(Map<String, AgentPricePoint> pricePoints);

    _FinalStage pricePoints(String key, AgentPricePoint value);
  }

  /**
   * Builder implements every stage, so Jackson calls these setters in whatever order the JSON keys
   * arrive.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder
      implements TaxableStage, ChargeTypeStage, PricingModelStage, BillingFrequencyStage, _FinalStage {
    private boolean taxable;

    private ChargeType chargeType;

    private PricingModelType pricingModel;

    private BillingFrequency billingFrequency;

    /**
     * LinkedHashMap keeps insertion order, so entries serialize in the order they were added.
     */
    private Map<String, AgentPricePoint> pricePoints = new LinkedHashMap<>();

    private Optional<Double> creditCost = Optional.empty();

    private Optional<String> eventName = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Sets every field, including the required ones. Because pricePoints is set through the
     * replacing setter, any entries added earlier are discarded. Additional properties are not
     * copied.
     */
    @Override
    public Builder from(Pricing other) {
      eventName(other.getEventName());
      taxable(other.getTaxable());
      creditCost(other.getCreditCost());
      chargeType(other.getChargeType());
      pricingModel(other.getPricingModel());
      billingFrequency(other.getBillingFrequency());
      pricePoints(other.getPricePoints());
      return this;
    }

    @Override
    @JsonSetter("taxable")
    public ChargeTypeStage taxable(boolean taxable) {
      this.taxable = taxable;
      return this;
    }

    @Override
    @JsonSetter("chargeType")
    public PricingModelStage chargeType(@NotNull ChargeType chargeType) {
      // A null argument throws NullPointerException with a message naming the field; there is no
      // check if the setter is never called.
      this.chargeType = Objects.requireNonNull(chargeType, "chargeType must not be null");
      return this;
    }

    @Override
    @JsonSetter("pricingModel")
    public BillingFrequencyStage pricingModel(@NotNull PricingModelType pricingModel) {
      this.pricingModel = Objects.requireNonNull(pricingModel, "pricingModel must not be null");
      return this;
    }

    @Override
    @JsonSetter("billingFrequency")
    public _FinalStage billingFrequency(@NotNull BillingFrequency billingFrequency) {
      this.billingFrequency = Objects.requireNonNull(billingFrequency, "billingFrequency must not be null");
      return this;
    }

    /**
     * Adds one entry; an existing key is overwritten in place and keeps its original position.
     */
    @Override
    public _FinalStage pricePoints(String key, AgentPricePoint value) {
      this.pricePoints.put(key, value);
      return this;
    }

    /**
     * Merges into the current entries. For example, {a:x} merged with {a:y, b:z} gives {a:y, b:z}.
     */
    @Override
    public _FinalStage putAllPricePoints(Map<String, AgentPricePoint> pricePoints) {
      this.pricePoints.putAll(pricePoints);
      return this;
    }

    @Override
    @JsonSetter(value = "pricePoints", nulls = Nulls.SKIP)
    public _FinalStage pricePoints(Map<String, AgentPricePoint> pricePoints) {
      this.pricePoints.clear();
      this.pricePoints.putAll(pricePoints);
      return this;
    }

    @Override
    public _FinalStage creditCost(Double creditCost) {
      this.creditCost = Optional.ofNullable(creditCost);
      return this;
    }

    @Override
    @JsonSetter(value = "creditCost", nulls = Nulls.SKIP)
    public _FinalStage creditCost(Optional<Double> creditCost) {
      this.creditCost = creditCost;
      return this;
    }

    @Override
    public _FinalStage eventName(String eventName) {
      this.eventName = Optional.ofNullable(eventName);
      return this;
    }

    @Override
    @JsonSetter(value = "eventName", nulls = Nulls.SKIP)
    public _FinalStage eventName(Optional<String> eventName) {
      this.eventName = eventName;
      return this;
    }

    /**
     * The required fields are passed exactly as stored, and the builder's own pricePoints and
     * extra maps become the instance's maps.
     */
    @Override
    public Pricing build() {
      return new Pricing(
          eventName,
          taxable,
          creditCost,
          chargeType,
          pricingModel,
          billingFrequency,
          pricePoints,
          additionalProperties);
    }
  }
}
