package com.lorravio.api.core;

/**
 * Thrown for any answer outside 2xx; holds its status and the text of its body.
 */
public class ApiException extends RuntimeException {
    private final int statusCode;

    private final String body;

    public ApiException(int statusCode, String body) {
        super("Error with status code " + statusCode + ": " + body);
        this.statusCode = statusCode;
        this.body = body;
    }

    public int statusCode() {
        return statusCode;
    }

    public String body() {
        return body;
    }
}
