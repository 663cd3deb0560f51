/*
 * Blocking counterpart of the asynchronous customer client. Each method passes its arguments
 * unchanged to the matching overload of one raw client built from the given options, and returns
 * only the response body, dropping headers and other metadata. Nothing here catches exceptions, so
 * anything the raw call throws reaches the caller directly.
 */
package com.lorravio.api.resources.customers;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.CustomerUpdate;

import java.util.List;

public class CustomersClient {
    protected final ClientOptions clientOptions;

    /**
     * Created once in the constructor and shared by every call and by withRawResponse.
     */
    private final RawCustomersClient rawClient;

    public CustomersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawCustomersClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawCustomersClient withRawResponse() {
        // Returns the same instance on every call, so raw calls and body-only calls use one
        // configuration.
        return this.rawClient;
    }

    /**
     * Get all customers.
     */
    public List<Customer> list() {
        // The call blocks until the raw client returns a response, and body() then takes the
        // decoded customer list from it.
        return this.rawClient.list().body();
    }

    /**
     * Get all customers.
     */
    public List<Customer> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).body();
    }

    public Customer create(CustomerCreate request) {
        return this.rawClient.create(request).body();
    }

    public Customer create(CustomerCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).body();
    }

    public Customer get(String customerId) {
        return this.rawClient.get(customerId).body();
    }

    public Customer get(String customerId, RequestOptions requestOptions) {
        return this.rawClient.get(customerId, requestOptions).body();
    }

    public Customer update(String customerId) {
        // Calls the raw overload that takes only the ID, and that overload decides what request
        // body, if any, is sent.
        return this.rawClient.update(customerId).body();
    }

    public Customer update(String customerId, CustomerUpdate request) {
        return this.rawClient.update(customerId, request).body();
    }

    public Customer update(String customerId, CustomerUpdate request, RequestOptions requestOptions) {
        return this.rawClient.update(customerId, request, requestOptions).body();
    }

    public void delete(String customerId) {
        // body() still runs even though its value is discarded, so whatever that accessor does
        // happens before this method returns.
        this.rawClient.delete(customerId).body();
    }

    public void delete(String customerId, RequestOptions requestOptions) {
        this.rawClient.delete(customerId, requestOptions).body();
    }

    public Customer getByExternalId(String externalId) {
        return this.rawClient.getByExternalId(externalId).body();
    }

    public Customer getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).body();
    }

    public Customer updateByExternalId(String externalId) {
        return this.rawClient.updateByExternalId(externalId).body();
    }

    public Customer updateByExternalId(String externalId, CustomerUpdate request) {
        return this.rawClient.updateByExternalId(externalId, request).body();
    }

    public Customer updateByExternalId(String externalId, CustomerUpdate request, RequestOptions requestOptions) {
        return this.rawClient.updateByExternalId(externalId, request, requestOptions).body();
    }

    public void deleteByExternalId(String externalId) {
        this.rawClient.deleteByExternalId(externalId).body();
    }

    public void deleteByExternalId(String externalId, RequestOptions requestOptions) {
        this.rawClient.deleteByExternalId(externalId, requestOptions).body();
    }
}
