/*
 * Turns each customers operation into one blocking HttpCalls.send call. Each call passes the
 * shared ClientOptions, a method, a relative path, an optional body, RequestOptions and a
 * TypeReference for the answer's body. Each short overload forwards to its full form with null
 * options. The two update families without a request build an empty CustomerUpdate first.
 * Operations come in two addressing styles: customers/{id} and customers/external/{externalId}.
 * Both encode the id with HttpCalls.encodePathSegment.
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

/**
 * Blocking customers calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawCustomersClient {
    /**
     * Assigned once by the constructor and reused for every request from this instance.
     */
    protected final ClientOptions clientOptions;

    public RawCustomersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ApiHttpResponse<List<Customer>> list() {
        return list(null);
    }

    public ApiHttpResponse<List<Customer>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference keeps List<Customer> as the runtime target type for parsing
        // the list answer.
        return HttpCalls.send(clientOptions, "GET", "customers", null, requestOptions, new TypeReference<List<Customer>>() {});
    }

    public ApiHttpResponse<Customer> create(CustomerCreate request) {
        return create(request, null);
    }

    public ApiHttpResponse<Customer> create(CustomerCreate request, RequestOptions requestOptions) {
        // POST with the CustomerCreate as body; the answer is parsed as one Customer.
        return HttpCalls.send(clientOptions, "POST", "customers", request, requestOptions, new TypeReference<Customer>() {});
    }

    public ApiHttpResponse<Customer> get(String customerId) {
        return get(customerId, null);
    }

    public ApiHttpResponse<Customer> get(String customerId, RequestOptions requestOptions) {
        // The customer id is encoded as one segment before it is appended to customers/.
        return HttpCalls.send(clientOptions, "GET", "customers/" + HttpCalls.encodePathSegment(customerId), null, requestOptions, new TypeReference<Customer>() {});
    }

    /**
     * A call without a request still sends a CustomerUpdate, built with no fields set, rather than
     * a null body.
     */
    public ApiHttpResponse<Customer> update(String customerId) {
        return update(customerId, CustomerUpdate.builder().build());
    }

    public ApiHttpResponse<Customer> update(String customerId, CustomerUpdate request) {
        return update(customerId, request, null);
    }

    public ApiHttpResponse<Customer> update(String customerId, CustomerUpdate request, RequestOptions requestOptions) {
        // All update overloads end here: a PUT carrying the update, answered with the updated
        // Customer.
        return HttpCalls.send(clientOptions, "PUT", "customers/" + HttpCalls.encodePathSegment(customerId), request, requestOptions, new TypeReference<Customer>() {});
    }

    public ApiHttpResponse<Void> delete(String customerId) {
        return delete(customerId, null);
    }

    public ApiHttpResponse<Void> delete(String customerId, RequestOptions requestOptions) {
        // Void as the target type: nothing is parsed, only status and headers are returned.
        return HttpCalls.send(clientOptions, "DELETE", "customers/" + HttpCalls.encodePathSegment(customerId), null, requestOptions, new TypeReference<Void>() {});
    }

    public ApiHttpResponse<Customer> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public ApiHttpResponse<Customer> getByExternalId(String externalId, RequestOptions requestOptions) {
        // Lookup by external id through the customers/external/ prefix instead of customers/.
        return HttpCalls.send(clientOptions, "GET", "customers/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Customer>() {});
    }

    /**
     * Empty CustomerUpdate default, the same as in update(String).
     */
    public ApiHttpResponse<Customer> updateByExternalId(String externalId) {
        return updateByExternalId(externalId, CustomerUpdate.builder().build());
    }

    public ApiHttpResponse<Customer> updateByExternalId(String externalId, CustomerUpdate request) {
        return updateByExternalId(externalId, request, null);
    }

    public ApiHttpResponse<Customer> updateByExternalId(String externalId, CustomerUpdate request, RequestOptions requestOptions) {
        // PUT to customers/external/{externalId}, with the same body and answer type as update.
        return HttpCalls.send(clientOptions, "PUT", "customers/external/" + HttpCalls.encodePathSegment(externalId), request, requestOptions, new TypeReference<Customer>() {});
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        // Delete by external id; no body is sent and Void is parsed.
        return HttpCalls.send(clientOptions, "DELETE", "customers/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
