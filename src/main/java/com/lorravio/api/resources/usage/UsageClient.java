package com.lorravio.api.resources.usage;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.usage.requests.UsageRecordBulkRequest;

import java.util.List;

/**
 * Blocking wrapper around one RawUsageClient, which is built from the same ClientOptions. Each
 * call returns only the response body.
 */
public class UsageClient {
    protected final ClientOptions clientOptions;

    private final RawUsageClient rawClient;

    public UsageClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawUsageClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawUsageClient withRawResponse() {
        // Returns the shared raw client, the same instance on every call, so it uses this client's
        // options.
        return this.rawClient;
    }

    /**
     * Record a batch of usage signals
     */
    public List<Object> recordBulk() {
        return this.rawClient.recordBulk().body();
    }

    /**
     * Record a batch of usage signals
     */
    public List<Object> recordBulk(UsageRecordBulkRequest request) {
        return this.rawClient.recordBulk(request).body();
    }

    /**
     * Record a batch of usage signals
     */
    public List<Object> recordBulk(UsageRecordBulkRequest request, RequestOptions requestOptions) {
        return this.rawClient.recordBulk(request, requestOptions).body();
    }
}
