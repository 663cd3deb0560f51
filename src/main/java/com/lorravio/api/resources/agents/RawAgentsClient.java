/*
 * Exposes the same agents routes as the async client, but each call blocks on HttpCalls.send and
 * returns the checked answer. A non-2xx status throws ApiException, an I/O failure throws
 * UncheckedIOException, and an interrupt throws a RuntimeException after the thread's interrupt
 * flag is set again. The short overloads pass null request options, so only client headers are
 * sent.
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

/**
 * Blocking agents calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawAgentsClient {
    /**
     * Protected so that subclasses send through the same options.
     */
    protected final ClientOptions clientOptions;

    public RawAgentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ApiHttpResponse<List<Agent>> list() {
        return list(null);
    }

    public ApiHttpResponse<List<Agent>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference keeps List<Agent> past erasure so each element parses as an
        // Agent.
        return HttpCalls.send(clientOptions, "GET", "agents", null, requestOptions, new TypeReference<List<Agent>>() {});
    }

    public ApiHttpResponse<Agent> create(AgentCreate request) {
        return create(request, null);
    }

    public ApiHttpResponse<Agent> create(AgentCreate request, RequestOptions requestOptions) {
        return HttpCalls.send(clientOptions, "POST", "agents", request, requestOptions, new TypeReference<Agent>() {});
    }

    public ApiHttpResponse<Agent> get(String agentId) {
        return get(agentId, null);
    }

    public ApiHttpResponse<Agent> get(String agentId, RequestOptions requestOptions) {
        // The id is percent-encoded, so '/' or '?' in it cannot change the route.
        return HttpCalls.send(clientOptions, "GET", "agents/" + HttpCalls.encodePathSegment(agentId), null, requestOptions, new TypeReference<Agent>() {});
    }

    public ApiHttpResponse<Agent> update(String agentId) {
        // Sends an AgentUpdate built with no fields set.
        return update(agentId, AgentUpdate.builder().build());
    }

    public ApiHttpResponse<Agent> update(String agentId, AgentUpdate request) {
        return update(agentId, request, null);
    }

    public ApiHttpResponse<Agent> update(String agentId, AgentUpdate request, RequestOptions requestOptions) {
        // PUT with the update body; the answer parses as the updated agent.
        return HttpCalls.send(clientOptions, "PUT", "agents/" + HttpCalls.encodePathSegment(agentId), request, requestOptions, new TypeReference<Agent>() {});
    }

    public ApiHttpResponse<Void> delete(String agentId) {
        return delete(agentId, null);
    }

    public ApiHttpResponse<Void> delete(String agentId, RequestOptions requestOptions) {
        // Expects a 204 or empty answer, which gives a null Void body; a non-2xx status throws
        // before any parse.
        return HttpCalls.send(clientOptions, "DELETE", "agents/" + HttpCalls.encodePathSegment(agentId), null, requestOptions, new TypeReference<Void>() {});
    }

    public ApiHttpResponse<Agent> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public ApiHttpResponse<Agent> getByExternalId(String externalId, RequestOptions requestOptions) {
        // Reads an agent by the external id given at creation, percent-encoded as one segment
        // after external/.
        return HttpCalls.send(clientOptions, "GET", "agents/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Agent>() {});
    }

    public ApiHttpResponse<Agent> updateByExternalId(String externalId) {
        return updateByExternalId(externalId, AgentUpdate.builder().build());
    }

    public ApiHttpResponse<Agent> updateByExternalId(String externalId, AgentUpdate request) {
        return updateByExternalId(externalId, request, null);
    }

    public ApiHttpResponse<Agent> updateByExternalId(String externalId, AgentUpdate request, RequestOptions requestOptions) {
        // Same PUT as update, addressed by external id.
        return HttpCalls.send(clientOptions, "PUT", "agents/external/" + HttpCalls.encodePathSegment(externalId), request, requestOptions, new TypeReference<Agent>() {});
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        // Null body and Void type, as in delete, but addressed by external id.
        return HttpCalls.send(clientOptions, "DELETE", "agents/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
