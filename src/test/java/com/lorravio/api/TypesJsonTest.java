/*
 * Checks, with the library's shared ObjectMapper, that model types read JSON and write it back
 * with the same keys. It also checks that they keep keys they have no field for, leave out unset
 * optionals, use snake case for signals and use wire strings for enums. assertRoundTrip reads text
 * into a type and compares input and output as JSON trees, so key order and spacing do not matter.
 * The last test covers a staged builder's null check.
 */
package com.lorravio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorravio.api.core.ObjectMappers;
import com.lorravio.api.resources.customers.requests.CustomerCreate;
import com.lorravio.api.types.Agent;
import com.lorravio.api.types.ChargeType;
import com.lorravio.api.types.Contact;
import com.lorravio.api.types.Customer;
import com.lorravio.api.types.CustomerUpdate;
import com.lorravio.api.types.Order;
import com.lorravio.api.types.Salutation;
import com.lorravio.api.types.Signal;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The JSON rules that every call rests on, and the staged builders' required fields. */
class TypesJsonTest {
    private static JsonNode tree(String json) throws Exception {
        return ObjectMappers.JSON_MAPPER.readTree(json);
    }

    /**
     * toString() gives the object's JSON, so a tree mismatch means a key was renamed, dropped or
     * added; the simple class name labels the failure.
     */
    private static void assertRoundTrip(Class<?> type, String json) throws Exception {
        Object read = ObjectMappers.JSON_MAPPER.readValue(json, type);
        assertEquals(tree(json), tree(read.toString()), type.getSimpleName());
    }

    @Test
    void answersReadAndWriteBackWithTheSameKeys() throws Exception {
        // Nested objects, maps keyed by currency and lists all take part, as do enum wire strings
        // such as "oneTime" and "VolumePricing".
        assertRoundTrip(Agent.class, "{\"id\":\"a1\",\"organizationId\":\"o1\",\"name\":\"Support\",\"active\":true,"
                + "\"agentAttributes\":[{\"id\":\"t1\",\"name\":\"Ticket\",\"pricing\":{\"taxable\":false,"
                + "\"chargeType\":\"oneTime\",\"pricingModel\":\"VolumePricing\",\"billingFrequency\":\"quarterly\","
                + "\"pricePoints\":{\"EUR\":{\"unitPrice\":1.5,\"minQuantity\":10.0,"
                + "\"tiers\":[{\"lowerBound\":0.0,\"upperBound\":5.0,\"price\":1.0}]}}}}]}");
        assertRoundTrip(Contact.class, "{\"id\":\"c1\",\"organizationId\":\"o1\",\"salutation\":\"Mrs.\","
                + "\"firstName\":\"Ada\",\"lastName\":\"Byrne\",\"email\":\"ada@acme.example\",\"customerId\":\"u1\","
                + "\"billingCity\":\"Cork\"}");
        assertRoundTrip(Order.class, "{\"id\":\"r1\",\"organizationId\":\"o1\",\"customerId\":\"u1\",\"name\":\"Plan\","
                + "\"startDate\":\"2027-01-01\",\"currency\":\"EUR\",\"creationState\":\"draft\",\"orderLines\":"
                + "[{\"agentExternalId\":\"x1\",\"orderLineAttributes\":[{\"agentAttributeId\":\"t1\",\"quantity\":3.0}]}]}");
    }

    @Test
    void unknownPropertiesAreKeptAndWrittenBack() throws Exception {
        Customer customer = ObjectMappers.JSON_MAPPER.readValue(
                "{\"id\":\"u1\",\"organizationId\":\"o1\",\"name\":\"Acme\",\"tier\":\"gold\"}", Customer.class);
        // The unknown "tier" key lands in the additional properties map and is written back at the
        // top level.
        assertEquals(Map.of("tier", "gold"), customer.getAdditionalProperties());
        assertEquals("gold", tree(customer.toString()).get("tier").asText());
    }

    @Test
    void signalsUseSnakeCaseKeys() throws Exception {
        Signal signal = Signal.builder().eventName("call").externalAgentId("x1").customerId("u1").build();
        assertEquals(tree("{\"event_name\":\"call\",\"external_agent_id\":\"x1\",\"customer_id\":\"u1\"}"),
                tree(signal.toString()));
        // Reading the written text back gives a Signal equal to the one built.
        assertEquals(signal, ObjectMappers.JSON_MAPPER.readValue(signal.toString(), Signal.class));
    }

    @Test
    void enumsUseTheirWireStrings() throws Exception {
        assertEquals("\"oneTime\"", ObjectMappers.stringify(ChargeType.ONE_TIME));
        assertEquals(Salutation.MS, ObjectMappers.JSON_MAPPER.readValue("\"Ms.\"", Salutation.class));
    }

    @Test
    void unsetOptionalFieldsAreLeftOut() throws Exception {
        // The cast chooses the String overload, since a bare null would be ambiguous; the null
        // phone must not appear in the output.
        assertEquals(tree("{\"name\":\"Acme\"}"), tree(CustomerUpdate.builder().name("Acme").phone((String) null).build().toString()));
        // Compared as exact text: a builder with nothing set writes an empty object.
        assertEquals("{}", CustomerUpdate.builder().build().toString());
    }

    @Test
    void stagedBuildersRefuseNullForRequiredFields() {
        // The check fires in the name stage itself, before build() is reached, and names the field
        // in its message.
        assertEquals("name must not be null",
                assertThrows(NullPointerException.class, () -> CustomerCreate.builder().name(null)).getMessage());
    }
}
