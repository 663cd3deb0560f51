/*
 * Thin asynchronous facade over AsyncRawUsageClient, which it builds from the same ClientOptions.
 * Each recordBulk overload hands its arguments to the matching raw call and maps the completed
 * response to its body, so callers receive only the list. withRawResponse returns that same raw
 * client for callers who also need HTTP metadata.
 */
package com.lorravio.api.resources.usage;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.usage.requests.UsageRecordBulkRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AsyncUsageClient {
    protected final ClientOptions clientOptions;

    /**
     * Created once in the constructor and shared: every recordBulk call and withRawResponse use
     * this single instance, so both views run with the same options.
     */
    private final AsyncRawUsageClient rawClient;

    public AsyncUsageClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawUsageClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawUsageClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Record a batch of usage signals
     */
    public CompletableFuture<List<Object>> recordBulk() {
        // thenApply runs the body mapping only on normal completion; if the raw future completes
        // exceptionally, the returned future completes with that same failure.
        return this.rawClient.recordBulk().thenApply(response -> response.body());
    }

    /**
     * Record a batch of usage signals
     */
    public CompletableFuture<List<Object>> recordBulk(UsageRecordBulkRequest request) {
        return this.rawClient.recordBulk(request).thenApply(response -> response.body());
    }

    /**
     * Record a batch of usage signals
     */
    public CompletableFuture<List<Object>> recordBulk(
            UsageRecordBulkRequest request, RequestOptions requestOptions) {
        return this.rawClient.recordBulk(request, requestOptions).thenApply(response -> response.body());
    }
}
