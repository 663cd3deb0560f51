/*
 * Exposes the order operations as asynchronous calls that resolve to plain payloads. Each method
 * forwards its arguments to one AsyncRawOrdersClient, built in the constructor, and uses thenApply
 * to turn the raw response into its body. Callers that need headers or other HTTP metadata call
 * withRawResponse and use the raw client directly. The lines sub-client is reached through a
 * supplier that is built from the same ClientOptions as the raw client.
 */
package com.lorravio.api.resources.orders;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.core.Suppliers;
import com.lorravio.api.resources.orders.lines.AsyncLinesClient;
import com.lorravio.api.resources.orders.requests.OrderCreate;
import com.lorravio.api.types.Order;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class AsyncOrdersClient {
    protected final ClientOptions clientOptions;

    /**
     * This one instance serves every operation and is also what withRawResponse hands out, so the
     * plain and raw paths share its configuration.
     */
    private final AsyncRawOrdersClient rawClient;

    protected final Supplier<AsyncLinesClient> linesClient;

    public AsyncOrdersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawOrdersClient(clientOptions);
        // The lambda only captures clientOptions, so the lines client uses the same settings as
        // this client.
        this.linesClient = Suppliers.memoize(() -> new AsyncLinesClient(clientOptions));
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawOrdersClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Returns a list of orders.
     */
    public CompletableFuture<List<Order>> list() {
        // If the raw future completes exceptionally, thenApply skips the mapping and the returned
        // future also completes exceptionally, with the cause wrapped in a CompletionException.
        return this.rawClient.list().thenApply(response -> response.body());
    }

    /**
     * Returns a list of orders.
     */
    public CompletableFuture<List<Order>> list(RequestOptions requestOptions) {
        // The requestOptions argument goes to the raw client unchanged, so any per-call settings
        // apply only to this request.
        return this.rawClient.list(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Creates an order.
     */
    public CompletableFuture<Order> create(OrderCreate request) {
        return this.rawClient.create(request).thenApply(response -> response.body());
    }

    /**
     * Creates an order.
     */
    public CompletableFuture<Order> create(OrderCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieves an order.
     */
    public CompletableFuture<Order> get(String orderId) {
        return this.rawClient.get(orderId).thenApply(response -> response.body());
    }

    /**
     * Retrieves an order.
     */
    public CompletableFuture<Order> get(String orderId, RequestOptions requestOptions) {
        return this.rawClient.get(orderId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes an order.
     */
    public CompletableFuture<Void> delete(String orderId) {
        // The raw response body is typed Void here, so the returned future completes with null
        // once the delete succeeds.
        return this.rawClient.delete(orderId).thenApply(response -> response.body());
    }

    /**
     * Deletes an order.
     */
    public CompletableFuture<Void> delete(String orderId, RequestOptions requestOptions) {
        return this.rawClient.delete(orderId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Activates an order.
     */
    public CompletableFuture<Order> activate(String orderId) {
        return this.rawClient.activate(orderId).thenApply(response -> response.body());
    }

    /**
     * Activates an order.
     */
    public CompletableFuture<Order> activate(String orderId, RequestOptions requestOptions) {
        return this.rawClient.activate(orderId, requestOptions).thenApply(response -> response.body());
    }

    public AsyncLinesClient lines() {
        // Every call goes through the supplier's get(), so what is returned depends on the
        // supplier built in the constructor.
        return this.linesClient.get();
    }
}
