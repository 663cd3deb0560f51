/*
 * Gives an asynchronous, body-only view of the contact endpoints by delegating each call to an
 * AsyncRawContactsClient built from the same ClientOptions. Every method forwards its arguments
 * unchanged to the matching raw method, then maps the raw response future to its body with
 * thenApply, so callers receive a future of the contact, list or Void. Overloads without
 * RequestOptions call the raw client's own overload rather than supplying a default. If the raw
 * future completes exceptionally, thenApply skips the mapping and the returned future fails with
 * the same cause.
 */
package com.lorravio.api.resources.contacts;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.contacts.requests.ContactCreate;
import com.lorravio.api.types.Contact;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AsyncContactsClient {
    protected final ClientOptions clientOptions;

    /**
     * Built once in the constructor and shared by every call, so this wrapper keeps no per-request
     * state of its own.
     */
    private final AsyncRawContactsClient rawClient;

    public AsyncContactsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawContactsClient(clientOptions);
    }

    /**
     * Get responses from an additional set of Helper Methods related to this client.
     */
    public AsyncRawContactsClient withRawResponse() {
        // Returns the same instance the wrapper methods use, not a new one, so raw calls share its
        // configuration.
        return this.rawClient;
    }

    /**
     * List all contacts
     */
    public CompletableFuture<List<Contact>> list() {
        // thenApply runs the body extraction only after the request completes normally, so the
        // caller is never blocked here.
        return this.rawClient.list().thenApply(response -> response.body());
    }

    /**
     * List all contacts
     */
    public CompletableFuture<List<Contact>> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create a new contact
     */
    public CompletableFuture<Contact> create(ContactCreate request) {
        return this.rawClient.create(request).thenApply(response -> response.body());
    }

    /**
     * Create a new contact
     */
    public CompletableFuture<Contact> create(ContactCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get a contact by ID
     */
    public CompletableFuture<Contact> get(String contactId) {
        return this.rawClient.get(contactId).thenApply(response -> response.body());
    }

    /**
     * Get a contact by ID
     */
    public CompletableFuture<Contact> get(String contactId, RequestOptions requestOptions) {
        return this.rawClient.get(contactId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a contact
     */
    public CompletableFuture<Void> delete(String contactId) {
        // The raw future's body is typed Void, so on success this future completes with null.
        return this.rawClient.delete(contactId).thenApply(response -> response.body());
    }

    /**
     * Delete a contact
     */
    public CompletableFuture<Void> delete(String contactId, RequestOptions requestOptions) {
        return this.rawClient.delete(contactId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get a contact by externalId
     */
    public CompletableFuture<Contact> getByExternalId(String externalId) {
        return this.rawClient.getByExternalId(externalId).thenApply(response -> response.body());
    }

    /**
     * Get a contact by externalId
     */
    public CompletableFuture<Contact> getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a contact by externalId
     */
    public CompletableFuture<Void> deleteByExternalId(String externalId) {
        return this.rawClient.deleteByExternalId(externalId).thenApply(response -> response.body());
    }

    /**
     * Delete a contact by externalId
     */
    public CompletableFuture<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.deleteByExternalId(externalId, requestOptions).thenApply(response -> response.body());
    }
}
