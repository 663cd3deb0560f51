/*
 * Sends a bulk usage request as one asynchronous POST to usage/signals/bulk through
 * HttpCalls.sendAsync. The answer is parsed as List<Object>. The shorter overloads fill in an
 * empty UsageRecordBulkRequest and null options.
 */
package com.lorravio.api.resources.usage;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.usage.requests.UsageRecordBulkRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking usage calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawUsageClient {
    /**
     * Assigned once by the constructor and passed to each request.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawUsageClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public CompletableFuture<ApiHttpResponse<List<Object>>> recordBulk() {
        // With no request, a freshly built UsageRecordBulkRequest is sent instead of a null body.
        return recordBulk(UsageRecordBulkRequest.builder().build());
    }

    public CompletableFuture<ApiHttpResponse<List<Object>>> recordBulk(UsageRecordBulkRequest request) {
        return recordBulk(request, null);
    }

    public CompletableFuture<ApiHttpResponse<List<Object>>> recordBulk(UsageRecordBulkRequest request, RequestOptions requestOptions) {
        // With Object as the element type, Jackson produces its default types for each element,
        // such as maps, lists, strings or numbers.
        return HttpCalls.sendAsync(clientOptions, "POST", "usage/signals/bulk", request, requestOptions, new TypeReference<List<Object>>() {});
    }
}
