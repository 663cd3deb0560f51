/*
 * Sends one asynchronous PUT to orders/{id}/lines through HttpCalls.sendAsync and parses the
 * answer as the whole Order. The shorter overloads fill in an empty LinesUpdateRequest and null
 * options. All overloads therefore end in the three-argument form.
 */
package com.lorravio.api.resources.orders.lines;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.types.Order;

import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking order lines calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawLinesClient {
    /**
     * Assigned only in the constructor and passed to every request.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawLinesClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * With no request, sends LinesUpdateRequest.builder().build(), whose lines field is unset
     * rather than an empty list.
     */
    public CompletableFuture<ApiHttpResponse<Order>> update(String orderId) {
        return update(orderId, LinesUpdateRequest.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<Order>> update(String orderId, LinesUpdateRequest request) {
        return update(orderId, request, null);
    }

    public CompletableFuture<ApiHttpResponse<Order>> update(String orderId, LinesUpdateRequest request, RequestOptions requestOptions) {
        // The endpoint addresses lines, yet the future's response is parsed as the full Order.
        return HttpCalls.sendAsync(clientOptions, "PUT", "orders/" + HttpCalls.encodePathSegment(orderId) + "/lines", request, requestOptions, new TypeReference<Order>() {});
    }
}
