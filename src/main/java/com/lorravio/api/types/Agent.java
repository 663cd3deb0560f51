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
 * Required fields are set through the staged builder in a fixed order: id, organizationId, name,
 * active. externalId, description, agentCode and agentAttributes are optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Agent.Builder.class)
public final class Agent {
    private final String id;

    private final Optional<String> externalId;

    private final String organizationId;

    private final String name;

    private final Optional<String> description;

    /**
     * A primitive boolean, so it always holds a value. Optional wrappers are used only for fields
     * that may be absent.
     */
    private final boolean active;

    private final Optional<String> agentCode;

    private final Optional<List<AgentAttribute>> agentAttributes;

    private final Map<String, Object> additionalProperties;

    private Agent(
            String id,
            Optional<String> externalId,
            String organizationId,
            String name,
            Optional<String> description,
            boolean active,
            Optional<String> agentCode,
            Optional<List<AgentAttribute>> agentAttributes,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.externalId = externalId;
        this.organizationId = organizationId;
        this.name = name;
        this.description = description;
        this.active = active;
        this.agentCode = agentCode;
        this.agentAttributes = agentAttributes;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Unique identifier for the agent
     */
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    /**
     * @return External identifier for the agent
     */
    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    /**
     * @return Organization ID that owns the agent
     */
    @JsonProperty("organizationId")
    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * @return Name of the agent
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * @return Description of the agent
     */
    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    /**
     * @return Whether the agent is currently active
     */
    @JsonProperty("active")
    public boolean getActive() {
        return active;
    }

    /**
     * @return Code identifier for the agent
     */
    @JsonProperty("agentCode")
    public Optional<String> getAgentCode() {
        return agentCode;
    }

    /**
     * @return List of agent attributes
     */
    @JsonProperty("agentAttributes")
    public Optional<List<AgentAttribute>> getAgentAttributes() {
        return agentAttributes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Agent && equalTo((Agent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * active is compared with == because it is primitive, and every other field uses equals.
     * additionalProperties is left out of both equality and hashCode.
     */
    private boolean equalTo(Agent other) {
        return id.equals(other.id)
                && externalId.equals(other.externalId)
                && organizationId.equals(other.organizationId)
                && name.equals(other.name)
                && description.equals(other.description)
                && active == other.active
                && agentCode.equals(other.agentCode)
                && agentAttributes.equals(other.agentAttributes);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes active to Boolean, which keeps the hash consistent with equalTo.
        return Objects.hash(
                this.id,
                this.externalId,
                this.organizationId,
                this.name,
                this.description,
                this.active,
                this.agentCode,
                this.agentAttributes);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Starts at IdStage, so the only choices are id or from until the required chain is complete.
     */
    public static IdStage builder() {
        return new Builder();
    }

    public interface IdStage {
        OrganizationIdStage id(@NotNull String id);

        Builder from(Agent other);
    }

    public interface OrganizationIdStage {
        NameStage organizationId(@NotNull String organizationId);
    }

    public interface NameStage {
        ActiveStage name(@NotNull String name);
    }

    /**
     * active takes a primitive, so there is no null check. Setting it is what makes build and the
     * optional setters available.
     */
    public interface ActiveStage {
        _FinalStage active(boolean active);
    }

    /**
     * Every setter here is optional and may be called in any order or more than once. A later call
     * replaces the earlier value.
     */
    public interface _FinalStage {
        Agent build();

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage agentCode(Optional<String> agentCode);

        _FinalStage agentCode(String agentCode);

        _FinalStage agentAttributes(Optional<List<AgentAttribute>> agentAttributes);

        _FinalStage agentAttributes(List<AgentAttribute> agentAttributes);
    }

    /**
     * Jackson deserializes through this same builder and collects unknown keys into
     * additionalProperties. A missing "active" key leaves the field false, and a missing required
     * string stays null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements IdStage, OrganizationIdStage, NameStage, ActiveStage, _FinalStage {
        private String id;

        private String organizationId;

        private String name;

        /**
         * Defaults to false whenever active is never set, including JSON that lacks the key.
         */
        private boolean active;

        /**
         * Optional fields start empty, so building without them yields Optional.empty().
         * NON_ABSENT then leaves them out of serialized output.
         */
        private Optional<List<AgentAttribute>> agentAttributes = Optional.empty();

        private Optional<String> agentCode = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the eight declared fields but not additionalProperties. Optional fields go
         * through the Optional overloads, so an empty value stays empty.
         */
        @Override
        public Builder from(Agent other) {
            id(other.getId());
            externalId(other.getExternalId());
            organizationId(other.getOrganizationId());
            name(other.getName());
            description(other.getDescription());
            active(other.getActive());
            agentCode(other.getAgentCode());
            agentAttributes(other.getAgentAttributes());
            return this;
        }

        /**
         * <p>Unique identifier for the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("id")
        public OrganizationIdStage id(@NotNull String id) {
            // Throws NullPointerException with the field name, so null cannot enter a required
            // field through the stage setters.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        /**
         * <p>Organization ID that owns the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("organizationId")
        public NameStage organizationId(@NotNull String organizationId) {
            this.organizationId = Objects.requireNonNull(organizationId, "organizationId must not be null");
            return this;
        }

        /**
         * <p>Name of the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("name")
        public ActiveStage name(@NotNull String name) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        /**
         * <p>Whether the agent is currently active</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("active")
        public _FinalStage active(boolean active) {
            this.active = active;
            return this;
        }

        /**
         * <p>List of agent attributes</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage agentAttributes(List<AgentAttribute> agentAttributes) {
            // A null list is stored as Optional.empty(), indistinguishable from never setting it.
            this.agentAttributes = Optional.ofNullable(agentAttributes);
            return this;
        }

        /**
         * <p>List of agent attributes</p>
         */
        @Override
        @JsonSetter(value = "agentAttributes", nulls = Nulls.SKIP)
        public _FinalStage agentAttributes(Optional<List<AgentAttribute>> agentAttributes) {
            this.agentAttributes = agentAttributes;
            return this;
        }

        /**
         * <p>Code identifier for the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage agentCode(String agentCode) {
            this.agentCode = Optional.ofNullable(agentCode);
            return this;
        }

        /**
         * <p>Code identifier for the agent</p>
         */
        @Override
        @JsonSetter(value = "agentCode", nulls = Nulls.SKIP)
        public _FinalStage agentCode(Optional<String> agentCode) {
            this.agentCode = agentCode;
            return this;
        }

        /**
         * <p>Description of the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage description(String description) {
            // Null becomes Optional.empty(), so description may be cleared by passing null.
            this.description = Optional.ofNullable(description);
            return this;
        }

        /**
         * <p>Description of the agent</p>
         */
        @Override
        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        /**
         * <p>External identifier for the agent</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        /**
         * <p>External identifier for the agent</p>
         */
        @Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @Override
        public Agent build() {
            // The new Agent shares the builder's additionalProperties map. The agentAttributes
            // Optional is stored as given, so the list inside is the same instance the builder
            // received.
            return new Agent(
                    id,
                    externalId,
                    organizationId,
                    name,
                    description,
                    active,
                    agentCode,
                    agentAttributes,
                    additionalProperties);
        }
    }
}
