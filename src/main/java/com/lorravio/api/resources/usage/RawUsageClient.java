/*
 * Blocking form of the bulk usage call: one POST to usage/signals/bulk through HttpCalls.send. The
 * elements of the answer are parsed untyped as List<Object>. The shorter overloads default to an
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

/**
 * Blocking usage calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawUsageClient {
    /**
     * Set once in the constructor and reused for every request.
     */
    protected final ClientOptions clientOptions;

    public RawUsageClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ApiHttpResponse<List<Object>> recordBulk() {
        // An empty request is built and sent when the caller gives none.
        return recordBulk(UsageRecordBulkRequest.builder().build());
    }

    public ApiHttpResponse<List<Object>> recordBulk(UsageRecordBulkRequest request) {
        return recordBulk(request, null);
    }

    public ApiHttpResponse<List<Object>> recordBulk(UsageRecordBulkRequest request, RequestOptions requestOptions) {
        // Elements come back as Jackson's untyped values, so callers must cast or convert them
        // themselves.
        return HttpCalls.send(clientOptions, "POST", "usage/signals/bulk", request, requestOptions, new TypeReference<List<Object>>() {});
    }
}
