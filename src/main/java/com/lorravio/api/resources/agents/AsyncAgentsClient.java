package com.lorravio.api.resources.agents;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.agents.requests.AgentCreate;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.AgentUpdate;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking version of AgentsClient. Every method returns the raw client's future mapped to its
 * body. If the raw future fails, thenApply skips the mapping and the returned future completes
 * exceptionally with that failure.
 */
public class AsyncAgentsClient {
    protected final ClientOptions clientOptions;

    private final AsyncRawAgentsClient rawClient;

    public AsyncAgentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Shares ClientOptions with the raw client. withRawResponse exposes this exact instance.
        this.rawClient = new AsyncRawAgentsClient(clientOptions);
    }

    /**
     * Get responses from an additional set of Helper Methods related to this client.
     */
    public AsyncRawAgentsClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List all agents
     */
    public CompletableFuture<List<Agent>> list() {
        // thenApply runs body() on whichever thread completes the raw future, or on the caller's
        // thread if it has already completed. The mapping should therefore stay cheap.
        return this.rawClient.list().thenApply(response -> response.body());
    }

    /**
     * List all agents
     */
    public CompletableFuture<List<Agent>> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create a new agent
     */
    public CompletableFuture<Agent> create(AgentCreate request) {
        return this.rawClient.create(request).thenApply(response -> response.body());
    }

    /**
     * Create a new agent
     */
    public CompletableFuture<Agent> create(AgentCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get an agent by ID
     */
    public CompletableFuture<Agent> get(String agentId) {
        return this.rawClient.get(agentId).thenApply(response -> response.body());
    }

    /**
     * Get an agent by ID
     */
    public CompletableFuture<Agent> get(String agentId, RequestOptions requestOptions) {
        return this.rawClient.get(agentId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an agent by ID
     */
    public CompletableFuture<Agent> update(String agentId) {
        // Delegates to the ID-only raw overload. No AgentUpdate is sent from here.
        return this.rawClient.update(agentId).thenApply(response -> response.body());
    }

    /**
     * Update an agent by ID
     */
    public CompletableFuture<Agent> update(String agentId, AgentUpdate request) {
        return this.rawClient.update(agentId, request).thenApply(response -> response.body());
    }

    /**
     * Update an agent by ID
     */
    public CompletableFuture<Agent> update(String agentId, AgentUpdate request, RequestOptions requestOptions) {
        return this.rawClient.update(agentId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an agent by ID
     */
    public CompletableFuture<Void> delete(String agentId) {
        // The result is typed Void, so the future can only complete with null. It signals that the
        // delete has finished, or carries its failure.
        return this.rawClient.delete(agentId).thenApply(response -> response.body());
    }

    /**
     * Delete an agent by ID
     */
    public CompletableFuture<Void> delete(String agentId, RequestOptions requestOptions) {
        return this.rawClient.delete(agentId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get an agent by external ID
     */
    public CompletableFuture<Agent> getByExternalId(String externalId) {
        return this.rawClient.getByExternalId(externalId).thenApply(response -> response.body());
    }

    /**
     * Get an agent by external ID
     */
    public CompletableFuture<Agent> getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an agent by external ID
     */
    public CompletableFuture<Agent> updateByExternalId(String externalId) {
        // As with the ID-only update, no AgentUpdate is passed and the raw overload decides the
        // payload.
        return this.rawClient.updateByExternalId(externalId).thenApply(response -> response.body());
    }

    /**
     * Update an agent by external ID
     */
    public CompletableFuture<Agent> updateByExternalId(String externalId, AgentUpdate request) {
        return this.rawClient.updateByExternalId(externalId, request).thenApply(response -> response.body());
    }

    /**
     * Update an agent by external ID
     */
    public CompletableFuture<Agent> updateByExternalId(String externalId, AgentUpdate request, RequestOptions requestOptions) {
        return this.rawClient.updateByExternalId(externalId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an agent by external ID
     */
    public CompletableFuture<Void> deleteByExternalId(String externalId) {
        // Completes with null once the delete by external ID finishes; a failure of the raw future
        // passes straight through.
        return this.rawClient.deleteByExternalId(externalId).thenApply(response -> response.body());
    }

    /**
     * Delete an agent by external ID
     */
    public CompletableFuture<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.deleteByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }
}
