package com.lorravio.api.resources.orders.lines;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.types.Order;

/**
 * Blocking client for an order's lines. Each update returns the Order taken from the raw response
 * body.
 */
public class LinesClient {
    protected final ClientOptions clientOptions;

    private final RawLinesClient rawClient;

    public LinesClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawLinesClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawLinesClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Updates the order lines for an order.
     */
    public Order update(String orderId) {
        // No LinesUpdateRequest is passed here, so the request content is left entirely to
        // RawLinesClient.
        return this.rawClient.update(orderId).body();
    }

    /**
     * Updates the order lines for an order.
     */
    public Order update(String orderId, LinesUpdateRequest request) {
        return this.rawClient.update(orderId, request).body();
    }

    /**
     * Updates the order lines for an order.
     */
    public Order update(String orderId, LinesUpdateRequest request, RequestOptions requestOptions) {
        return this.rawClient.update(orderId, request, requestOptions).body();
    }
}
