/*
 * An immutable JSON value describing how one order line attribute is priced: an event name, a
 * charge type, a price point, a pricing model and a billing frequency. Every typed field is
 * optional. Jackson reads JSON into it through the nested Builder, which the class annotation
 * names. Callers use the same Builder to create or copy values. The getters drive serialization.
 * Keys outside the five named properties are carried in a separate map, and that map is excluded
 * from equality.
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
 * NON_ABSENT drops empty Optionals and nulls from the output. For example, a value with only
 * eventName set is written as a single eventName key plus any extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = OrderLineAttributePricing.Builder.class)
public final class OrderLineAttributePricing {
  /**
   * Absence is always Optional.empty, never null, because the builder starts every field empty and
   * the plain setters wrap their arguments with ofNullable.
   */
  private final Optional<String> eventName;

  private final Optional<ChargeType> chargeType;

  private final Optional<PricePoint> pricePoint;

  private final Optional<PricingModelType> pricingModel;

  private final Optional<BillingFrequency> billingFrequency;

  /**
   * Holds incoming JSON keys that match no typed property; the builder's any-setter fills it, and
   * the any-getter writes it back out.
   */
  private final Map<String, Object> additionalProperties;

  private OrderLineAttributePricing(
      Optional<String> eventName,
      Optional<ChargeType> chargeType,
      Optional<PricePoint> pricePoint,
      Optional<PricingModelType> pricingModel,
      Optional<BillingFrequency> billingFrequency,
      Map<String, Object> additionalProperties) {
    this.eventName = eventName;
    this.chargeType = chargeType;
    this.pricePoint = pricePoint;
    this.pricingModel = pricingModel;
    this.billingFrequency = billingFrequency;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("eventName")
  public Optional<String> getEventName() {
    return eventName;
  }

  @JsonProperty("chargeType")
  public Optional<ChargeType> getChargeType() {
    return chargeType;
  }

  @JsonProperty("pricePoint")
  public Optional<PricePoint> getPricePoint() {
    return pricePoint;
  }

  @JsonProperty("pricingModel")
  public Optional<PricingModelType> getPricingModel() {
    return pricingModel;
  }

  @JsonProperty("billingFrequency")
  public Optional<BillingFrequency> getBillingFrequency() {
    return billingFrequency;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof OrderLineAttributePricing && equalTo((OrderLineAttributePricing) other);
  }

  /**
   * The any-getter writes these entries as top-level keys beside the named properties, not as a
   * nested object.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * additionalProperties is left out here and in hashCode, so two values that differ only in
   * unknown keys compare equal and hash alike.
   */
  private boolean equalTo(OrderLineAttributePricing other) {
    return eventName.equals(other.eventName)
        && chargeType.equals(other.chargeType)
        && pricePoint.equals(other.pricePoint)
        && pricingModel.equals(other.pricingModel)
        && billingFrequency.equals(other.billingFrequency);
  }

  @Override
  public int hashCode() {
    return Objects.hash(eventName, chargeType, pricePoint, pricingModel, billingFrequency);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Because of the any-setter below, unknown keys are collected into additionalProperties rather
   * than discarded or rejected.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    private Optional<String> eventName = Optional.empty();

    private Optional<ChargeType> chargeType = Optional.empty();

    private Optional<PricePoint> pricePoint = Optional.empty();

    private Optional<PricingModelType> pricingModel = Optional.empty();

    private Optional<BillingFrequency> billingFrequency = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Copies the five typed fields by passing each Optional through unchanged. The other value's
     * additional properties are not copied, so the builder keeps its own extra map.
     */
    public Builder from(OrderLineAttributePricing other) {
      eventName(other.getEventName());
      chargeType(other.getChargeType());
      pricePoint(other.getPricePoint());
      pricingModel(other.getPricingModel());
      billingFrequency(other.getBillingFrequency());
      return this;
    }

    /**
     * Nulls.SKIP means an explicit JSON null never reaches this setter, so the field keeps its
     * Optional.empty default.
     */
    @JsonSetter(value = "eventName", nulls = Nulls.SKIP)
    public Builder eventName(Optional<String> eventName) {
      this.eventName = eventName;
      return this;
    }

    /**
     * A null argument becomes Optional.empty, which has the same effect as never setting the
     * field.
     */
    public Builder eventName(String eventName) {
      this.eventName = Optional.ofNullable(eventName);
      return this;
    }

    @JsonSetter(value = "chargeType", nulls = Nulls.SKIP)
    public Builder chargeType(Optional<ChargeType> chargeType) {
      this.chargeType = chargeType;
      return this;
    }

    public Builder chargeType(ChargeType chargeType) {
      this.chargeType = Optional.ofNullable(chargeType);
      return this;
    }

    @JsonSetter(value = "pricePoint", nulls = Nulls.SKIP)
    public Builder pricePoint(Optional<PricePoint> pricePoint) {
      this.pricePoint = pricePoint;
      return this;
    }

    public Builder pricePoint(PricePoint pricePoint) {
      this.pricePoint = Optional.ofNullable(pricePoint);
      return this;
    }

    @JsonSetter(value = "pricingModel", nulls = Nulls.SKIP)
    public Builder pricingModel(Optional<PricingModelType> pricingModel) {
      this.pricingModel = pricingModel;
      return this;
    }

    public Builder pricingModel(PricingModelType pricingModel) {
      this.pricingModel = Optional.ofNullable(pricingModel);
      return this;
    }

    @JsonSetter(value = "billingFrequency", nulls = Nulls.SKIP)
    public Builder billingFrequency(Optional<BillingFrequency> billingFrequency) {
      this.billingFrequency = billingFrequency;
      return this;
    }

    public Builder billingFrequency(BillingFrequency billingFrequency) {
      this.billingFrequency = Optional.ofNullable(billingFrequency);
      return this;
    }

    /**
     * No field is validated; whatever the builder holds at this point becomes the immutable value.
     */
    public OrderLineAttributePricing build() {
      return new OrderLineAttributePricing(
          eventName, chargeType, pricePoint, pricingModel, billingFrequency, additionalProperties);
    }
  }
}
