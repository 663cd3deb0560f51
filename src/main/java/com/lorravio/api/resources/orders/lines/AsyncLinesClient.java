package com.lorravio.api.resources.orders.lines;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.types.Order;

import java.util.concurrent.CompletableFuture;

/**
 * Async client for an order's lines. Responses are reduced to the updated Order body, and headers
 * are left to withRawResponse().
 */
public class AsyncLinesClient {
    protected final ClientOptions clientOptions;

    private final AsyncRawLinesClient rawClient;

    public AsyncLinesClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawLinesClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawLinesClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Updates the order lines for an order.
     */
    public CompletableFuture<Order> update(String orderId) {
        // This overload passes no request body, so what is sent in that case is decided by the raw
        // client, not here.
        return this.rawClient.update(orderId).thenApply(response -> response.body());
    }

    /**
     * Updates the order lines for an order.
     */
    public CompletableFuture<Order> update(String orderId, LinesUpdateRequest request) {
        return this.rawClient.update(orderId, request).thenApply(response -> response.body());
    }

    /**
     * Updates the order lines for an order.
     */
    public CompletableFuture<Order> update(String orderId, LinesUpdateRequest request, RequestOptions requestOptions) {
        return this.rawClient.update(orderId, request, requestOptions).thenApply(response -> response.body());
    }
}
