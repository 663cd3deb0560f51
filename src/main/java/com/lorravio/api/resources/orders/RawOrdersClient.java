/*
 * Turns each orders operation into one blocking HttpCalls.send call with the shared ClientOptions.
 * Each short overload forwards to its full form with null options. Paths are orders, orders/{id}
 * or orders/{id}/activate. The id is encoded with HttpCalls.encodePathSegment before it is joined.
 */
package com.lorravio.api.resources.orders;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.orders.requests.OrderCreate;
import com.lorravio.api.types.Order;

import java.util.List;

/**
 * Blocking orders calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawOrdersClient {
    /**
     * Assigned once by the constructor and reused for every call.
     */
    protected final ClientOptions clientOptions;

    public RawOrdersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ApiHttpResponse<List<Order>> list() {
        return list(null);
    }

    public ApiHttpResponse<List<Order>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference subclass carries List<Order> as the runtime target for
        // parsing.
        return HttpCalls.send(clientOptions, "GET", "orders", null, requestOptions, new TypeReference<List<Order>>() {});
    }

    public ApiHttpResponse<Order> create(OrderCreate request) {
        return create(request, null);
    }

    public ApiHttpResponse<Order> create(OrderCreate request, RequestOptions requestOptions) {
        return HttpCalls.send(clientOptions, "POST", "orders", request, requestOptions, new TypeReference<Order>() {});
    }

    public ApiHttpResponse<Order> get(String orderId) {
        return get(orderId, null);
    }

    public ApiHttpResponse<Order> get(String orderId, RequestOptions requestOptions) {
        // The order id is encoded as one path segment before concatenation.
        return HttpCalls.send(clientOptions, "GET", "orders/" + HttpCalls.encodePathSegment(orderId), null, requestOptions, new TypeReference<Order>() {});
    }

    public ApiHttpResponse<Void> delete(String orderId) {
        return delete(orderId, null);
    }

    public ApiHttpResponse<Void> delete(String orderId, RequestOptions requestOptions) {
        // TypeReference<Void>: no value is parsed, but status and headers are still returned.
        return HttpCalls.send(clientOptions, "DELETE", "orders/" + HttpCalls.encodePathSegment(orderId), null, requestOptions, new TypeReference<Void>() {});
    }

    public ApiHttpResponse<Order> activate(String orderId) {
        return activate(orderId, null);
    }

    public ApiHttpResponse<Order> activate(String orderId, RequestOptions requestOptions) {
        // The /activate suffix follows the encoded id; no body is sent, and the answer is the
        // resulting Order.
        return HttpCalls.send(clientOptions, "POST", "orders/" + HttpCalls.encodePathSegment(orderId) + "/activate", null, requestOptions, new TypeReference<Order>() {});
    }
}
