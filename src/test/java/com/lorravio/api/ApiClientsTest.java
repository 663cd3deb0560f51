/*
 * Drives each resource client, blocking and async, against an ApiStandIn server. startStandIn
 * starts that server once on a free localhost port, and stopStandIn stops it after the last test.
 * Every test builds its clients from the shared options, so all tests talk to the same server and
 * leave their records in it. Tests that create records with external ids therefore make them
 * unique, and lookups use the ids the server hands out. The helpers customer, agent and order
 * create or build the records a test needs. Each test then checks the results, status codes and
 * headers that come back.
 */
package com.lorravio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorravio.api.core.ApiException;
import com.lorravio.api.core.ApiHttpResponse;
import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.core.RequestOptions;
import com.lorravio.api.resources.agents.AgentsClient;
import com.lorravio.api.resources.agents.requests.AgentCreate;
import com.lorravio.api.resources.contacts.ContactsClient;
import com.lorravio.api.resources.contacts.requests.ContactCreate;
import com.lorravio.api.resources.customers.AsyncCustomersClient;
import com.lorravio.api.resources.customers.CustomersClient;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.resources.orders.AsyncOrdersClient;
import com.lorravio.api.resources.orders.OrdersClient;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.resources.orders.requests.OrderCreate;
import com.lorravio.api.resources.usage.AsyncUsageClient;
import com.lorravio.api.resources.usage.UsageClient;
import com.lorravio.api.resources.usage.requests.UsageRecordBulkRequest;
import com.lorravio.api.stubs.ApiStandIn;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.AgentAttribute;
import com.lorravio.api.types.AgentPricePoint;
import com.lorravio.api.types.AgentUpdate;
import com.lorravio.api.types.BillingFrequency;
import com.lorravio.api.types.ChargeType;
import com.lorravio.api.types.Contact;
import com.lorravio.api.types.CreationState;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.CustomerUpdate;
import com.lorravio.api.types.Order;
import com.lorravio.api.types.OrderLineCreate;
import com.lorravio.api.types.Pricing;
import com.lorravio.api.types.PricingModelType;
import com.lorravio.api.types.Salutation;
import com.lorravio.api.types.Signal;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Every job through the real resource clients, against the API stand-in started in-process. */
class ApiClientsTest {
    private static ApiStandIn standIn;

    private static ClientOptions options;

    @BeforeAll
    static void startStandIn() throws Exception {
        standIn = ApiStandIn.start(0);
        // url() names the port actually bound and ends in a slash, so the clients reach whichever
        // free port 0 picked.
        options = ClientOptions.builder().url(standIn.url()).build();
    }

    @AfterAll
    static void stopStandIn() {
        standIn.stop();
    }

    /**
     * The random UUID suffix keeps an external id from matching a record left by an earlier test
     * in the same server, e.g. "agent-" followed by 36 characters.
     */
    private static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    /**
     * Creates a customer named Acme; the by-id tests pass null here because they never look the
     * customer up by external id.
     */
    private static Customer customer(String externalId) {
        return new CustomersClient(options).create(CustomerCreate.builder().name("Acme").externalId(externalId).build());
    }

    private static Agent agent(String externalId) {
        // One usage-charged, per-unit, monthly attribute priced at 0.5 per unit in EUR; agentsById
        // reads that 0.5 back through the EUR price point.
        Pricing pricing = Pricing.builder()
                .taxable(true)
                .chargeType(ChargeType.USAGE)
                .pricingModel(PricingModelType.PER_UNIT)
                .billingFrequency(BillingFrequency.MONTHLY)
                .pricePoints("EUR", AgentPricePoint.builder().unitPrice(0.5).build())
                .build();
        return new AgentsClient(options).create(AgentCreate.builder()
                .name("Support")
                .externalId(externalId)
                .agentAttributes(List.of(AgentAttribute.builder().name("Ticket").pricing(pricing).build()))
                .build());
    }

    /**
     * Only builds the request; its single line carries just a name, so tests can compare the lines
     * sent with those read back.
     */
    private static OrderCreate order(Customer customer, String lineName) {
        return OrderCreate.builder()
                .name("Plan")
                .startDate("2027-01-01")
                .currency("EUR")
                .customerId(customer.getId())
                .orderLines(List.of(OrderLineCreate.builder().name(lineName).build()))
                .build();
    }

    @Test
    void agentsById() {
        AgentsClient agents = new AgentsClient(options);
        Agent created = agent(null);
        // A new agent comes back active, and its attribute has gained an id it was not sent with.
        assertTrue(created.getActive());
        assertTrue(created.getAgentAttributes().get().get(0).getId().isPresent());
        assertEquals(Optional.of(0.5), created.getAgentAttributes().get().get(0).getPricing()
                .getPricePoints().get("EUR").getUnitPrice());
        // contains and assertEquals use Agent's equals, so the listed and fetched copies must
        // match the created one in every compared field.
        assertTrue(agents.list().contains(created));
        assertEquals(created, agents.get(created.getId()));

        Agent renamed = agents.update(created.getId(), AgentUpdate.builder().name("Billing").build());
        assertEquals("Billing", renamed.getName());
        // Renaming through update must leave the attributes, their ids included, as they were.
        assertEquals(created.getAgentAttributes(), renamed.getAgentAttributes());
        // update with no body is expected to change nothing and return the agent as it now stands.
        assertEquals(renamed, agents.update(created.getId()));

        agents.delete(created.getId());
        // Matched by id rather than with contains: the stored agent was renamed, so
        // contains(created) would be false even before the delete.
        assertFalse(agents.list().stream().anyMatch(a -> a.getId().equals(created.getId())));
    }

    @Test
    void agentsByExternalId() {
        AgentsClient agents = new AgentsClient(options);
        String externalId = unique("agent");
        Agent created = agent(externalId);
        assertEquals(created, agents.getByExternalId(externalId));
        Agent updated = agents.updateByExternalId(externalId, AgentUpdate.builder().active(false).build());
        assertFalse(updated.getActive());
        // updateByExternalId with no body must return the agent exactly as the previous call left
        // it.
        assertEquals(updated, agents.updateByExternalId(externalId));
        agents.deleteByExternalId(externalId);
        // Deleting by external id removes the record that the id points to, so a later get by id
        // fails with 404.
        assertEquals(404, assertThrows(ApiException.class, () -> agents.get(created.getId())).statusCode());
    }

    @Test
    void customersById() {
        CustomersClient customers = new CustomersClient(options);
        Customer created = customer(null);
        // A new customer starts ACTIVE, unlike an order, which starts DRAFT.
        assertEquals(Optional.of(CreationState.ACTIVE), created.getCreationState());
        assertTrue(customers.list().contains(created));
        assertEquals(created, customers.get(created.getId()));
        Customer updated = customers.update(created.getId(), CustomerUpdate.builder().phone("+1 555").build());
        assertEquals(Optional.of("+1 555"), updated.getPhone());
        // An update that sets only the phone keeps the name.
        assertEquals("Acme", updated.getName());
        customers.delete(created.getId());
        // Checked against updated, the version held when the delete ran, because created no longer
        // equals it once the phone is set.
        assertFalse(customers.list().contains(updated));
    }

    @Test
    void customersByExternalId() {
        CustomersClient customers = new CustomersClient(options);
        String externalId = unique("customer");
        Customer created = customer(externalId);
        assertEquals(created, customers.getByExternalId(externalId));
        Customer updated = customers.updateByExternalId(externalId, CustomerUpdate.builder().website("acme.example").build());
        assertEquals(Optional.of("acme.example"), updated.getWebsite());
        customers.deleteByExternalId(externalId);
        // After the delete, a lookup by the same external id fails with 404 rather than giving an
        // empty result.
        assertEquals(404, assertThrows(ApiException.class, () -> customers.getByExternalId(externalId)).statusCode());

        // An external id is the caller's own string: a space or a slash in it stays in its segment.
        Customer spaced = customer(unique("Acme Corp/EU"));
        // The external id read back, e.g. "Acme Corp/EU-" plus a UUID, must find the same
        // customer.
        assertEquals(spaced, customers.getByExternalId(spaced.getExternalId().get()));
    }

    /**
     * Returns the staged builder's last stage, so each caller adds its own customer reference or
     * external id before build().
     */
    private static ContactCreate._FinalStage contact() {
        return ContactCreate.builder().salutation(Salutation.DR).firstName("Ada").lastName("Byrne").email("ada@acme.example");
    }

    @Test
    void contacts() {
        ContactsClient contacts = new ContactsClient(options);
        String customerExternalId = unique("customer");
        Customer customer = customer(customerExternalId);
        Contact byId = contacts.create(contact().customerId(customer.getId()).build());
        // One contact names its customer by id, the other by external id; both must come back
        // carrying the customer's id.
        Contact byExternalId = contacts.create(contact().customerExternalId(customerExternalId).build());
        assertEquals(Optional.of(customer.getId()), byId.getCustomerId());
        assertEquals(Optional.of(customer.getId()), byExternalId.getCustomerId());
        // getSalutation returns the enum itself, not an Optional, and DR travels as "Dr.".
        assertEquals(Salutation.DR, byId.getSalutation());
        // containsAll checks both contacts at once, in any order.
        assertTrue(contacts.list().containsAll(List.of(byId, byExternalId)));
        assertEquals(byId, contacts.get(byId.getId()));
        contacts.delete(byId.getId());
        assertFalse(contacts.list().contains(byId));
    }

    @Test
    void contactsByExternalId() {
        ContactsClient contacts = new ContactsClient(options);
        String externalId = unique("contact");
        Contact created = contacts.create(contact().externalId(externalId).build());
        assertEquals(created, contacts.getByExternalId(externalId));
        contacts.deleteByExternalId(externalId);
        // The contact deleted by external id is then missing by id too.
        assertEquals(404, assertThrows(ApiException.class, () -> contacts.get(created.getId())).statusCode());
    }

    @Test
    void orders() {
        OrdersClient orders = new OrdersClient(options);
        Order created = orders.create(order(customer(null), "Seats"));
        // A new order starts DRAFT; it only turns ACTIVE through activate.
        assertEquals(Optional.of(CreationState.DRAFT), created.getCreationState());
        // The line read back must equal the line sent; OrderLineCreate equality ignores unknown
        // keys, so only the five named fields are compared.
        assertEquals(Optional.of(List.of(OrderLineCreate.builder().name("Seats").build())), created.getOrderLines());
        assertTrue(orders.list().contains(created));
        assertEquals(created, orders.get(created.getId()));
        orders.delete(created.getId());
        assertFalse(orders.list().contains(created));
    }

    @Test
    void orderActivation() {
        OrdersClient orders = new OrdersClient(options);
        Order created = orders.create(order(customer(null), "Seats"));
        // activate returns the order already ACTIVE, and the get that follows shows the change was
        // stored.
        assertEquals(Optional.of(CreationState.ACTIVE), orders.activate(created.getId()).getCreationState());
        assertEquals(Optional.of(CreationState.ACTIVE), orders.get(created.getId()).getCreationState());
    }

    @Test
    void orderLinesUpdate() {
        OrdersClient orders = new OrdersClient(options);
        Order created = orders.create(order(customer(null), "Seats"));
        List<OrderLineCreate> lines = List.of(OrderLineCreate.builder().name("Calls").description("per call").build());
        Order updated = orders.lines().update(created.getId(), LinesUpdateRequest.builder().lines(lines).build());
        // The given lines replace the order's lines as a whole, so the Seats line from creation is
        // gone.
        assertEquals(Optional.of(lines), updated.getOrderLines());
        // update with no request leaves the lines as the previous call set them.
        assertEquals(Optional.of(lines), orders.lines().update(created.getId()).getOrderLines());
    }

    @Test
    @SuppressWarnings("unchecked")
    void usageRecordsSignals() {
        String externalAgentId = unique("agent");
        Agent agent = agent(externalAgentId);
        // recordBulk gives back untyped objects; each one is read below as a map of the recorded
        // signal's JSON keys.
        List<Object> recorded = new UsageClient(options).recordBulk(UsageRecordBulkRequest.builder()
                .signals(List.of(
                        Signal.builder().eventName("call").externalAgentId(externalAgentId).build(),
                        Signal.builder().eventName("call").externalAgentId(externalAgentId).data(Map.of("n", 2)).build()))
                .build());
        // One record comes back per signal sent, whether or not the signal carries data.
        assertEquals(2, recorded.size());
        for (Object signal : recorded) {
            Map<String, Object> fields = (Map<String, Object>) signal;
            // The server resolves external_agent_id to the agent's id and writes it as agent_id,
            // in snake case like the signal's other keys.
            assertEquals(agent.getId(), fields.get("agent_id"));
            assertTrue(fields.containsKey("id"));
        }
    }

    @Test
    void asyncClients() throws Exception {
        AsyncCustomersClient customers = new AsyncCustomersClient(options);
        // get() blocks until each future completes, so these calls run in order, as they would
        // with the blocking client.
        Customer customer = customers.create(CustomerCreate.builder().name("Async").build()).get();
        assertEquals(customer, customers.get(customer.getId()).get());

        AsyncOrdersClient orders = new AsyncOrdersClient(options);
        Order order = orders.create(order(customer, "Seats")).get();
        assertEquals(Optional.of(CreationState.ACTIVE), orders.activate(order.getId()).get().getCreationState());
        List<OrderLineCreate> lines = List.of(OrderLineCreate.builder().name("Calls").build());
        assertEquals(Optional.of(lines), orders.lines()
                .update(order.getId(), LinesUpdateRequest.builder().lines(lines).build()).get().getOrderLines());
        // recordBulk with no request is expected to record nothing and return an empty list.
        assertTrue(new AsyncUsageClient(options).recordBulk().get().isEmpty());

        // A delete's future completes with null rather than a value.
        assertNull(customers.delete(customer.getId()).get());
        assertFalse(customers.list().get().contains(customer));
    }

    @Test
    void rawResponses() {
        CustomersClient customers = new CustomersClient(options);
        // withRawResponse returns the status code and headers alongside the parsed body.
        ApiHttpResponse<Customer> created = customers.withRawResponse().create(CustomerCreate.builder().name("Raw").build());
        assertEquals(201, created.statusCode());
        // Header values come back as a list for each name, one entry per value sent.
        assertEquals(List.of("application/json"), created.headers().get("content-type"));
        assertEquals("Raw", created.body().getName());

        ApiHttpResponse<Void> deleted = customers.withRawResponse().delete(created.body().getId());
        assertEquals(204, deleted.statusCode());
        // A 204 answer has no body, so body() gives null.
        assertNull(deleted.body());
    }

    @Test
    void requestOptionsHeadersReachTheServer() {
        ClientOptions withHeaders = ClientOptions.builder()
                .url(standIn.url())
                .addHeader("Authorization", "Bearer client")
                .addHeader("X-Client", "lib")
                .build();
        CustomersClient customers = new CustomersClient(withHeaders);
        customers.list();
        // The client-wide header is sent on calls made without request options.
        assertEquals("Bearer client", standIn.lastRequestHeaders().getFirst("Authorization"));

        customers.list(RequestOptions.builder().addHeader("Authorization", "Bearer call").addHeader("X-Call", "1").build());
        // Exactly one Authorization value arrives: the per-call header replaces the client's
        // instead of being sent beside it.
        assertEquals(List.of("Bearer call"), standIn.lastRequestHeaders().get("Authorization"));
        assertEquals("1", standIn.lastRequestHeaders().getFirst("X-Call"));
        // A client header that the call options do not name is still sent.
        assertEquals("lib", standIn.lastRequestHeaders().getFirst("X-Client"));
    }

    @Test
    void failures() {
        // A missing agent gives ApiException carrying the status and the raw JSON error body; the
        // assert prints that body if it fails.
        ApiException notFound = assertThrows(ApiException.class, () -> new AgentsClient(options).get("missing"));
        assertEquals(404, notFound.statusCode());
        assertTrue(notFound.body().contains("\"error\""), notFound.body());

        // The async client fails its future instead of throwing, so get() wraps the ApiException
        // in an ExecutionException.
        ExecutionException failed = assertThrows(ExecutionException.class,
                () -> new AsyncCustomersClient(options).getByExternalId("missing").get());
        assertEquals(404, assertInstanceOf(ApiException.class, failed.getCause()).statusCode());
    }

    @Test
    void bodiesNamingUnknownCustomersOrAgentsAreRefused() {
        ContactsClient contacts = new ContactsClient(options);
        // Contact references to a customer that does not exist, by external id or by id, give 400,
        // not 404.
        assertEquals(400, assertThrows(ApiException.class,
                () -> contacts.create(contact().customerExternalId("nobody").build())).statusCode());
        assertEquals(400, assertThrows(ApiException.class,
                () -> contacts.create(contact().customerId("nobody").build())).statusCode());

        // An order with neither customerId nor customerExternalId is refused with 400.
        OrderCreate noCustomer = OrderCreate.builder().name("Plan").startDate("2027-01-01").currency("EUR").build();
        assertEquals(400, assertThrows(ApiException.class, () -> new OrdersClient(options).create(noCustomer)).statusCode());

        UsageRecordBulkRequest unknownAgent = UsageRecordBulkRequest.builder()
                .signals(List.of(Signal.builder().eventName("call").externalAgentId("nobody").build()))
                .build();
        // A single unknown agent external id makes the whole bulk call fail with 400.
        assertEquals(400, assertThrows(ApiException.class, () -> new UsageClient(options).recordBulk(unknownAgent)).statusCode());
    }
}
