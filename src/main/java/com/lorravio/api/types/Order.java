/*
 * Describes an order as an immutable value exchanged as JSON. It has six required string fields,
 * four optional scalar fields and an optional list of order lines. Java callers start at builder()
 * and pass through one stage interface per required field before build() and the optional setters
 * become reachable. Jackson reads through the same Builder but calls the annotated setters in the
 * order the JSON gives them. Properties with no setter are kept in a map, written back by the
 * any-getter and ignored by equality and hashing.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Required fields are set through the staged builder in a fixed order: id, organizationId,
 * customerId, name, startDate, currency. The rest are optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Order.Builder.class)
public final class Order {
    private final String id;

    private final String organizationId;

    private final String customerId;

    private final String name;

    /**
     * startDate and endDate are plain strings. Nothing in this class parses their format or checks
     * that one comes before the other, so any text passes through.
     */
    private final String startDate;

    /**
     * currency is free text as well, with no validation in this class.
     */
    private final String currency;

    private final Optional<String> billingContactId;

    private final Optional<String> description;

    private final Optional<String> endDate;

    /**
     * Holds one of the CreationState constants, which is written as its string value, "draft" or
     * "active"; when empty, the property is omitted.
     */
    private final Optional<CreationState> creationState;

    /**
     * The list of OrderLineCreate is stored without copying. An empty list is still present and
     * gets written, unlike Optional.empty(), which NON_ABSENT leaves out.
     */
    private final Optional<List<OrderLineCreate>> orderLines;

    private final Map<String, Object> additionalProperties;

    private Order(
            String id,
            String organizationId,
            String customerId,
            String name,
            String startDate,
            String currency,
            Optional<String> billingContactId,
            Optional<String> description,
            Optional<String> endDate,
            Optional<CreationState> creationState,
            Optional<List<OrderLineCreate>> orderLines,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.organizationId = organizationId;
        this.customerId = customerId;
        this.name = name;
        this.startDate = startDate;
        this.currency = currency;
        this.billingContactId = billingContactId;
        this.description = description;
        this.endDate = endDate;
        this.creationState = creationState;
        this.orderLines = orderLines;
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

    @JsonProperty("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("startDate")
    public String getStartDate() {
        return startDate;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return currency;
    }

    @JsonProperty("billingContactId")
    public Optional<String> getBillingContactId() {
        return billingContactId;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("endDate")
    public Optional<String> getEndDate() {
        return endDate;
    }

    @JsonProperty("creationState")
    public Optional<CreationState> getCreationState() {
        return creationState;
    }

    @JsonProperty("orderLines")
    public Optional<List<OrderLineCreate>> getOrderLines() {
        return orderLines;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Order && equalTo((Order) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference. orderLines uses
     * List.equals, so two orders holding equal lines in a different order are unequal.
     */
    private boolean equalTo(Order other) {
        return id.equals(other.id)
                && organizationId.equals(other.organizationId)
                && customerId.equals(other.customerId)
                && name.equals(other.name)
                && startDate.equals(other.startDate)
                && currency.equals(other.currency)
                && billingContactId.equals(other.billingContactId)
                && description.equals(other.description)
                && endDate.equals(other.endDate)
                && creationState.equals(other.creationState)
                && orderLines.equals(other.orderLines);
    }

    /**
     * Covers the eleven fields that equalTo compares, so hash codes stay consistent with equals;
     * additionalProperties is not included.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.id, this.organizationId, this.customerId, this.name, this.startDate, this.currency, this.billingContactId, this.description, this.endDate, this.creationState, this.orderLines);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder as IdStage. For example,
     * builder().id("o1").organizationId("org").customerId("c").name("n").startDate("s").currency("EUR")
     * reaches _FinalStage, where build() is allowed.
     */
    public static IdStage builder() {
        return new Builder();
    }

    public interface IdStage {
        OrganizationIdStage id(@NotNull String id);
    }

    public interface OrganizationIdStage {
        CustomerIdStage organizationId(@NotNull String organizationId);
    }

    public interface CustomerIdStage {
        NameStage customerId(@NotNull String customerId);
    }

    public interface NameStage {
        StartDateStage name(@NotNull String name);
    }

    public interface StartDateStage {
        CurrencyStage startDate(@NotNull String startDate);
    }

    /**
     * The last required stage; on the Java path, its setter is the only way to reach _FinalStage.
     */
    public interface CurrencyStage {
        _FinalStage currency(@NotNull String currency);
    }

    /**
     * The optional setters here return _FinalStage, so they chain in any order and can repeat,
     * with the last call for a field winning.
     */
    public interface _FinalStage {
        Order build();

        _FinalStage billingContactId(Optional<String> billingContactId);

        _FinalStage billingContactId(String billingContactId);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage endDate(Optional<String> endDate);

        _FinalStage endDate(String endDate);

        _FinalStage creationState(Optional<CreationState> creationState);

        _FinalStage creationState(CreationState creationState);

        _FinalStage orderLines(Optional<List<OrderLineCreate>> orderLines);

        _FinalStage orderLines(List<OrderLineCreate> orderLines);
    }

    /**
     * A single object implements all stages, and each setter returns this. The stage interfaces
     * only limit which methods the compiler offers at each step.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements IdStage, OrganizationIdStage, CustomerIdStage, NameStage, StartDateStage, CurrencyStage, _FinalStage {
        private String id;

        private String organizationId;

        private String customerId;

        private String name;

        private String startDate;

        private String currency;

        private Optional<String> billingContactId = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<String> endDate = Optional.empty();

        private Optional<CreationState> creationState = Optional.empty();

        /**
         * All optional fields start empty, so a field never set reaches the Order as
         * Optional.empty() and is left out of the written JSON.
         */
        private Optional<List<OrderLineCreate>> orderLines = Optional.empty();

        /**
         * Collects JSON properties that match no setter. build() passes this same map, so every
         * Order built from one Builder shares it.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        @JsonSetter("id")
        public OrganizationIdStage id(@NotNull String id) {
            // Rejects null with NullPointerException, and each required setter through currency
            // does the same. None of them has Nulls.SKIP, so a JSON null for a required property
            // makes reading fail.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("organizationId")
        public CustomerIdStage organizationId(@NotNull String organizationId) {
            this.organizationId = Objects.requireNonNull(organizationId, "organizationId must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("customerId")
        public NameStage customerId(@NotNull String customerId) {
            this.customerId = Objects.requireNonNull(customerId, "customerId must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("name")
        public StartDateStage name(@NotNull String name) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("startDate")
        public CurrencyStage startDate(@NotNull String startDate) {
            this.startDate = Objects.requireNonNull(startDate, "startDate must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("currency")
        public _FinalStage currency(@NotNull String currency) {
            this.currency = Objects.requireNonNull(currency, "currency must not be null");
            return this;
        }

        /**
         * Jackson's entry point for this property. Nulls.SKIP skips a JSON null and leaves the
         * field empty; any other value arrives already wrapped in an Optional and is stored as it
         * is.
         */
        @java.lang.Override
        @JsonSetter(value = "billingContactId", nulls = Nulls.SKIP)
        public _FinalStage billingContactId(Optional<String> billingContactId) {
            this.billingContactId = billingContactId;
            return this;
        }

        @java.lang.Override
        public _FinalStage billingContactId(String billingContactId) {
            this.billingContactId = Optional.ofNullable(billingContactId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        @java.lang.Override
        public _FinalStage description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "endDate", nulls = Nulls.SKIP)
        public _FinalStage endDate(Optional<String> endDate) {
            this.endDate = endDate;
            return this;
        }

        @java.lang.Override
        public _FinalStage endDate(String endDate) {
            this.endDate = Optional.ofNullable(endDate);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "creationState", nulls = Nulls.SKIP)
        public _FinalStage creationState(Optional<CreationState> creationState) {
            this.creationState = creationState;
            return this;
        }

        /**
         * Overload for Java callers. ofNullable turns null into empty, so creationState(null)
         * removes a state set before; the other overloads that take a plain value behave the same.
         */
        @java.lang.Override
        public _FinalStage creationState(CreationState creationState) {
            this.creationState = Optional.ofNullable(creationState);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "orderLines", nulls = Nulls.SKIP)
        public _FinalStage orderLines(Optional<List<OrderLineCreate>> orderLines) {
            this.orderLines = orderLines;
            return this;
        }

        /**
         * Wraps the caller's list without copying it, so changes to that list after build() show
         * up in the Order.
         */
        @java.lang.Override
        public _FinalStage orderLines(List<OrderLineCreate> orderLines) {
            this.orderLines = Optional.ofNullable(orderLines);
            return this;
        }

        /**
         * Passes the current fields and the shared map to the constructor. No check runs here, so
         * a Builder filled by Jackson may hold null in any required field the JSON lacked.
         */
        @java.lang.Override
        public Order build() {
            return new Order(id, organizationId, customerId, name, startDate, currency, billingContactId, description, endDate, creationState, orderLines, additionalProperties);
        }
    }
}
