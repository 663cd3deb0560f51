/*
 * Exposes the agents routes as non-blocking calls, each a thin wrapper over HttpCalls.sendAsync on
 * the shared ClientOptions. Every route has a short overload that passes null request options, so
 * only the client's headers are sent. The update routes called without a request send an
 * AgentUpdate with nothing set. Ids and external ids are percent-encoded into one path segment,
 * and agents/external/ routes address an agent by the external id given at creation rather than by
 * its server id.
 */
package com.lorravio.api.resources.agents;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.agents.requests.AgentCreate;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.AgentUpdate;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking agents calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawAgentsClient {
    /**
     * Protected so that subclasses send through the same options.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawAgentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public CompletableFuture<ApiHttpResponse<List<Agent>>> list() {
        return list(null);
    }

    public CompletableFuture<ApiHttpResponse<List<Agent>>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference subclass keeps the element type past erasure, so the answer
        // parses as a list of Agent instead of a list of maps.
        return HttpCalls.sendAsync(clientOptions, "GET", "agents", null, requestOptions, new TypeReference<List<Agent>>() {});
    }

    public CompletableFuture<ApiHttpResponse<Agent>> create(AgentCreate request) {
        return create(request, null);
    }

    public CompletableFuture<ApiHttpResponse<Agent>> create(AgentCreate request, RequestOptions requestOptions) {
        // The request is written as JSON by HttpCalls, with unset optional fields left out.
        return HttpCalls.sendAsync(clientOptions, "POST", "agents", request, requestOptions, new TypeReference<Agent>() {});
    }

    public CompletableFuture<ApiHttpResponse<Agent>> get(String agentId) {
        return get(agentId, null);
    }

    public CompletableFuture<ApiHttpResponse<Agent>> get(String agentId, RequestOptions requestOptions) {
        // An id holding '/' stays one segment, e.g. "a/b" is sent as agents/a%2Fb.
        return HttpCalls.sendAsync(clientOptions, "GET", "agents/" + HttpCalls.encodePathSegment(agentId), null, requestOptions, new TypeReference<Agent>() {});
    }

    public CompletableFuture<ApiHttpResponse<Agent>> update(String agentId) {
        // Sends an AgentUpdate built with no fields set.
        return update(agentId, AgentUpdate.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<Agent>> update(String agentId, AgentUpdate request) {
        return update(agentId, request, null);
    }

    public CompletableFuture<ApiHttpResponse<Agent>> update(String agentId, AgentUpdate request, RequestOptions requestOptions) {
        // PUT with the update body; the answer is parsed as the agent after the change.
        return HttpCalls.sendAsync(clientOptions, "PUT", "agents/" + HttpCalls.encodePathSegment(agentId), request, requestOptions, new TypeReference<Agent>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String agentId) {
        return delete(agentId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String agentId, RequestOptions requestOptions) {
        // A successful delete is expected to answer 204 or with an empty body, which yields a null
        // Void body.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "agents/" + HttpCalls.encodePathSegment(agentId), null, requestOptions, new TypeReference<Void>() {});
    }

    public CompletableFuture<ApiHttpResponse<Agent>> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Agent>> getByExternalId(String externalId, RequestOptions requestOptions) {
        // The external id is encoded like a server id, so any character in it stays inside the
        // segment after external/.
        return HttpCalls.sendAsync(clientOptions, "GET", "agents/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Agent>() {});
    }

    public CompletableFuture<ApiHttpResponse<Agent>> updateByExternalId(String externalId) {
        // Same empty AgentUpdate as the by-id form, sent to the external-id route.
        return updateByExternalId(externalId, AgentUpdate.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<Agent>> updateByExternalId(String externalId, AgentUpdate request) {
        return updateByExternalId(externalId, request, null);
    }

    public CompletableFuture<ApiHttpResponse<Agent>> updateByExternalId(String externalId, AgentUpdate request, RequestOptions requestOptions) {
        return HttpCalls.sendAsync(clientOptions, "PUT", "agents/external/" + HttpCalls.encodePathSegment(externalId), request, requestOptions, new TypeReference<Agent>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        // Null body and Void type, as in delete, but addressed by external id.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "agents/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
