package com.lorravio.api.core;

import java.util.List;
import java.util.Map;

/**
 * A 2xx answer: its status, its headers and its parsed body (null for a 204 or an empty body).
 */
public final class ApiHttpResponse<T> {
    private final int statusCode;

    private final Map<String, List<String>> headers;

    private final T body;

    public ApiHttpResponse(int statusCode, Map<String, List<String>> headers, T body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int statusCode() {
        return statusCode;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public T body() {
        return body;
    }
}
