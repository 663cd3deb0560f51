/*
 * Holds one customer record as an immutable value that Jackson reads and writes as JSON. Reading
 * goes through the nested Builder: Jackson calls its @JsonSetter methods for each known key,
 * collects other keys in a catch-all map, then calls build(), which hands every field to the
 * private constructor. Code callers get the same Builder from builder(), whose stage interfaces
 * require id, then organizationId, then name before the optional fields and build() can be
 * reached. Writing uses the @JsonProperty getters plus the catch-all map, while equality and
 * hashing cover the twelve named fields but not that map.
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
 * NON_ABSENT leaves out of the JSON any property whose value is null or an empty Optional, so an
 * unset optional field produces no key rather than "key": null; a customer built with only id,
 * organizationId and name is written with just those three keys plus any catch-all entries.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = Customer.Builder.class
)
public final class Customer {
    /**
     * id, organizationId and name are the required fields: the staged builder rejects null for
     * each with requireNonNull, so a Customer built through the stages has all three set.
     */
    private final String id;

    private final String organizationId;

    private final String name;

    /**
     * Each optional field defaults to Optional.empty() in the builder, so an unset value is an
     * empty Optional rather than null.
     */
    private final Optional<String> externalId;

    private final Optional<String> phone;

    private final Optional<Double> employeeCount;

    private final Optional<Double> annualRevenue;

    private final Optional<TaxExemptStatus> taxExemptStatus;

    private final Optional<CreationSource> creationSource;

    private final Optional<CreationState> creationState;

    private final Optional<String> website;

    private final Optional<Address> billingAddress;

    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(); it assigns each argument as given, and
     * any checks happen in the builder's setters.
     */
    private Customer(String id, String organizationId, String name, Optional<String> externalId, Optional<String> phone, Optional<Double> employeeCount, Optional<Double> annualRevenue, Optional<TaxExemptStatus> taxExemptStatus, Optional<CreationSource> creationSource, Optional<CreationState> creationState, Optional<String> website, Optional<Address> billingAddress, Map<String, Object> additionalProperties) {
        this.id = id;
        this.organizationId = organizationId;
        this.name = name;
        this.externalId = externalId;
        this.phone = phone;
        this.employeeCount = employeeCount;
        this.annualRevenue = annualRevenue;
        this.taxExemptStatus = taxExemptStatus;
        this.creationSource = creationSource;
        this.creationState = creationState;
        this.website = website;
        this.billingAddress = billingAddress;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("organizationId")
    public String getOrganizationId() {
        return organizationId;
    }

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

    @JsonProperty("creationState")
    public Optional<CreationState> getCreationState() {
        return creationState;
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
        // A null or non-Customer argument fails the instanceof test and yields false before
        // equalTo is reached.
        return other instanceof Customer && equalTo((Customer) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the twelve named fields and stops at the first mismatch; additionalProperties is
     * left out, so two customers differing only in unrecognised JSON keys are equal.
     */
    private boolean equalTo(Customer other) {
        return id.equals(other.id) && organizationId.equals(other.organizationId) && name.equals(other.name) && externalId.equals(other.externalId) && phone.equals(other.phone) && employeeCount.equals(other.employeeCount) && annualRevenue.equals(other.annualRevenue) && taxExemptStatus.equals(other.taxExemptStatus) && creationSource.equals(other.creationSource) && creationState.equals(other.creationState) && website.equals(other.website) && billingAddress.equals(other.billingAddress);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equalTo compares, also leaving out additionalProperties, so
        // equal customers share a hash code as the equals contract requires.
        return Objects.hash(this.id, this.organizationId, this.name, this.externalId, this.phone, this.employeeCount, this.annualRevenue, this.taxExemptStatus, this.creationSource, this.creationState, this.website, this.billingAddress);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as IdStage, so the compiler allows only id(...) or from(...) next;
     * each stage method returns the next interface, fixing the order id, organizationId, name
     * before any optional setter or build().
     */
    public static IdStage builder() {
        return new Builder();
    }

    public interface IdStage {
        OrganizationIdStage id(@NotNull String id);

        /**
         * Offered on the first stage because it fills all three required fields at once; it
         * returns the full Builder, so any field can then be overridden before build().
         */
        Builder from(Customer other);
    }

    public interface OrganizationIdStage {
        NameStage organizationId(@NotNull String organizationId);
    }

    public interface NameStage {
        _FinalStage name(@NotNull String name);
    }

    /**
     * Every optional field has one overload taking an Optional, stored as is, and one taking a
     * plain value, wrapped with Optional.ofNullable so that passing null clears the field to
     * empty.
     */
    public interface _FinalStage {
        Customer build();

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage phone(Optional<String> phone);

        _FinalStage phone(String phone);

        _FinalStage employeeCount(Optional<Double> employeeCount);

        _FinalStage employeeCount(Double employeeCount);

        _FinalStage annualRevenue(Optional<Double> annualRevenue);

        _FinalStage annualRevenue(Double annualRevenue);

        _FinalStage taxExemptStatus(Optional<TaxExemptStatus> taxExemptStatus);

        _FinalStage taxExemptStatus(TaxExemptStatus taxExemptStatus);

        _FinalStage creationSource(Optional<CreationSource> creationSource);

        _FinalStage creationSource(CreationSource creationSource);

        _FinalStage creationState(Optional<CreationState> creationState);

        _FinalStage creationState(CreationState creationState);

        _FinalStage website(Optional<String> website);

        _FinalStage website(String website);

        _FinalStage billingAddress(Optional<Address> billingAddress);

        _FinalStage billingAddress(Address billingAddress);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements IdStage, OrganizationIdStage, NameStage, _FinalStage {
        private String id;

        private String organizationId;

        private String name;

        private Optional<Address> billingAddress = Optional.empty();

        private Optional<String> website = Optional.empty();

        private Optional<CreationState> creationState = Optional.empty();

        private Optional<CreationSource> creationSource = Optional.empty();

        private Optional<TaxExemptStatus> taxExemptStatus = Optional.empty();

        private Optional<Double> annualRevenue = Optional.empty();

        private Optional<Double> employeeCount = Optional.empty();

        private Optional<String> phone = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        /**
         * Starts as an empty HashMap and receives entries only through Jackson's any-setter;
         * build() passes this very map to the Customer, which keeps and exposes that instance
         * rather than a copy.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(Customer other) {
            id(other.getId());
            organizationId(other.getOrganizationId());
            name(other.getName());
            externalId(other.getExternalId());
            phone(other.getPhone());
            employeeCount(other.getEmployeeCount());
            annualRevenue(other.getAnnualRevenue());
            taxExemptStatus(other.getTaxExemptStatus());
            creationSource(other.getCreationSource());
            creationState(other.getCreationState());
            website(other.getWebsite());
            billingAddress(other.getBillingAddress());
            return this;
        }

        @Override
        @JsonSetter("id")
        public OrganizationIdStage id(@NotNull String id) {
            // Fails at once with a NullPointerException naming the field; this setter has no
            // Nulls.SKIP, so a JSON "id": null makes the read fail here.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        @Override
        @JsonSetter("organizationId")
        public NameStage organizationId(@NotNull String organizationId) {
            this.organizationId = Objects.requireNonNull(organizationId, "organizationId must not be null");
            return this;
        }

        @Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @Override
        public _FinalStage billingAddress(Address billingAddress) {
            // Plain-value overload for code callers: billingAddress(null) resets the field to
            // Optional.empty(), for example to drop an address copied in by from(other).
            this.billingAddress = Optional.ofNullable(billingAddress);
            return this;
        }

        /**
         * Jackson binds the billingAddress key to this Optional overload; with Nulls.SKIP a JSON
         * null never calls it, so the field keeps its empty default and a null and a missing key
         * read the same.
         */
        @Override
        @JsonSetter(
                value = "billingAddress",
                nulls = Nulls.SKIP
        )
        public _FinalStage billingAddress(Optional<Address> billingAddress) {
            this.billingAddress = billingAddress;
            return this;
        }

        @Override
        public _FinalStage website(String website) {
            this.website = Optional.ofNullable(website);
            return this;
        }

        @Override
        @JsonSetter(
                value = "website",
                nulls = Nulls.SKIP
        )
        public _FinalStage website(Optional<String> website) {
            this.website = website;
            return this;
        }

        @Override
        public _FinalStage creationState(CreationState creationState) {
            this.creationState = Optional.ofNullable(creationState);
            return this;
        }

        @Override
        @JsonSetter(
                value = "creationState",
                nulls = Nulls.SKIP
        )
        public _FinalStage creationState(Optional<CreationState> creationState) {
            this.creationState = creationState;
            return this;
        }

        @Override
        public _FinalStage creationSource(CreationSource creationSource) {
            this.creationSource = Optional.ofNullable(creationSource);
            return this;
        }

        @Override
        @JsonSetter(
                value = "creationSource",
                nulls = Nulls.SKIP
        )
        public _FinalStage creationSource(Optional<CreationSource> creationSource) {
            this.creationSource = creationSource;
            return this;
        }

        @Override
        public _FinalStage taxExemptStatus(TaxExemptStatus taxExemptStatus) {
            this.taxExemptStatus = Optional.ofNullable(taxExemptStatus);
            return this;
        }

        @Override
        @JsonSetter(
                value = "taxExemptStatus",
                nulls = Nulls.SKIP
        )
        public _FinalStage taxExemptStatus(Optional<TaxExemptStatus> taxExemptStatus) {
            this.taxExemptStatus = taxExemptStatus;
            return this;
        }

        @Override
        public _FinalStage annualRevenue(Double annualRevenue) {
            this.annualRevenue = Optional.ofNullable(annualRevenue);
            return this;
        }

        @Override
        @JsonSetter(
                value = "annualRevenue",
                nulls = Nulls.SKIP
        )
        public _FinalStage annualRevenue(Optional<Double> annualRevenue) {
            this.annualRevenue = annualRevenue;
            return this;
        }

        @Override
        public _FinalStage employeeCount(Double employeeCount) {
            // A value such as 250.0 is stored as Optional.of(250.0); no range check is made, so
            // negative or fractional counts are kept as given.
            this.employeeCount = Optional.ofNullable(employeeCount);
            return this;
        }

        @Override
        @JsonSetter(
                value = "employeeCount",
                nulls = Nulls.SKIP
        )
        public _FinalStage employeeCount(Optional<Double> employeeCount) {
            this.employeeCount = employeeCount;
            return this;
        }

        @Override
        public _FinalStage phone(String phone) {
            this.phone = Optional.ofNullable(phone);
            return this;
        }

        @Override
        @JsonSetter(
                value = "phone",
                nulls = Nulls.SKIP
        )
        public _FinalStage phone(Optional<String> phone) {
            this.phone = phone;
            return this;
        }

        @Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @Override
        @JsonSetter(
                value = "externalId",
                nulls = Nulls.SKIP
        )
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @Override
        public Customer build() {
            // Passes the builder's current values straight to the constructor with no further
            // checks; from builder() this is reachable only through _FinalStage, after id,
            // organizationId and name were set.
            return new Customer(id, organizationId, name, externalId, phone, employeeCount, annualRevenue, taxExemptStatus, creationSource, creationState, website, billingAddress, additionalProperties);
        }
    }
}
