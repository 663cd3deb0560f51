package com.lorravio.api.resources.agents;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.agents.requests.AgentCreate;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.AgentUpdate;

import java.util.List;

/**
 * Blocking client for agents. Each method makes the same call on RawAgentsClient and returns only
 * the parsed body, so callers do not see status or headers.
 */
public class AgentsClient {
    protected final ClientOptions clientOptions;

    private final RawAgentsClient rawClient;

    public AgentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // The raw client is built from the same ClientOptions, so any configuration applies to
        // both. withRawResponse hands back this same instance rather than a new one.
        this.rawClient = new RawAgentsClient(clientOptions);
    }

    /**
     * Get responses from an additional set of Helper Methods related to this client.
     */
    public RawAgentsClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List all agents
     */
    public List<Agent> list() {
        return this.rawClient.list().body();
    }

    /**
     * List all agents
     */
    public List<Agent> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).body();
    }

    /**
     * Create a new agent
     */
    public Agent create(AgentCreate request) {
        return this.rawClient.create(request).body();
    }

    /**
     * Create a new agent
     */
    public Agent create(AgentCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).body();
    }

    /**
     * Get an agent by ID
     */
    public Agent get(String agentId) {
        return this.rawClient.get(agentId).body();
    }

    /**
     * Get an agent by ID
     */
    public Agent get(String agentId, RequestOptions requestOptions) {
        return this.rawClient.get(agentId, requestOptions).body();
    }

    /**
     * Update an agent by ID
     */
    public Agent update(String agentId) {
        // Uses the raw overload that takes only the ID. Whatever payload is sent without an
        // AgentUpdate is decided there.
        return this.rawClient.update(agentId).body();
    }

    /**
     * Update an agent by ID
     */
    public Agent update(String agentId, AgentUpdate request) {
        return this.rawClient.update(agentId, request).body();
    }

    /**
     * Update an agent by ID
     */
    public Agent update(String agentId, AgentUpdate request, RequestOptions requestOptions) {
        return this.rawClient.update(agentId, request, requestOptions).body();
    }

    /**
     * Delete an agent by ID
     */
    public void delete(String agentId) {
        // A delete returns nothing. The body is read and discarded, so only the completed request
        // matters.
        this.rawClient.delete(agentId).body();
    }

    /**
     * Delete an agent by ID
     */
    public void delete(String agentId, RequestOptions requestOptions) {
        this.rawClient.delete(agentId, requestOptions).body();
    }

    /**
     * Get an agent by external ID
     */
    public Agent getByExternalId(String externalId) {
        // Looks an agent up by the caller's own external ID, not the server-assigned ID. Both are
        // plain strings, so passing one kind to the other's method still compiles.
        return this.rawClient.getByExternalId(externalId).body();
    }

    /**
     * Get an agent by external ID
     */
    public Agent getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).body();
    }

    /**
     * Update an agent by external ID
     */
    public Agent updateByExternalId(String externalId) {
        // Same as the ID-only update: no AgentUpdate is passed, and the raw overload decides what
        // is sent.
        return this.rawClient.updateByExternalId(externalId).body();
    }

    /**
     * Update an agent by external ID
     */
    public Agent updateByExternalId(String externalId, AgentUpdate request) {
        return this.rawClient.updateByExternalId(externalId, request).body();
    }

    /**
     * Update an agent by external ID
     */
    public Agent updateByExternalId(String externalId, AgentUpdate request, RequestOptions requestOptions) {
        return this.rawClient.updateByExternalId(externalId, request, requestOptions).body();
    }

    /**
     * Delete an agent by external ID
     */
    public void deleteByExternalId(String externalId) {
        this.rawClient.deleteByExternalId(externalId).body();
    }

    /**
     * Delete an agent by external ID
     */
    public void deleteByExternalId(String externalId, RequestOptions requestOptions) {
        this.rawClient.deleteByExternalId(externalId, requestOptions).body();
    }
}
