/*
 * Exposes customer operations as non-blocking calls, each returning a CompletableFuture of just
 * the decoded body. Every method passes its arguments unchanged to the matching overload of one
 * raw client, built in the constructor from the same options, and then maps the raw response to
 * its body with thenApply. Callers who need headers or status reach that same raw client through
 * withRawResponse. The class keeps only final fields, so its calls need no particular order.
 */
package com.lorravio.api.resources.customers;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.CustomerUpdate;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AsyncCustomersClient {
    /**
     * Subclasses can read this configuration, and the raw client receives this same instance, so
     * both use identical settings.
     */
    protected final ClientOptions clientOptions;

    private final AsyncRawCustomersClient rawClient;

    public AsyncCustomersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Built once here and reused by every call, so the facade methods and withRawResponse
        // always go through one raw client.
        this.rawClient = new AsyncRawCustomersClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawCustomersClient withRawResponse() {
        // Returns the shared instance rather than a new one, so its futures carry the full
        // response for the same requests these methods send.
        return this.rawClient;
    }

    /**
     * Get all customers.
     */
    public CompletableFuture<List<Customer>> list() {
        // thenApply runs the lambda only when the raw future completes normally; if that future
        // completes exceptionally, the returned future completes exceptionally with the same cause
        // and the lambda is skipped.
        return this.rawClient.list().thenApply(response -> response.body());
    }

    /**
     * Get all customers.
     */
    public CompletableFuture<List<Customer>> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> create(CustomerCreate request) {
        return this.rawClient.create(request).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> create(CustomerCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> get(String customerId) {
        return this.rawClient.get(customerId).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> get(String customerId, RequestOptions requestOptions) {
        return this.rawClient.get(customerId, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> update(String customerId) {
        // With no body argument this calls the raw overload that takes only the ID, and that
        // overload decides what request body, if any, is sent.
        return this.rawClient.update(customerId).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> update(String customerId, CustomerUpdate request) {
        return this.rawClient.update(customerId, request).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> update(String customerId, CustomerUpdate request, RequestOptions requestOptions) {
        return this.rawClient.update(customerId, request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> delete(String customerId) {
        // Void has no instances, so the body, and with it this future's value, can only be null;
        // the future signals completion or failure.
        return this.rawClient.delete(customerId).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> delete(String customerId, RequestOptions requestOptions) {
        return this.rawClient.delete(customerId, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> getByExternalId(String externalId) {
        return this.rawClient.getByExternalId(externalId).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> updateByExternalId(String externalId) {
        return this.rawClient.updateByExternalId(externalId).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> updateByExternalId(String externalId, CustomerUpdate request) {
        return this.rawClient.updateByExternalId(externalId, request).thenApply(response -> response.body());
    }

    public CompletableFuture<Customer> updateByExternalId(
            String externalId, CustomerUpdate request, RequestOptions requestOptions) {
        return this.rawClient
                .updateByExternalId(externalId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteByExternalId(String externalId) {
        return this.rawClient.deleteByExternalId(externalId).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.deleteByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }
}
