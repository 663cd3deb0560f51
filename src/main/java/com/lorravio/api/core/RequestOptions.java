package com.lorravio.api.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers for a single call. They are laid over the client's headers, so a name given here
 * replaces the client's value for that call.
 */
public final class RequestOptions {
    private final Map<String, String> headers;

    private RequestOptions(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        private Builder() {}

        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(Collections.unmodifiableMap(new LinkedHashMap<>(headers)));
        }
    }
}
