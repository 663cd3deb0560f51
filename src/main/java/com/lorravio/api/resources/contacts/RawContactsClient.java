/*
 * Sends each contacts operation as exactly one HttpCalls.send call. That call takes the shared
 * ClientOptions, an HTTP method, a relative path, an optional body, per-call RequestOptions and a
 * Jackson TypeReference that names the body type to parse. Each short overload forwards to its
 * full form with null options, so the full forms are the only place a request is put together.
 * Paths that carry an id run it through HttpCalls.encodePathSegment before joining it to the fixed
 * prefix.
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

/**
 * Blocking contacts calls that answer with status, headers and parsed body.
 * A non-2xx answer throws ApiException.
 */
public class RawContactsClient {
    /**
     * Set once in the constructor and passed unchanged to every HttpCalls.send call, so all calls
     * through one instance share these options.
     */
    protected final ClientOptions clientOptions;

    public RawContactsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ApiHttpResponse<List<Contact>> list() {
        return list(null);
    }

    public ApiHttpResponse<List<Contact>> list(RequestOptions requestOptions) {
        // The anonymous TypeReference subclass keeps the generic type List<Contact> at runtime,
        // which a plain Class object cannot express.
        return HttpCalls.send(clientOptions, "GET", "contacts", null, requestOptions, new TypeReference<List<Contact>>() {});
    }

    public ApiHttpResponse<Contact> create(ContactCreate request) {
        return create(request, null);
    }

    public ApiHttpResponse<Contact> create(ContactCreate request, RequestOptions requestOptions) {
        return HttpCalls.send(clientOptions, "POST", "contacts", request, requestOptions, new TypeReference<Contact>() {});
    }

    public ApiHttpResponse<Contact> get(String contactId) {
        return get(contactId, null);
    }

    public ApiHttpResponse<Contact> get(String contactId, RequestOptions requestOptions) {
        // The id goes through HttpCalls.encodePathSegment before concatenation instead of being
        // joined raw.
        return HttpCalls.send(clientOptions, "GET", "contacts/" + HttpCalls.encodePathSegment(contactId), null, requestOptions, new TypeReference<Contact>() {});
    }

    public ApiHttpResponse<Void> delete(String contactId) {
        return delete(contactId, null);
    }

    public ApiHttpResponse<Void> delete(String contactId, RequestOptions requestOptions) {
        // TypeReference<Void> asks for no body value; the status and headers still come back in
        // the ApiHttpResponse.
        return HttpCalls.send(clientOptions, "DELETE", "contacts/" + HttpCalls.encodePathSegment(contactId), null, requestOptions, new TypeReference<Void>() {});
    }

    public ApiHttpResponse<Contact> getByExternalId(String externalId) {
        return getByExternalId(externalId, null);
    }

    public ApiHttpResponse<Contact> getByExternalId(String externalId, RequestOptions requestOptions) {
        // Uses the contacts/external/ prefix rather than contacts/, so the same string can be
        // looked up either as the contact id or as the external id.
        return HttpCalls.send(clientOptions, "GET", "contacts/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Contact>() {});
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId) {
        return deleteByExternalId(externalId, null);
    }

    public ApiHttpResponse<Void> deleteByExternalId(String externalId, RequestOptions requestOptions) {
        return HttpCalls.send(clientOptions, "DELETE", "contacts/external/" + HttpCalls.encodePathSegment(externalId), null, requestOptions, new TypeReference<Void>() {});
    }
}
