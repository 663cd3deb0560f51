/*
 * Holds the immutable JSON body for creating a contact, together with the Jackson wiring to write
 * and read it. Callers build it through a staged builder that demands salutation, firstName,
 * lastName and email in that order before exposing the optional fields and build(). Jackson
 * deserializes through the same Builder instead, calling its setters by property name. Optional
 * fields are held as Optional and left out of the JSON when empty, and unrecognized JSON
 * properties are kept in additionalProperties and written back out on serialization.
 */
package com.lorravio.api.resources.contacts.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.types.Salutation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops null values and empty Optionals when serializing, so an unset phone produces no
 * phone key at all rather than a JSON null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ContactCreate.Builder.class)
public final class ContactCreate {
    /**
     * Optional fields are never null when built by the Builder, because each starts as
     * Optional.empty() and the String setters wrap their argument with ofNullable.
     */
    private final Optional<String> externalId;

    private final Optional<String> customerId;

    private final Optional<String> customerExternalId;

    /**
     * The four plain fields are the required ones; the staged builder rejects null for each with
     * requireNonNull.
     */
    private final Salutation salutation;

    private final String firstName;

    private final String lastName;

    private final String email;

    private final Optional<String> phone;

    private final Optional<String> billingStreet;

    private final Optional<String> billingCity;

    private final Optional<String> billingStateProvince;

    private final Optional<String> billingCountry;

    private final Optional<String> billingPostalCode;

    /**
     * Filled from JSON keys that match no named property, through the Builder's JsonAnySetter map;
     * it takes no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so that instances come only from Builder.build(); values are stored exactly as
     * given, with no checks here.
     */
    private ContactCreate(
            Optional<String> externalId,
            Optional<String> customerId,
            Optional<String> customerExternalId,
            Salutation salutation,
            String firstName,
            String lastName,
            String email,
            Optional<String> phone,
            Optional<String> billingStreet,
            Optional<String> billingCity,
            Optional<String> billingStateProvince,
            Optional<String> billingCountry,
            Optional<String> billingPostalCode,
            Map<String, Object> additionalProperties) {
        this.externalId = externalId;
        this.customerId = customerId;
        this.customerExternalId = customerExternalId;
        this.salutation = salutation;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.billingStreet = billingStreet;
        this.billingCity = billingCity;
        this.billingStateProvince = billingStateProvince;
        this.billingCountry = billingCountry;
        this.billingPostalCode = billingPostalCode;
        this.additionalProperties = additionalProperties;
    }

    /**
     * The JsonProperty names on the getters match the JsonSetter names on Builder, so a serialized
     * request reads back into the same fields.
     */
    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("customerId")
    public Optional<String> getCustomerId() {
        return customerId;
    }

    @JsonProperty("customerExternalId")
    public Optional<String> getCustomerExternalId() {
        return customerExternalId;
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
        // instanceof is false for null, so equals(null) returns false without reaching equalTo.
        return other instanceof ContactCreate && equalTo((ContactCreate) other);
    }

    /**
     * JsonAnyGetter writes each map entry as a top-level JSON property beside the named fields, so
     * unknown properties survive a read-then-write round trip.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the thirteen named fields only, so two requests that differ just in
     * additionalProperties are equal; hashCode hashes the same thirteen.
     */
    private boolean equalTo(ContactCreate other) {
        return externalId.equals(other.externalId)
                && customerId.equals(other.customerId)
                && customerExternalId.equals(other.customerExternalId)
                && salutation.equals(other.salutation)
                && firstName.equals(other.firstName)
                && lastName.equals(other.lastName)
                && email.equals(other.email)
                && phone.equals(other.phone)
                && billingStreet.equals(other.billingStreet)
                && billingCity.equals(other.billingCity)
                && billingStateProvince.equals(other.billingStateProvince)
                && billingCountry.equals(other.billingCountry)
                && billingPostalCode.equals(other.billingPostalCode);
    }

    @java.lang.Override
    public int hashCode() {
        // Uses the same field list as equalTo so that equal requests always hash alike; a field
        // added to one list must be added to the other.
        return Objects.hash(
                this.externalId,
                this.customerId,
                this.customerExternalId,
                this.salutation,
                this.firstName,
                this.lastName,
                this.email,
                this.phone,
                this.billingStreet,
                this.billingCity,
                this.billingStateProvince,
                this.billingCountry,
                this.billingPostalCode);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns a Builder typed as the first stage, so the compiler only lets the caller set
     * salutation or copy from an existing request.
     */
    public static SalutationStage builder() {
        return new Builder();
    }

    /**
     * Each stage interface exposes only the next required setter and returns the following stage,
     * e.g. builder().salutation(s).firstName(f).lastName(l).email(e) yields a _FinalStage;
     * skipping or reordering a step does not compile.
     */
    public interface SalutationStage {
        FirstNameStage salutation(@NotNull Salutation salutation);

        /**
         * Copying returns the full Builder rather than a stage, so every setter and build() are
         * reachable straight after.
         */
        Builder from(ContactCreate other);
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
     * Reached only after email; every method here returns _FinalStage, so optional fields can be
     * set in any order, and more than once, before build().
     */
    public interface _FinalStage {
        ContactCreate build();

        /**
         * Each optional field has two overloads: the Optional one stores its argument as given,
         * and the String one wraps it with Optional.ofNullable so that null means absent.
         */
        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage customerId(Optional<String> customerId);

        _FinalStage customerId(String customerId);

        _FinalStage customerExternalId(Optional<String> customerExternalId);

        _FinalStage customerExternalId(String customerExternalId);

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
     * One mutable object implements every stage, so each setter returns this and the stage types
     * only narrow what the caller sees. ignoreUnknown lets Jackson skip properties it cannot
     * place, while the JsonAnySetter map below captures unmatched keys so that they are kept.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements SalutationStage, FirstNameStage, LastNameStage, EmailStage, _FinalStage {
        private Salutation salutation;

        private String firstName;

        private String lastName;

        private String email;

        /**
         * Optional fields default to Optional.empty(), so any the caller never sets are built as
         * empty and left out of the JSON.
         */
        private Optional<String> billingPostalCode = Optional.empty();

        private Optional<String> billingCountry = Optional.empty();

        private Optional<String> billingStateProvince = Optional.empty();

        private Optional<String> billingCity = Optional.empty();

        private Optional<String> billingStreet = Optional.empty();

        private Optional<String> phone = Optional.empty();

        private Optional<String> customerExternalId = Optional.empty();

        private Optional<String> customerId = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        /**
         * Jackson places each JSON property that has no matching setter here; build() hands this
         * same map object to the new instance.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private so that code outside this class starts from builder().
         */
        private Builder() {}

        /**
         * Copies every named field through the public setters, so the required ones are
         * null-checked again; additionalProperties are not copied.
         */
        @java.lang.Override
        public Builder from(ContactCreate other) {
            externalId(other.getExternalId());
            customerId(other.getCustomerId());
            customerExternalId(other.getCustomerExternalId());
            // Throws NullPointerException here if the source request holds a null salutation, and
            // the same applies to the next three required fields.
            salutation(other.getSalutation());
            firstName(other.getFirstName());
            lastName(other.getLastName());
            email(other.getEmail());
            phone(other.getPhone());
            billingStreet(other.getBillingStreet());
            billingCity(other.getBillingCity());
            billingStateProvince(other.getBillingStateProvince());
            billingCountry(other.getBillingCountry());
            billingPostalCode(other.getBillingPostalCode());
            return this;
        }

        /**
         * JsonSetter binds this setter to its JSON key, so deserialization fills the required
         * fields by name in whatever order the JSON lists them.
         */
        @java.lang.Override
        @JsonSetter("salutation")
        public FirstNameStage salutation(@NotNull Salutation salutation) {
            // requireNonNull fails at once with a message naming the field, instead of letting a
            // null reach build() and the request body.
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

        @java.lang.Override
        @JsonSetter("email")
        public _FinalStage email(@NotNull String email) {
            // Returning _FinalStage here is what unlocks build() and the optional setters.
            this.email = Objects.requireNonNull(email, "email must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage billingPostalCode(String billingPostalCode) {
            // ofNullable maps null to Optional.empty(), so billingPostalCode((String) null) clears
            // a value set earlier instead of storing null.
            this.billingPostalCode = Optional.ofNullable(billingPostalCode);
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson ignore an explicit JSON null for this key, so the field keeps
         * its Optional.empty() default rather than becoming null.
         */
        @java.lang.Override
        @JsonSetter(value = "billingPostalCode", nulls = Nulls.SKIP)
        public _FinalStage billingPostalCode(Optional<String> billingPostalCode) {
            // Stored as given with no null check, so callers of this overload must pass an
            // Optional, never null itself.
            this.billingPostalCode = billingPostalCode;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingCountry(String billingCountry) {
            this.billingCountry = Optional.ofNullable(billingCountry);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingCountry", nulls = Nulls.SKIP)
        public _FinalStage billingCountry(Optional<String> billingCountry) {
            this.billingCountry = billingCountry;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingStateProvince(String billingStateProvince) {
            this.billingStateProvince = Optional.ofNullable(billingStateProvince);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingStateProvince", nulls = Nulls.SKIP)
        public _FinalStage billingStateProvince(Optional<String> billingStateProvince) {
            this.billingStateProvince = billingStateProvince;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingCity(String billingCity) {
            this.billingCity = Optional.ofNullable(billingCity);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingCity", nulls = Nulls.SKIP)
        public _FinalStage billingCity(Optional<String> billingCity) {
            this.billingCity = billingCity;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingStreet(String billingStreet) {
            this.billingStreet = Optional.ofNullable(billingStreet);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "billingStreet", nulls = Nulls.SKIP)
        public _FinalStage billingStreet(Optional<String> billingStreet) {
            this.billingStreet = billingStreet;
            return this;
        }

        @java.lang.Override
        public _FinalStage phone(String phone) {
            this.phone = Optional.ofNullable(phone);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "phone", nulls = Nulls.SKIP)
        public _FinalStage phone(Optional<String> phone) {
            this.phone = phone;
            return this;
        }

        @java.lang.Override
        public _FinalStage customerExternalId(String customerExternalId) {
            this.customerExternalId = Optional.ofNullable(customerExternalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "customerExternalId", nulls = Nulls.SKIP)
        public _FinalStage customerExternalId(Optional<String> customerExternalId) {
            this.customerExternalId = customerExternalId;
            return this;
        }

        @java.lang.Override
        public _FinalStage customerId(String customerId) {
            this.customerId = Optional.ofNullable(customerId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "customerId", nulls = Nulls.SKIP)
        public _FinalStage customerId(Optional<String> customerId) {
            this.customerId = customerId;
            return this;
        }

        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            // externalId(Optional.of(x)) and externalId(x) with a non-null x store equal values,
            // as with every other optional field.
            this.externalId = externalId;
            return this;
        }

        @java.lang.Override
        public ContactCreate build() {
            // Passes the current values straight to the constructor; required fields are checked
            // only in their own setters, so build() adds no checks of its own.
            return new ContactCreate(
                    externalId,
                    customerId,
                    customerExternalId,
                    salutation,
                    firstName,
                    lastName,
                    email,
                    phone,
                    billingStreet,
                    billingCity,
                    billingStateProvince,
                    billingCountry,
                    billingPostalCode,
                    additionalProperties);
        }
    }
}
