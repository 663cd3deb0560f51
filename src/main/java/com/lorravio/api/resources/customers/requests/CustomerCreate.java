/*
 * Immutable request body for creating a customer, written to and read from JSON by Jackson. Only
 * name is required. The eight other fields are Optional and are left out of the JSON when empty,
 * while entries in additionalProperties are written as extra top-level fields. Instances come from
 * a staged builder: builder() returns a NameStage, so name must be set before any optional setter
 * or build can be reached, and Jackson deserializes through the same Builder. Once an instance is
 * built, its fields are final and no method replaces them.
 */
package com.lorravio.api.resources.customers.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.types.Address;
import com.lorravio.api.types.CreationSource;
import com.lorravio.api.types.TaxExemptStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops both null and empty Optional values on write. For example, a request built with
 * name "Example Co" and nothing else is written with name as its only declared field.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CustomerCreate.Builder.class)
public final class CustomerCreate {
    /**
     * The builder's setter rejects null, but build performs no check of its own, so a JSON
     * document without a name key leaves this null.
     */
    private final String name;

    private final Optional<String> externalId;

    private final Optional<String> phone;

    private final Optional<Double> employeeCount;

    private final Optional<Double> annualRevenue;

    private final Optional<TaxExemptStatus> taxExemptStatus;

    private final Optional<CreationSource> creationSource;

    private final Optional<String> website;

    private final Optional<Address> billingAddress;

    /**
     * Holds fields outside the declared set. It is left out of equals and hashCode, so two
     * requests that differ only here compare equal.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so the Builder is the only way to create an instance; the map reference it receives
     * is stored without copying.
     */
    private CustomerCreate(
            String name,
            Optional<String> externalId,
            Optional<String> phone,
            Optional<Double> employeeCount,
            Optional<Double> annualRevenue,
            Optional<TaxExemptStatus> taxExemptStatus,
            Optional<CreationSource> creationSource,
            Optional<String> website,
            Optional<Address> billingAddress,
            Map<String, Object> additionalProperties) {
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

    /**
     * Each getter's JsonProperty fixes the JSON key, so renaming a getter does not change the wire
     * format.
     */
    @JsonProperty("name")
    public String getName() {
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

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CustomerCreate && equalTo((CustomerCreate) other);
    }

    /**
     * JsonAnyGetter makes Jackson write each entry of this map beside the declared fields rather
     * than as a nested object.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine declared fields with equals; Optional.equals treats two empty values as
     * equal and otherwise compares their contents.
     */
    private boolean equalTo(CustomerCreate other) {
        return name.equals(other.name)
                && externalId.equals(other.externalId)
                && phone.equals(other.phone)
                && employeeCount.equals(other.employeeCount)
                && annualRevenue.equals(other.annualRevenue)
                && taxExemptStatus.equals(other.taxExemptStatus)
                && creationSource.equals(other.creationSource)
                && website.equals(other.website)
                && billingAddress.equals(other.billingAddress);
    }

    /**
     * Hashes the same nine fields that equalTo compares, so equal instances always get equal hash
     * codes; additionalProperties is left out of both.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.name,
                this.externalId,
                this.phone,
                this.employeeCount,
                this.annualRevenue,
                this.taxExemptStatus,
                this.creationSource,
                this.website,
                this.billingAddress);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as NameStage, so name and from are the only methods a caller can
     * reach first.
     */
    public static NameStage builder() {
        return new Builder();
    }

    /**
     * One Builder object plays every stage, and the stage interfaces only narrow which methods the
     * static type exposes. Each optional field starts as Optional.empty(), so any field never set
     * is omitted from the output.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements NameStage, _FinalStage {
        private String name;

        private Optional<Address> billingAddress = Optional.empty();

        private Optional<String> website = Optional.empty();

        private Optional<CreationSource> creationSource = Optional.empty();

        private Optional<TaxExemptStatus> taxExemptStatus = Optional.empty();

        private Optional<Double> annualRevenue = Optional.empty();

        private Optional<Double> employeeCount = Optional.empty();

        private Optional<String> phone = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        /**
         * Jackson puts each JSON property that matches no setter into this map, and build hands
         * this same map to the instance.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the nine declared fields from other, including empty Optionals, but not its
         * additional properties. Because it goes through name, a null name in other throws
         * NullPointerException.
         */
        @java.lang.Override
        public Builder from(CustomerCreate other) {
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
         * <p>The name of the customer</p>
         */
        @java.lang.Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            // A null name fails here at once with NullPointerException carrying this message,
            // instead of failing later at build.
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage billingAddress(Address billingAddress) {
            // ofNullable turns a null argument into Optional.empty(), so passing null clears an
            // address that was set earlier.
            this.billingAddress = Optional.ofNullable(billingAddress);
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson skip this setter when the JSON holds an explicit null, which
         * leaves the field at its current value, empty unless it was set before.
         */
        @java.lang.Override
        @JsonSetter(value = "billingAddress", nulls = Nulls.SKIP)
        public _FinalStage billingAddress(Optional<Address> billingAddress) {
            this.billingAddress = billingAddress;
            return this;
        }

        /**
         * <p>The website of the customer</p>
         */
        @java.lang.Override
        public _FinalStage website(String website) {
            this.website = Optional.ofNullable(website);
            return this;
        }

        /**
         * <p>The website of the customer</p>
         */
        @java.lang.Override
        @JsonSetter(value = "website", nulls = Nulls.SKIP)
        public _FinalStage website(Optional<String> website) {
            this.website = website;
            return this;
        }

        @java.lang.Override
        public _FinalStage creationSource(CreationSource creationSource) {
            this.creationSource = Optional.ofNullable(creationSource);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "creationSource", nulls = Nulls.SKIP)
        public _FinalStage creationSource(Optional<CreationSource> creationSource) {
            this.creationSource = creationSource;
            return this;
        }

        @java.lang.Override
        public _FinalStage taxExemptStatus(TaxExemptStatus taxExemptStatus) {
            this.taxExemptStatus = Optional.ofNullable(taxExemptStatus);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "taxExemptStatus", nulls = Nulls.SKIP)
        public _FinalStage taxExemptStatus(Optional<TaxExemptStatus> taxExemptStatus) {
            this.taxExemptStatus = taxExemptStatus;
            return this;
        }

        /**
         * <p>The annual revenue of the customer</p>
         */
        @java.lang.Override
        public _FinalStage annualRevenue(Double annualRevenue) {
            this.annualRevenue = Optional.ofNullable(annualRevenue);
            return this;
        }

        /**
         * <p>The annual revenue of the customer</p>
         */
        @java.lang.Override
        @JsonSetter(value = "annualRevenue", nulls = Nulls.SKIP)
        public _FinalStage annualRevenue(Optional<Double> annualRevenue) {
            this.annualRevenue = annualRevenue;
            return this;
        }

        /**
         * <p>The number of employees of the customer</p>
         */
        @java.lang.Override
        public _FinalStage employeeCount(Double employeeCount) {
            this.employeeCount = Optional.ofNullable(employeeCount);
            return this;
        }

        /**
         * <p>The number of employees of the customer</p>
         */
        @java.lang.Override
        @JsonSetter(value = "employeeCount", nulls = Nulls.SKIP)
        public _FinalStage employeeCount(Optional<Double> employeeCount) {
            this.employeeCount = employeeCount;
            return this;
        }

        /**
         * <p>The phone number of the customer</p>
         */
        @java.lang.Override
        public _FinalStage phone(String phone) {
            this.phone = Optional.ofNullable(phone);
            return this;
        }

        /**
         * <p>The phone number of the customer</p>
         */
        @java.lang.Override
        @JsonSetter(value = "phone", nulls = Nulls.SKIP)
        public _FinalStage phone(Optional<String> phone) {
            this.phone = phone;
            return this;
        }

        /**
         * <p>The external ID of the customer</p>
         */
        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        /**
         * <p>The external ID of the customer</p>
         */
        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        /**
         * Each call makes a new instance from the current values. Later setter calls do not change
         * instances already built, but every instance from this builder shares one
         * additionalProperties map.
         */
        @java.lang.Override
        public CustomerCreate build() {
            return new CustomerCreate(
                    name,
                    externalId,
                    phone,
                    employeeCount,
                    annualRevenue,
                    taxExemptStatus,
                    creationSource,
                    website,
                    billingAddress,
                    additionalProperties);
        }
    }

    /**
     * Stage reached once name is set. Every setter returns this stage, so optional fields can be
     * set in any order and more than once, and the last call wins.
     */
    public interface _FinalStage {
        CustomerCreate build();

        /**
         * <p>The external ID of the customer</p>
         */
        _FinalStage externalId(Optional<String> externalId);

        /**
         * <p>The external ID of the customer</p>
         */
        _FinalStage externalId(String externalId);

        /**
         * <p>The phone number of the customer</p>
         */
        _FinalStage phone(Optional<String> phone);

        /**
         * <p>The phone number of the customer</p>
         */
        _FinalStage phone(String phone);

        /**
         * <p>The number of employees of the customer</p>
         */
        _FinalStage employeeCount(Optional<Double> employeeCount);

        /**
         * <p>The number of employees of the customer</p>
         */
        _FinalStage employeeCount(Double employeeCount);

        /**
         * <p>The annual revenue of the customer</p>
         */
        _FinalStage annualRevenue(Optional<Double> annualRevenue);

        /**
         * <p>The annual revenue of the customer</p>
         */
        _FinalStage annualRevenue(Double annualRevenue);

        /**
         * For each optional field, the Optional overload stores its argument as given, while the
         * plain overload wraps the value with ofNullable.
         */
        _FinalStage taxExemptStatus(Optional<TaxExemptStatus> taxExemptStatus);

        _FinalStage taxExemptStatus(TaxExemptStatus taxExemptStatus);

        _FinalStage creationSource(Optional<CreationSource> creationSource);

        _FinalStage creationSource(CreationSource creationSource);

        /**
         * <p>The website of the customer</p>
         */
        _FinalStage website(Optional<String> website);

        /**
         * <p>The website of the customer</p>
         */
        _FinalStage website(String website);

        _FinalStage billingAddress(Optional<Address> billingAddress);

        _FinalStage billingAddress(Address billingAddress);
    }

    /**
     * First stage: only name and from are offered here, so a required name always comes before
     * build.
     */
    public interface NameStage {
        /**
         * <p>The name of the customer</p>
         */
        _FinalStage name(@NotNull String name);

        /**
         * Starts a copy from an existing request. Its return type is the concrete Builder, which
         * also offers every final-stage method.
         */
        Builder from(CustomerCreate other);
    }
}
