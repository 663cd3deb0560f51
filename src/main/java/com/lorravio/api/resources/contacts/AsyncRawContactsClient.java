/*
 * Exposes the contacts routes as non-blocking calls over HttpCalls.sendAsync, in the same shape as
 * the agents client but with no update route. Contacts can be listed and created, and read or
 * deleted either by server id or by external id under contacts/external/. The short overloads pass
 * null request options. Each future fails with ApiException for a non-2xx answer, or with the
 * request-building error itself.
 */
package com.lorravio.api.resources.contacts;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.HttpCalls;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.contacts.requests.ContactCreate;
import com.lorravio.api.types.Contact;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking contacts calls that answer with status, headers and parsed body.
 * Each call returns a future that fails with ApiException for a non-2xx answer.
 */
public class AsyncRawContactsClient {
    /**
     * Protected so that subclasses send through the same options.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawContactsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public CompletableFuture<ApiHttpResponse<List<Contact>>> list() {
        return list(null);
    }

    public CompletableFuture<ApiHttpResponse<List<Contact>>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference keeps List<Contact> past erasure so each element parses as a
        // Contact.
        return HttpCalls.sendAsync(clientOptions, "GET", "contacts", null, requestOptions, new TypeReference<List<Contact>>() {});
    }

    public CompletableFuture<ApiHttpResponse<Contact>> create(ContactCreate request) {
        return create(request, null);
    }

    public CompletableFuture<ApiHttpResponse<Contact>> create(ContactCreate request, RequestOptions requestOptions) {
        // POST with the create body written as JSON; the answer parses as the stored contact.
        return HttpCalls.sendAsync(clientOptions, "POST", "contacts", request, requestOptions, new TypeReference<Contact>() {});
    }

    public CompletableFuture<ApiHttpResponse<Contact>> get(String contactId) {
        return get(contactId, null);
    }

    public CompletableFuture<ApiHttpResponse<Contact>> get(String contactId, RequestOptions requestOptions) {
        // The id is percent-encoded as one segment, e.g. "a/b" is sent as contacts/a%2Fb.
        return HttpCalls.sendAsync(clientOptions, "GET", "contacts/" + HttpCalls.encodePathSegment(contactId), null, requestOptions, new TypeReference<Contact>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String contactId) {
        return delete(contactId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> delete(String contactId, RequestOptions requestOptions) {
        // A successful delete is expected to answer 204 or with an empty body, giving a null Void
        // body.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "contacts/" + HttpCalls.encodePathSegment(contactId), null, requestOptions, new TypeReference<Void>() {});
    }

    public CompletableFuture<ApiHttpResponse<Contact>> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Contact>> getByExternalId(String externalId, RequestOptions requestOptions) {
        // Reads a contact by its external id, encoded as one segment after external/.
        return HttpCalls.sendAsync(clientOptions, "GET", "contacts/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Contact>() {});
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public CompletableFuture<ApiHttpResponse<Void>> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        // Null body and Void type, as in delete, but addressed by external id.
        return HttpCalls.sendAsync(clientOptions, "DELETE", "contacts/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
