/*
 * Non-blocking twin of RawOrdersClient, with the same operations, paths and TypeReferences. Each
 * call goes through HttpCalls.sendAsync and returns a CompletableFuture. Short overloads forward
 * to their full forms with null options. Order ids are encoded with HttpCalls.encodePathSegment.
 * Activation appends a fixed /activate segment after the encoded id.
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
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking orders calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawOrdersClient {
    /**
     * Set once in the constructor and shared by every request from this instance.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawOrdersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public CompletableFuture<ApiHttpResponse<List<Order>>> list() {
        return list(null);
    }

    public CompletableFuture<ApiHttpResponse<List<Order>>> list(RequestOptions requestOptions) {
        // TypeReference<List<Order>> keeps the element type for parsing the list answer.
        return HttpCalls.sendAsync(clientOptions, "GET", "orders", null, requestOptions, new TypeReference<List<Order>>() {});
    }

    public CompletableFuture<ApiHttpResponse<Order>> create(OrderCreate request) {
        return create(request, null);
    }

    public CompletableFuture<ApiHttpResponse<Order>> create(OrderCreate request, RequestOptions requestOptions) {
        // The OrderCreate is the body, and the created Order is parsed from the answer.
        return HttpCalls.sendAsync(clientOptions, "POST", "orders", request, requestOptions, new TypeReference<Order>() {});
    }

    public CompletableFuture<ApiHttpResponse<Order>> get(String orderId) {
        return get(orderId, null);
    }

    public CompletableFuture<ApiHttpResponse<Order>> get(String orderId, RequestOptions requestOptions) {
        return HttpCalls.sendAsync(clientOptions, "GET", "orders/" + HttpCalls.encodePathSegment(orderId), null, requestOptions, new TypeReference<Order>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String orderId) {
        return delete(orderId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String orderId, RequestOptions requestOptions) {
        // Void target type: the future's response carries status and headers only.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "orders/" + HttpCalls.encodePathSegment(orderId), null, requestOptions, new TypeReference<Void>() {});
    }

    public CompletableFuture<ApiHttpResponse<Order>> activate(String orderId) {
        return activate(orderId, null);
    }

    public CompletableFuture<ApiHttpResponse<Order>> activate(String orderId, RequestOptions requestOptions) {
        // POST with a null body; the action is named by the /activate suffix, and the answer is
        // parsed as the updated Order.
        return HttpCalls.sendAsync(clientOptions, "POST", "orders/" + HttpCalls.encodePathSegment(orderId) + "/activate", null, requestOptions, new TypeReference<Order>() {});
    }
}
