/*
 * Exposes the order operations as blocking calls that return only the decoded payload. Each method
 * forwards its arguments to one RawOrdersClient created in the constructor and returns that
 * response's body(), dropping headers and status. Callers that need that metadata use
 * withRawResponse to reach the same raw client. The lines sub-client comes from a supplier that is
 * built from the shared ClientOptions.
 */
package com.lorravio.api.resources.orders;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.core.Suppliers;
import com.lorravio.api.resources.orders.lines.LinesClient;
import com.lorravio.api.resources.orders.requests.OrderCreate;
import com.lorravio.api.types.Order;

import java.util.List;
import java.util.function.Supplier;

public class OrdersClient {
    protected final ClientOptions clientOptions;

    /**
     * Created once per OrdersClient and reused by every method and by withRawResponse.
     */
    private final RawOrdersClient rawClient;

    protected final Supplier<LinesClient> linesClient;

    public OrdersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawOrdersClient(clientOptions);
        this.linesClient = Suppliers.memoize(() -> new LinesClient(clientOptions));
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawOrdersClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Returns a list of orders.
     */
    public List<Order> list() {
        // The call blocks until the raw client returns a response, and body() then extracts just
        // the list of orders.
        return this.rawClient.list().body();
    }

    /**
     * Returns a list of orders.
     */
    public List<Order> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).body();
    }

    /**
     * Creates an order.
     */
    public Order create(OrderCreate request) {
        return this.rawClient.create(request).body();
    }

    /**
     * Creates an order.
     */
    public Order create(OrderCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).body();
    }

    /**
     * Retrieves an order.
     */
    public Order get(String orderId) {
        return this.rawClient.get(orderId).body();
    }

    /**
     * Retrieves an order.
     */
    public Order get(String orderId, RequestOptions requestOptions) {
        return this.rawClient.get(orderId, requestOptions).body();
    }

    /**
     * Deletes an order.
     */
    public void delete(String orderId) {
        // body() is still called even though its result is discarded, so the method returns only
        // after the raw call has finished.
        this.rawClient.delete(orderId).body();
    }

    /**
     * Deletes an order.
     */
    public void delete(String orderId, RequestOptions requestOptions) {
        this.rawClient.delete(orderId, requestOptions).body();
    }

    /**
     * Activates an order.
     */
    public Order activate(String orderId) {
        return this.rawClient.activate(orderId).body();
    }

    /**
     * Activates an order.
     */
    public Order activate(String orderId, RequestOptions requestOptions) {
        return this.rawClient.activate(orderId, requestOptions).body();
    }

    public LinesClient lines() {
        // The lines client is obtained from the supplier on every call rather than being stored in
        // a separate field.
        return this.linesClient.get();
    }
}
