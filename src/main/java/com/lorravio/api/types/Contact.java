/*
 * Describes a contact as an immutable value that is read from and written to JSON. It has six
 * fields that the staged Java path always sets to non-null values and eight that may be empty.
 * Java callers go through builder(): its return type and the chain of stage interfaces expose one
 * required setter at a time, and build() and the optional setters become reachable only after
 * email. Jackson uses the Builder class directly and calls the @JsonSetter methods in whatever
 * order the JSON lists them, collecting unmatched properties into a map that the object writes
 * back. Equality and hashing compare the fourteen named fields.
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
 * Required fields are set through the staged builder in a fixed order: id, organizationId,
 * salutation, firstName, lastName, email. The rest are optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Contact.Builder.class)
public final class Contact {
    /**
     * Required fields are plain references rather than Optional. The staged setters reject null
     * with NullPointerException, but if the JSON omits a required property its setter is never
     * called, so that field is null after build().
     */
    private final String id;

    private final String organizationId;

    private final Salutation salutation;

    private final String firstName;

    private final String lastName;

    private final String email;

    /**
     * Optional fields hold Optional.empty() when unset, and NON_ABSENT then leaves them out of the
     * written JSON.
     */
    private final Optional<String> externalId;

    private final Optional<String> customerId;

    private final Optional<String> phone;

    private final Optional<String> billingStreet;

    private final Optional<String> billingCity;

    private final Optional<String> billingStateProvince;

    private final Optional<String> billingCountry;

    private final Optional<String> billingPostalCode;

    /**
     * Properties read from JSON that match no setter; the any-getter writes them back as top-level
     * properties.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only build() calls this constructor. It stores every argument as given, including the
     * Builder's own map.
     */
    private Contact(
            String id,
            String organizationId,
            Salutation salutation,
            String firstName,
            String lastName,
            String email,
            Optional<String> externalId,
            Optional<String> customerId,
            Optional<String> phone,
            Optional<String> billingStreet,
            Optional<String> billingCity,
            Optional<String> billingStateProvince,
            Optional<String> billingCountry,
            Optional<String> billingPostalCode,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.organizationId = organizationId;
        this.salutation = salutation;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.externalId = externalId;
        this.customerId = customerId;
        this.phone = phone;
        this.billingStreet = billingStreet;
        this.billingCity = billingCity;
        this.billingStateProvince = billingStateProvince;
        this.billingCountry = billingCountry;
        this.billingPostalCode = billingPostalCode;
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

    @JsonProperty("salutation")
    public Salutation getSalutation() {
        return salutation;
    }

    @JsonProperty("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("customerId")
    public Optional<String> getCustomerId() {
        return customerId;
    }

    @JsonProperty("phone")
    public Optional<String> getPhone() {
        return phone;
    }

    @JsonProperty("billingStreet")
    public Optional<String> getBillingStreet() {
        return billingStreet;
    }

    @JsonProperty("billingCity")
    public Optional<String> getBillingCity() {
        return billingCity;
    }

    @JsonProperty("billingStateProvince")
    public Optional<String> getBillingStateProvince() {
        return billingStateProvince;
    }

    @JsonProperty("billingCountry")
    public Optional<String> getBillingCountry() {
        return billingCountry;
    }

    @JsonProperty("billingPostalCode")
    public Optional<String> getBillingPostalCode() {
        return billingPostalCode;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Contact && equalTo((Contact) other);
    }

    /**
     * Returns the stored map itself; Jackson writes each of its entries as an extra top-level
     * property.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the required fields first and stops at the first mismatch. For example, two
     * contacts alike except for email "a@x" versus "b@x" fail at email and never reach the
     * optional fields. An optional field matches only when both sides are empty or both hold equal
     * values.
     */
    private boolean equalTo(Contact other) {
        return id.equals(other.id)
                && organizationId.equals(other.organizationId)
                && salutation.equals(other.salutation)
                && firstName.equals(other.firstName)
                && lastName.equals(other.lastName)
                && email.equals(other.email)
                && externalId.equals(other.externalId)
                && customerId.equals(other.customerId)
                && phone.equals(other.phone)
                && billingStreet.equals(other.billingStreet)
                && billingCity.equals(other.billingCity)
                && billingStateProvince.equals(other.billingStateProvince)
                && billingCountry.equals(other.billingCountry)
                && billingPostalCode.equals(other.billingPostalCode);
    }

    /**
     * Uses the same fourteen fields as equalTo, so equal contacts hash alike; additionalProperties
     * plays no part in either method.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.id, this.organizationId, this.salutation, this.firstName, this.lastName, this.email, this.externalId, this.customerId, this.phone, this.billingStreet, this.billingCity, this.billingStateProvince, this.billingCountry, this.billingPostalCode);
    }

    /**
     * The text form comes from ObjectMappers.stringify applied to this object.
     */
    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as IdStage, so the compiler allows only id(...) as the next call.
     * For example, builder().id("c1").organizationId("o1") ends at SalutationStage, which offers
     * salutation(...) and nothing else.
     */
    public static IdStage builder() {
        return new Builder();
    }

    /**
     * Each stage interface has a single method whose return type is the next stage; the chain runs
     * from id through email to _FinalStage.
     */
    public interface IdStage {
        OrganizationIdStage id(@NotNull String id);
    }

    public interface OrganizationIdStage {
        SalutationStage organizationId(@NotNull String organizationId);
    }

    public interface SalutationStage {
        FirstNameStage salutation(@NotNull Salutation salutation);
    }

    public interface FirstNameStage {
        LastNameStage firstName(@NotNull String firstName);
    }

    public interface LastNameStage {
        EmailStage lastName(@NotNull String lastName);
    }

    public interface EmailStage {
        _FinalStage email(@NotNull String email);
    }

    /**
     * Reached only after email(...). From here build() and the optional setters can be called in
     * any order and any number of times, and the last value set for a field wins.
     */
    public interface _FinalStage {
        Contact build();

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage customerId(Optional<String> customerId);

        _FinalStage customerId(String customerId);

        _FinalStage phone(Optional<String> phone);

        _FinalStage phone(String phone);

        _FinalStage billingStreet(Optional<String> billingStreet);

        _FinalStage billingStreet(String billingStreet);

        _FinalStage billingCity(Optional<String> billingCity);

        _FinalStage billingCity(String billingCity);

        _FinalStage billingStateProvince(Optional<String> billingStateProvince);

        _FinalStage billingStateProvince(String billingStateProvince);

        _FinalStage billingCountry(Optional<String> billingCountry);

        _FinalStage billingCountry(String billingCountry);

        _FinalStage billingPostalCode(Optional<String> billingPostalCode);

        _FinalStage billingPostalCode(String billingPostalCode);
    }

    /**
     * One object implements every stage, so each setter returns this. The stage types differ only
     * in which methods the compiler lets the caller see at each step.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements IdStage, OrganizationIdStage, SalutationStage, FirstNameStage, LastNameStage, EmailStage, _FinalStage {
        /**
         * Stays null until the matching setter runs; build() passes whatever value is here.
         */
        private String id;

        private String organizationId;

        private Salutation salutation;

        private String firstName;

        private String lastName;

        private String email;

        /**
         * Optional fields start empty, so any field left unset reaches the Contact as
         * Optional.empty().
         */
        private Optional<String> externalId = Optional.empty();

        private Optional<String> customerId = Optional.empty();

        private Optional<String> phone = Optional.empty();

        private Optional<String> billingStreet = Optional.empty();

        private Optional<String> billingCity = Optional.empty();

        private Optional<String> billingStateProvince = Optional.empty();

        private Optional<String> billingCountry = Optional.empty();

        private Optional<String> billingPostalCode = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private, so Java code can obtain a Builder only through Contact.builder(), which types
         * it as IdStage.
         */
        private Builder() {}

        @java.lang.Override
        @JsonSetter("id")
        public OrganizationIdStage id(@NotNull String id) {
            // Rejects null at once with NullPointerException, and every required setter through
            // email does the same. None of these setters carries Nulls.SKIP, so a JSON null for a
            // required property also reaches this check and makes reading fail.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("organizationId")
        public SalutationStage organizationId(@NotNull String organizationId) {
            this.organizationId = Objects.requireNonNull(organizationId, "organizationId must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("salutation")
        public FirstNameStage salutation(@NotNull Salutation salutation) {
            this.salutation = Objects.requireNonNull(salutation, "salutation must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("firstName")
        public LastNameStage firstName(@NotNull String firstName) {
            this.firstName = Objects.requireNonNull(firstName, "firstName must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("lastName")
        public EmailStage lastName(@NotNull String lastName) {
            this.lastName = Objects.requireNonNull(lastName, "lastName must not be null");
            return this;
        }

        /**
         * Returns _FinalStage, the first point in the chain where build() can be called.
         */
        @java.lang.Override
        @JsonSetter("email")
        public _FinalStage email(@NotNull String email) {
            this.email = Objects.requireNonNull(email, "email must not be null");
            return this;
        }

        /**
         * Jackson's setter for this property. Nulls.SKIP means a JSON null leaves the field empty
         * instead of calling this method, and the Optional passed in is stored as it is.
         */
        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        /**
         * Overload for Java callers. Optional.ofNullable maps null to empty, so externalId(null)
         * clears a value set earlier; each optional field below has the same pair of overloads.
         */
        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "customerId", nulls = Nulls.SKIP)
        public _FinalStage customerId(Optional<String> customerId) {
            this.customerId = customerId;
            return this;
        }

        @java.lang.Override
        public _FinalStage customerId(String customerId) {
            this.customerId = Optional.ofNullable(customerId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "phone", nulls = Nulls.SKIP)
        public _FinalStage phone(Optional<String> phone) {
            this.phone = phone;
            return this;
        }

        @java.lang.Override
        public _FinalStage phone(String phone) {
            this.phone = Optional.ofNullable(phone);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingStreet", nulls = Nulls.SKIP)
        public _FinalStage billingStreet(Optional<String> billingStreet) {
            this.billingStreet = billingStreet;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingStreet(String billingStreet) {
            this.billingStreet = Optional.ofNullable(billingStreet);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingCity", nulls = Nulls.SKIP)
        public _FinalStage billingCity(Optional<String> billingCity) {
            this.billingCity = billingCity;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingCity(String billingCity) {
            this.billingCity = Optional.ofNullable(billingCity);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingStateProvince", nulls = Nulls.SKIP)
        public _FinalStage billingStateProvince(Optional<String> billingStateProvince) {
            this.billingStateProvince = billingStateProvince;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingStateProvince(String billingStateProvince) {
            this.billingStateProvince = Optional.ofNullable(billingStateProvince);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingCountry", nulls = Nulls.SKIP)
        public _FinalStage billingCountry(Optional<String> billingCountry) {
            this.billingCountry = billingCountry;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingCountry(String billingCountry) {
            this.billingCountry = Optional.ofNullable(billingCountry);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingPostalCode", nulls = Nulls.SKIP)
        public _FinalStage billingPostalCode(Optional<String> billingPostalCode) {
            this.billingPostalCode = billingPostalCode;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingPostalCode(String billingPostalCode) {
            this.billingPostalCode = Optional.ofNullable(billingPostalCode);
            return this;
        }

        /**
         * Builds from the fields as they stand. Through the staged path all six required fields
         * are non-null here, while a Builder filled by Jackson holds null for any required
         * property the JSON left out.
         */
        @java.lang.Override
        public Contact build() {
            return new Contact(id, organizationId, salutation, firstName, lastName, email, externalId, customerId, phone, billingStreet, billingCity, billingStateProvince, billingCountry, billingPostalCode, additionalProperties);
        }
    }
}
