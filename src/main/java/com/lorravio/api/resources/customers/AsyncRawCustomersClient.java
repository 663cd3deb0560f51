/*
 * Non-blocking counterpart of RawCustomersClient, with the same methods, HTTP methods, paths,
 * bodies and TypeReferences. Each call goes through HttpCalls.sendAsync and returns a
 * CompletableFuture instead of the response itself. Each short overload fills in what is missing
 * and forwards to the full form. Missing options become null. A missing update body becomes a
 * CustomerUpdate built with no fields set. The full forms are therefore the single place where
 * each request is described. Ids and external ids are passed through HttpCalls.encodePathSegment
 * before they are appended to customers/ or customers/external/.
 */
package com.lorravio.api.resources.customers;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.CustomerUpdate;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking customers calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawCustomersClient {
    /**
     * Shared by every call made through this instance; it is assigned only in the constructor.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawCustomersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public CompletableFuture<ApiHttpResponse<List<Customer>>> list() {
        return list(null);
    }

    public CompletableFuture<ApiHttpResponse<List<Customer>>> list(RequestOptions requestOptions) {
        // The method returns right after handing the request to sendAsync; results and failures
        // arrive through the returned future.
        return HttpCalls.sendAsync(clientOptions, "GET", "customers", null, requestOptions, new TypeReference<List<Customer>>() {});
    }

    public CompletableFuture<ApiHttpResponse<Customer>> create(CustomerCreate request) {
        return create(request, null);
    }

    public CompletableFuture<ApiHttpResponse<Customer>> create(CustomerCreate request, RequestOptions requestOptions) {
        // The CustomerCreate is passed as the body, and the created customer is parsed from the
        // answer as a single Customer.
        return HttpCalls.sendAsync(clientOptions, "POST", "customers", request, requestOptions, new TypeReference<Customer>() {});
    }

    public CompletableFuture<ApiHttpResponse<Customer>> get(String customerId) {
        return get(customerId, null);
    }

    public CompletableFuture<ApiHttpResponse<Customer>> get(String customerId, RequestOptions requestOptions) {
        // Each id is encoded as one path segment before being joined to the customers/ prefix.
        return HttpCalls.sendAsync(clientOptions, "GET", "customers/" + HttpCalls.encodePathSegment(customerId), null, requestOptions, new TypeReference<Customer>() {});
    }

    /**
     * Without a request body this sends a freshly built, empty CustomerUpdate instead of null, so
     * the PUT still carries an update object.
     */
    public CompletableFuture<ApiHttpResponse<Customer>> update(String customerId) {
        return update(customerId, CustomerUpdate.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<Customer>> update(String customerId, CustomerUpdate request) {
        return update(customerId, request, null);
    }

    public CompletableFuture<ApiHttpResponse<Customer>> update(String customerId, CustomerUpdate request, RequestOptions requestOptions) {
        // PUT with the update as body; the answer is parsed as the resulting Customer.
        return HttpCalls.sendAsync(clientOptions, "PUT", "customers/" + HttpCalls.encodePathSegment(customerId), request, requestOptions, new TypeReference<Customer>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String customerId) {
        return delete(customerId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String customerId, RequestOptions requestOptions) {
        // TypeReference<Void> means the future's response carries status and headers but no parsed
        // value.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "customers/" + HttpCalls.encodePathSegment(customerId), null, requestOptions, new TypeReference<Void>() {});
    }

    public CompletableFuture<ApiHttpResponse<Customer>> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Customer>> getByExternalId(String externalId, RequestOptions requestOptions) {
        // Same lookup as get, but keyed on the external id under the customers/external/ prefix.
        return HttpCalls.sendAsync(clientOptions, "GET", "customers/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Customer>() {});
    }

    /**
     * Like update(String), this substitutes an empty CustomerUpdate when no request is given.
     */
    public CompletableFuture<ApiHttpResponse<Customer>> updateByExternalId(String externalId) {
        return updateByExternalId(externalId, CustomerUpdate.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<Customer>> updateByExternalId(String externalId, CustomerUpdate request) {
        return updateByExternalId(externalId, request, null);
    }

    public CompletableFuture<ApiHttpResponse<Customer>> updateByExternalId(String externalId, CustomerUpdate request, RequestOptions requestOptions) {
        // Mirrors update but addresses the customer by external id.
        return HttpCalls.sendAsync(clientOptions, "PUT", "customers/external/" + HttpCalls.encodePathSegment(externalId), request, requestOptions, new TypeReference<Customer>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        // Delete by external id; as with delete, the body type is Void.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "customers/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
