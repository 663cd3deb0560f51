/*
 * Carries a partial set of customer fields as an immutable JSON value in which every field is
 * optional. Unlike Customer it has no id, organizationId or creationState, and its Builder has no
 * stages: builder() returns the plain Builder, any subset of setters may be called in any order,
 * and build() passes the collected values to the private constructor. Jackson reads through the
 * same Builder and writes through the @JsonProperty getters, so only fields holding a value appear
 * in the output.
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
 * With NON_ABSENT an empty Optional is left out of the JSON, so an update built with only
 * name("Main") is written as a single name key plus any catch-all entries.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CustomerUpdate.Builder.class
)
public final class CustomerUpdate {
    /**
     * All nine named fields are Optional and default to empty in the builder, so an instance with
     * nothing set is valid and carries no named values.
     */
    private final Optional<String> name;

    private final Optional<String> externalId;

    private final Optional<String> phone;

    private final Optional<Double> employeeCount;

    private final Optional<Double> annualRevenue;

    private final Optional<TaxExemptStatus> taxExemptStatus;

    private final Optional<CreationSource> creationSource;

    private final Optional<String> website;

    private final Optional<Address> billingAddress;

    /**
     * Holds JSON keys matching no named property, collected by the builder's any-setter and
     * written back out by the any-getter.
     */
    private final Map<String, Object> additionalProperties;

    private CustomerUpdate(Optional<String> name, Optional<String> externalId, Optional<String> phone, Optional<Double> employeeCount, Optional<Double> annualRevenue, Optional<TaxExemptStatus> taxExemptStatus, Optional<CreationSource> creationSource, Optional<String> website, Optional<Address> billingAddress, Map<String, Object> additionalProperties) {
        this.name = name;
        this.externalId = externalId;
        this.phone = phone;
        this.employeeCount = employeeCount;
        this.annualRevenue = annualRevenue;
        this.taxExemptStatus = taxExemptStatus;
        this.creationSource = creationSource;
        this.website = website;
        this.billingAddress = billingAddress;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("phone")
    public Optional<String> getPhone() {
        return phone;
    }

    @JsonProperty("employeeCount")
    public Optional<Double> getEmployeeCount() {
        return employeeCount;
    }

    @JsonProperty("annualRevenue")
    public Optional<Double> getAnnualRevenue() {
        return annualRevenue;
    }

    @JsonProperty("taxExemptStatus")
    public Optional<TaxExemptStatus> getTaxExemptStatus() {
        return taxExemptStatus;
    }

    @JsonProperty("creationSource")
    public Optional<CreationSource> getCreationSource() {
        return creationSource;
    }

    @JsonProperty("website")
    public Optional<String> getWebsite() {
        return website;
    }

    @JsonProperty("billingAddress")
    public Optional<Address> getBillingAddress() {
        return billingAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof CustomerUpdate && equalTo((CustomerUpdate) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine named fields only; the catch-all map is ignored, so two updates that
     * differ just in unknown keys are equal.
     */
    private boolean equalTo(CustomerUpdate other) {
        return name.equals(other.name) && externalId.equals(other.externalId) && phone.equals(other.phone) && employeeCount.equals(other.employeeCount) && annualRevenue.equals(other.annualRevenue) && taxExemptStatus.equals(other.taxExemptStatus) && creationSource.equals(other.creationSource) && website.equals(other.website) && billingAddress.equals(other.billingAddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equalTo compares, keeping hashCode consistent with equals.
        return Objects.hash(this.name, this.externalId, this.phone, this.employeeCount, this.annualRevenue, this.taxExemptStatus, this.creationSource, this.website, this.billingAddress);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns an unstaged Builder because no field here is required; build() may be called
     * straight away and yields an update with every field empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson deserializes through this builder; ignoreUnknown stops unexpected keys from failing
     * the read, and they land in the any-setter map instead.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> name = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<String> phone = Optional.empty();

        private Optional<Double> employeeCount = Optional.empty();

        private Optional<Double> annualRevenue = Optional.empty();

        private Optional<TaxExemptStatus> taxExemptStatus = Optional.empty();

        private Optional<CreationSource> creationSource = Optional.empty();

        private Optional<String> website = Optional.empty();

        private Optional<Address> billingAddress = Optional.empty();

        /**
         * Receives only Jackson's unknown keys; build() hands this same map instance to the new
         * update rather than a copy.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the nine named fields from another update, empty ones included, so any value
         * already set here for those fields is overwritten; the other update's
         * additionalProperties are not carried over.
         */
        public Builder from(CustomerUpdate other) {
            name(other.getName());
            externalId(other.getExternalId());
            phone(other.getPhone());
            employeeCount(other.getEmployeeCount());
            annualRevenue(other.getAnnualRevenue());
            taxExemptStatus(other.getTaxExemptStatus());
            creationSource(other.getCreationSource());
            website(other.getWebsite());
            billingAddress(other.getBillingAddress());
            return this;
        }

        /**
         * Jackson binds "name" to this overload; with Nulls.SKIP a JSON null is not passed in, so
         * "name": null and a missing name both leave the field empty.
         */
        @JsonSetter(
                value = "name",
                nulls = Nulls.SKIP
        )
        public Builder name(Optional<String> name) {
            this.name = name;
            return this;
        }

        /**
         * Plain-value overload: name(null) stores Optional.empty(), clearing any earlier value,
         * while name("Main") stores Optional.of("Main").
         */
        public Builder name(String name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @JsonSetter(
                value = "externalId",
                nulls = Nulls.SKIP
        )
        public Builder externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @JsonSetter(
                value = "phone",
                nulls = Nulls.SKIP
        )
        public Builder phone(Optional<String> phone) {
            this.phone = phone;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = Optional.ofNullable(phone);
            return this;
        }

        @JsonSetter(
                value = "employeeCount",
                nulls = Nulls.SKIP
        )
        public Builder employeeCount(Optional<Double> employeeCount) {
            this.employeeCount = employeeCount;
            return this;
        }

        /**
         * employeeCount takes a Double, so a count goes in as a value such as 40.0; no range check
         * is made.
         */
        public Builder employeeCount(Double employeeCount) {
            this.employeeCount = Optional.ofNullable(employeeCount);
            return this;
        }

        @JsonSetter(
                value = "annualRevenue",
                nulls = Nulls.SKIP
        )
        public Builder annualRevenue(Optional<Double> annualRevenue) {
            this.annualRevenue = annualRevenue;
            return this;
        }

        public Builder annualRevenue(Double annualRevenue) {
            this.annualRevenue = Optional.ofNullable(annualRevenue);
            return this;
        }

        @JsonSetter(
                value = "taxExemptStatus",
                nulls = Nulls.SKIP
        )
        public Builder taxExemptStatus(Optional<TaxExemptStatus> taxExemptStatus) {
            this.taxExemptStatus = taxExemptStatus;
            return this;
        }

        public Builder taxExemptStatus(TaxExemptStatus taxExemptStatus) {
            this.taxExemptStatus = Optional.ofNullable(taxExemptStatus);
            return this;
        }

        @JsonSetter(
                value = "creationSource",
                nulls = Nulls.SKIP
        )
        public Builder creationSource(Optional<CreationSource> creationSource) {
            this.creationSource = creationSource;
            return this;
        }

        public Builder creationSource(CreationSource creationSource) {
            this.creationSource = Optional.ofNullable(creationSource);
            return this;
        }

        @JsonSetter(
                value = "website",
                nulls = Nulls.SKIP
        )
        public Builder website(Optional<String> website) {
            this.website = website;
            return this;
        }

        public Builder website(String website) {
            this.website = Optional.ofNullable(website);
            return this;
        }

        @JsonSetter(
                value = "billingAddress",
                nulls = Nulls.SKIP
        )
        public Builder billingAddress(Optional<Address> billingAddress) {
            this.billingAddress = billingAddress;
            return this;
        }

        public Builder billingAddress(Address billingAddress) {
            this.billingAddress = Optional.ofNullable(billingAddress);
            return this;
        }

        /**
         * Builds from the nine Optionals and the catch-all map as they stand; nothing is validated
         * here.
         */
        public CustomerUpdate build() {
            return new CustomerUpdate(name, externalId, phone, employeeCount, annualRevenue, taxExemptStatus, creationSource, website, billingAddress, additionalProperties);
        }
    }
}
