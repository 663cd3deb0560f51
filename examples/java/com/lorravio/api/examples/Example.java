/*
 * Runs one pass through the API, with the base URL taken from the first argument or a built-in
 * default. Every resource client is built from one shared ClientOptions. The customer, agent and
 * contact are created first because the order refers to their ids. The order is then activated and
 * its lines replaced with a larger quantity, and last two usage records are sent. Some values are
 * matched by hand across calls: the contact names the customer's external id, and each usage
 * record repeats the agent's external id and the event name priced on its attribute.
 */
package com.lorravio.api.examples;

import com.lorravio.api.core.ClientOptions;
import com.lorravio.api.resources.agents.AgentsClient;
import com.lorravio.api.resources.agents.requests.AgentCreate;
import com.lorravio.api.resources.contacts.ContactsClient;
import com.lorravio.api.resources.contacts.requests.ContactCreate;
import com.lorravio.api.resources.customers.CustomersClient;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.resources.orders.OrdersClient;
import com.lorravio.api.resources.orders.lines.requests.LinesUpdateRequest;
import com.lorravio.api.resources.orders.requests.OrderCreate;
import com.lorravio.api.resources.usage.UsageClient;
import com.lorravio.api.resources.usage.requests.UsageRecordBulkRequest;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.AgentAttribute;
import com.lorravio.api.types.AgentPricePoint;
import com.lorravio.api.types.BillingFrequency;
import com.lorravio.api.types.ChargeType;
import com.lorravio.api.types.Contact;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.Order;
import com.lorravio.api.types.OrderLineAttribute;
import com.lorravio.api.types.OrderLineCreate;
import com.lorravio.api.types.Pricing;
import com.lorravio.api.types.PricingModelType;
import com.lorravio.api.types.Salutation;
import com.lorravio.api.types.Signal;

import java.util.List;
import java.util.Map;

/**
 * Goes once through the API: a customer, an agent with one priced attribute, a contact, an order
 * with one line that is activated and has its lines updated, and two usage signals.
 */
public final class Example {
    public static void main(String[] args) {
        // Every client below is built from these options, so all of them share one HttpClient and
        // send the same Authorization header on each call.
        ClientOptions options = ClientOptions.builder()
                .url(args.length > 0 ? args[0] : "http://localhost:8080/")
                .addHeader("Authorization", "Bearer example-token")
                .build();

        Customer customer = new CustomersClient(options)
                .create(CustomerCreate.builder().name("Acme Corp").externalId("acme").build());
        System.out.println("customer: " + customer);

        // Per-unit usage pricing, billed monthly, with a unit price of 2.5 under the USD key for
        // events named ticket_resolved; the usage records at the end send that same event name.
        Pricing pricing = Pricing.builder()
                .taxable(false)
                .chargeType(ChargeType.USAGE)
                .pricingModel(PricingModelType.PER_UNIT)
                .billingFrequency(BillingFrequency.MONTHLY)
                .eventName("ticket_resolved")
                .pricePoints("USD", AgentPricePoint.builder().unitPrice(2.5).build())
                .build();
        // The attribute list holds exactly one entry, which is what lets the line further down
        // read index 0 as the priced attribute.
        Agent agent = new AgentsClient(options).create(AgentCreate.builder()
                .name("Support agent")
                .externalId("support-agent")
                .agentAttributes(List.of(AgentAttribute.builder().name("Resolved ticket").pricing(pricing).build()))
                .build());
        System.out.println("agent: " + agent);

        // The contact is linked by the customer's external id, not by its server id, so this
        // string must match the externalId given to the customer above.
        Contact contact = new ContactsClient(options).create(ContactCreate.builder()
                .salutation(Salutation.MS)
                .firstName("Ada")
                .lastName("Byrne")
                .email("ada@acme.example")
                .customerExternalId("acme")
                .build());
        System.out.println("contact: " + contact);

        // Order lines refer to an agent attribute by the id the server assigned, which is known
        // only from the create answer; this reads the first attribute, the only one sent.
        String attributeId = agent.getAgentAttributes().get().get(0).getId().get();
        OrdersClient orders = new OrdersClient(options);
        Order order = orders.create(OrderCreate.builder()
                .name("Support plan")
                .startDate("2027-01-01")
                .currency("USD")
                .customerId(customer.getId())
                .billingContactId(contact.getId())
                .orderLines(List.of(line(agent, attributeId, 100.0)))
                .build());
        // activate and update each answer with the order as it now stands, so order is reassigned
        // to carry the latest state into the next call and the final print.
        order = orders.activate(order.getId());
        // The update sends a full list of lines built the same way as at creation, differing only
        // in quantity: 250 instead of 100.
        order = orders.lines().update(order.getId(), LinesUpdateRequest.builder()
                .lines(List.of(line(agent, attributeId, 250.0)))
                .build());
        System.out.println("order: " + order);

        // Both records carry the agent's external id and the priced event name, and differ only in
        // the ticket value inside data.
        List<Object> signals = new UsageClient(options).recordBulk(UsageRecordBulkRequest.builder()
                .signals(List.of(signal(customer, "T-1"), signal(customer, "T-2")))
                .build());
        System.out.println("signals: " + signals);
    }

    /**
     * Builds one order line for the agent with a single attribute entry in USD; the line's name
     * copies the agent's name.
     */
    private static OrderLineCreate line(Agent agent, String attributeId, double quantity) {
        return OrderLineCreate.builder()
                .agentId(agent.getId())
                .name(agent.getName())
                .orderLineAttributes(List.of(OrderLineAttribute.builder()
                        .agentAttributeId(attributeId)
                        .quantity(quantity)
                        .currency("USD")
                        .build()))
                .build();
    }

    /**
     * Builds one usage record for the customer; the event name and external agent id are fixed to
     * match the agent created in main.
     */
    private static Signal signal(Customer customer, String ticket) {
        return Signal.builder()
                .eventName("ticket_resolved")
                .externalAgentId("support-agent")
                .customerId(customer.getId())
                .data(Map.of("ticket", ticket))
                .build();
    }
}
