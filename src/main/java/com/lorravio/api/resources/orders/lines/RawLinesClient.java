/*
 * Blocking form of the order lines update: one PUT to orders/{id}/lines through HttpCalls.send,
 * answered with the full Order. Missing arguments are filled in as an empty LinesUpdateRequest and
 * null options before reaching the three-argument form.
 */
package com.lorravio.api.resources.orders.lines;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.types.Order;

/**
 * Blocking order lines calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawLinesClient {
    /**
     * Set once by the constructor and shared by every request.
     */
    protected final ClientOptions clientOptions;

    public RawLinesClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * The default request has lines unset rather than set to an empty list.
     */
    public ApiHttpResponse<Order> update(String orderId) {
        return update(orderId, LinesUpdateRequest.builder().build());
    }

    public ApiHttpResponse<Order> update(String orderId, LinesUpdateRequest request) {
        return update(orderId, request, null);
    }

    public ApiHttpResponse<Order> update(String orderId, LinesUpdateRequest request, RequestOptions requestOptions) {
        // The order id is encoded before /lines is appended; the answer is parsed as the whole
        // Order.
        return HttpCalls.send(clientOptions, "PUT", "orders/" + HttpCalls.encodePathSegment(orderId) + "/lines", request, requestOptions, new TypeReference<Order>() {});
    }
}
