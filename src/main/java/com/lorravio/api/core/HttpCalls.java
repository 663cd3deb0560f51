/*
 * Turns a method, a relative path and an optional body into an HTTP request on the options' base
 * URL. It sends that request through the shared HttpClient, either blocking or non-blocking, and
 * checks the answer in toResponse. Both send paths build the request the same way and read the
 * body as a string before the status is checked, so an error answer keeps its full text in the
 * ApiException.
 */
package com.lorravio.api.core;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The one place where the raw clients meet HTTP: builds the request, sends it, and turns the
 * answer into an ApiHttpResponse, or into an ApiException when it is not 2xx.
 */
public final class HttpCalls {
    private HttpCalls() {}

    public static <T> ApiHttpResponse<T> send(
            ClientOptions clientOptions,
            String method,
            String path,
            Object body,
            RequestOptions requestOptions,
            TypeReference<T> responseType) {
        HttpRequest request = request(clientOptions, method, path, body, requestOptions);
        try {
            return toResponse(
                    clientOptions.httpClient().send(request, HttpResponse.BodyHandlers.ofString()), responseType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for callers up the stack to see.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    public static <T> CompletableFuture<ApiHttpResponse<T>> sendAsync(
            ClientOptions clientOptions,
            String method,
            String path,
            Object body,
            RequestOptions requestOptions,
            TypeReference<T> responseType) {
        HttpRequest request;
        try {
            request = request(clientOptions, method, path, body, requestOptions);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
        return clientOptions
                .httpClient()
                .sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> toResponse(response, responseType));
    }

    /**
     * Percent-encodes an id or external id for use as one path segment, so that a space, '/', '?',
     * '#' or '%' in it stays part of that segment.
     */
    public static String encodePathSegment(String segment) {
        // URLEncoder uses form encoding, which writes a space as '+', while a literal '+' is
        // already encoded as %2B; so only spaces become %20, e.g. "a b/c" gives "a%20b%2Fc". A
        // null segment becomes the text "null".
        return URLEncoder.encode(String.valueOf(segment), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static HttpRequest request(
            ClientOptions clientOptions, String method, String path, Object body, RequestOptions requestOptions) {
        String base = clientOptions.baseUrl();
        // Puts exactly one slash between base and path when the base lacks one, e.g. a base ending
        // in /v1 with path agents gives /v1/agents, so paths are passed without a leading '/'.
        URI uri = URI.create(base.endsWith("/") ? base + path : base + "/" + path);
        HttpRequest.Builder builder = HttpRequest.newBuilder(uri).header("Accept", "application/json");
        // With no body, no Content-Type header is sent.
        if (body == null) {
            builder.method(method, HttpRequest.BodyPublishers.noBody());
        } else {
            builder.header("Content-Type", "application/json")
                    .method(method, HttpRequest.BodyPublishers.ofString(ObjectMappers.stringify(body)));
        }
        // Per-call headers are laid over a copy of the client's headers, and setHeader replaces
        // earlier values, so either map can also replace the Accept or Content-Type set above.
        Map<String, String> headers = new LinkedHashMap<>(clientOptions.headers());
        if (requestOptions != null) {
            headers.putAll(requestOptions.headers());
        }
        headers.forEach(builder::setHeader);
        return builder.build();
    }

    private static <T> ApiHttpResponse<T> toResponse(HttpResponse<String> response, TypeReference<T> responseType) {
        int status = response.statusCode();
        String text = response.body();
        if (status < 200 || status >= 300) {
            throw new ApiException(status, text);
        }
        try {
            // A 204 or an empty body is not parsed and gives a null body, e.g. a 200 with no text;
            // Void routes complete this way.
            T body = status == 204 || text.isEmpty() ? null : ObjectMappers.JSON_MAPPER.readValue(text, responseType);
            return new ApiHttpResponse<>(status, response.headers().map(), body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
