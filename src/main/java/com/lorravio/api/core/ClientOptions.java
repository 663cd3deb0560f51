/*
 * Holds the settings that each resource client is built with, made once through Builder. build
 * copies the header map into an unmodifiable one, so later addHeader calls on the builder do not
 * reach an options object already built. Each build also opens a new HttpClient.
 */
package com.lorravio.api.core;

import java.net.http.HttpClient;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every resource client shares: the base URL that routes are resolved against, the headers
 * sent on every call, and one HttpClient.
 */
public final class ClientOptions {
    private final String baseUrl;

    private final Map<String, String> headers;

    private final HttpClient httpClient;

    private ClientOptions(String baseUrl, Map<String, String> headers, HttpClient httpClient) {
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.httpClient = httpClient;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public HttpClient httpClient() {
        return httpClient;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String baseUrl;

        private final Map<String, String> headers = new LinkedHashMap<>();

        private Builder() {}

        /**
         * Not checked here; a call made with no url fails when HttpCalls reads the base.
         */
        public Builder url(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * A repeated name replaces the earlier value, and insertion order is kept.
         */
        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public ClientOptions build() {
            return new ClientOptions(
                    baseUrl, Collections.unmodifiableMap(new LinkedHashMap<>(headers)), HttpClient.newHttpClient());
        }
    }
}
