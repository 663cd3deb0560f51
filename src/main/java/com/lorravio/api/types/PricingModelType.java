/*
 * Lists four pricing models, each written to JSON as its camel-case string through the @JsonValue
 * toString.
 */
package com.lorravio.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum PricingModelType {
  PER_UNIT("PerUnit"),

  VOLUME_PRICING("VolumePricing"),

  GRADUATED_PRICING("GraduatedPricing"),

  PREPAID_CREDITS("PrepaidCredits");

  private final String value;

  PricingModelType(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
