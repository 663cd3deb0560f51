package com.lorravio.api.resources.contacts;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.contacts.requests.ContactCreate;
import com.lorravio.api.types.Contact;

import java.util.List;

/**
 * Blocking contacts client. Each method returns only the body from RawContactsClient. There are no
 * update methods here.
 */
public class ContactsClient {
    protected final ClientOptions clientOptions;

    private final RawContactsClient rawClient;

    public ContactsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Built from the same ClientOptions; withRawResponse returns this instance itself.
        this.rawClient = new RawContactsClient(clientOptions);
    }

    /**
     * Get responses from an additional set of Helper Methods related to this client.
     */
    public RawContactsClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List all contacts
     */
    public List<Contact> list() {
        return this.rawClient.list().body();
    }

    /**
     * List all contacts
     */
    public List<Contact> list(RequestOptions requestOptions) {
        return this.rawClient.list(requestOptions).body();
    }

    /**
     * Create a new contact
     */
    public Contact create(ContactCreate request) {
        return this.rawClient.create(request).body();
    }

    /**
     * Create a new contact
     */
    public Contact create(ContactCreate request, RequestOptions requestOptions) {
        return this.rawClient.create(request, requestOptions).body();
    }

    /**
     * Get a contact by ID
     */
    public Contact get(String contactId) {
        return this.rawClient.get(contactId).body();
    }

    /**
     * Get a contact by ID
     */
    public Contact get(String contactId, RequestOptions requestOptions) {
        return this.rawClient.get(contactId, requestOptions).body();
    }

    /**
     * Delete a contact
     */
    public void delete(String contactId) {
        // The body of a delete holds nothing and is discarded; only the completed request matters.
        this.rawClient.delete(contactId).body();
    }

    /**
     * Delete a contact
     */
    public void delete(String contactId, RequestOptions requestOptions) {
        this.rawClient.delete(contactId, requestOptions).body();
    }

    /**
     * Get a contact by externalId
     */
    public Contact getByExternalId(String externalId) {
        // Looks up by the caller-supplied external ID, which is a separate key from the contact
        // ID.
        return this.rawClient.getByExternalId(externalId).body();
    }

    /**
     * Get a contact by externalId
     */
    public Contact getByExternalId(String externalId, RequestOptions requestOptions) {
        return this.rawClient.getByExternalId(externalId, requestOptions).body();
    }

    /**
     * Delete a contact by externalId
     */
    public void deleteByExternalId(String externalId) {
        this.rawClient.deleteByExternalId(externalId).body();
    }

    /**
     * Delete a contact by externalId
     */
    public void deleteByExternalId(String externalId, RequestOptions requestOptions) {
        this.rawClient.deleteByExternalId(externalId, requestOptions).body();
    }
}
