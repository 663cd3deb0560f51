// Stand-in for the Lorravio API server, which cannot be had here: a small in-memory replacement
// for running and testing this library. It serves the routes that the raw clients call, keeps
// every collection in memory for as long as it runs, and is not part of the library's jar.
package com.lorravio.api.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public final class ApiStandIn {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static final List<String> ROUTES = List.of(
            "GET agents", "POST agents", "GET agents/{}", "PUT agents/{}", "DELETE agents/{}",
            "GET agents/external/{}", "PUT agents/external/{}", "DELETE agents/external/{}",
            "GET customers", "POST customers", "GET customers/{}", "PUT customers/{}", "DELETE customers/{}",
            "GET customers/external/{}", "PUT customers/external/{}", "DELETE customers/external/{}",
            "GET contacts", "POST contacts", "GET contacts/{}", "DELETE contacts/{}",
            "GET contacts/external/{}", "DELETE contacts/external/{}",
            "GET orders", "POST orders", "GET orders/{}", "DELETE orders/{}",
            "POST orders/{}/activate", "PUT orders/{}/lines",
            "POST usage/signals/bulk");

    private final String organizationId = UUID.randomUUID().toString();

    private final Map<String, Map<String, ObjectNode>> collections = Map.of(
            "agents", new LinkedHashMap<>(),
            "customers", new LinkedHashMap<>(),
            "contacts", new LinkedHashMap<>(),
            "orders", new LinkedHashMap<>(),
            "signals", new LinkedHashMap<>());

    private final HttpServer server;

    private volatile Headers lastRequestHeaders = new Headers();

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on localhost; port 0 takes a free one. */
    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn standIn = new ApiStandIn(port);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + standIn.url());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The headers of the last request served. */
    public Headers lastRequestHeaders() {
        return lastRequestHeaders;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        lastRequestHeaders = exchange.getRequestHeaders();
        int status;
        JsonNode answer;
        try {
            String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            JsonNode body = bytes.length == 0 ? JSON.createObjectNode() : JSON.readTree(bytes);
            if (!body.isObject()) {
                throw new Failure(400, "the body must be a JSON object");
            }
            String method = exchange.getRequestMethod();
            answer = answer(method, path, (ObjectNode) body);
            boolean created = method.equals("POST") && !path[path.length - 1].equals("activate");
            status = answer == null ? 204 : created ? 201 : 200;
        } catch (Failure f) {
            status = f.status;
            answer = JSON.createObjectNode().put("error", f.getMessage());
        } catch (IOException e) {
            status = 400;
            answer = JSON.createObjectNode().put("error", "the body is not JSON: " + e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] out = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Answers one call; null means 204 No Content. */
    private JsonNode answer(String method, String[] path, ObjectNode body) {
        String route = ROUTES.stream()
                .filter(r -> matches(r, method, path))
                .findFirst()
                .orElseThrow(() -> new Failure(404, "no route " + method + " /" + String.join("/", path)));
        if (route.equals("POST usage/signals/bulk")) {
            return recordSignals(body);
        }
        Map<String, ObjectNode> items = collections.get(path[0]);
        if (path.length == 1) {
            return method.equals("GET") ? JSON.valueToTree(items.values()) : create(path[0], items, body);
        }
        boolean byExternalId = route.contains("/external/");
        String key = byExternalId ? path[2] : path[1];
        ObjectNode item = find(items, byExternalId ? "externalId" : "id", key)
                .orElseThrow(() -> new Failure(404, path[0] + " " + key + " not found"));
        if (route.endsWith("/activate")) {
            return item.put("creationState", "active");
        }
        if (route.endsWith("/lines")) {
            if (body.has("lines")) {
                item.set("orderLines", body.get("lines"));
            }
            return item;
        }
        switch (method) {
            case "GET":
                return item;
            case "PUT":
                body.remove(List.of("id", "organizationId"));
                item.setAll(body);
                giveAttributesIds(item);
                return item;
            default:
                items.remove(item.get("id").asText());
                return null;
        }
    }

    private ObjectNode create(String collection, Map<String, ObjectNode> items, ObjectNode item) {
        item.put("id", UUID.randomUUID().toString()).put("organizationId", organizationId);
        switch (collection) {
            case "agents":
                item.put("active", true);
                giveAttributesIds(item);
                break;
            case "customers":
                item.put("creationState", "active");
                break;
            case "contacts":
                resolveCustomer(item, false);
                break;
            default:
                resolveCustomer(item, true);
                item.put("creationState", "draft");
                if (!item.hasNonNull("orderLines")) {
                    item.putArray("orderLines");
                }
        }
        items.put(item.get("id").asText(), item);
        return item;
    }

    private void resolveCustomer(ObjectNode item, boolean required) {
        JsonNode externalId = item.remove("customerExternalId");
        Map<String, ObjectNode> customers = collections.get("customers");
        if (externalId != null) {
            ObjectNode customer = find(customers, "externalId", externalId.asText())
                    .orElseThrow(() -> new Failure(400, "no customer has externalId " + externalId.asText()));
            item.set("customerId", customer.get("id"));
        } else if (item.hasNonNull("customerId")) {
            if (!customers.containsKey(item.get("customerId").asText())) {
                throw new Failure(400, "no customer has id " + item.get("customerId").asText());
            }
        } else if (required) {
            throw new Failure(400, "customerId or customerExternalId is required");
        }
    }

    private JsonNode recordSignals(ObjectNode body) {
        List<ObjectNode> signals = new ArrayList<>();
        for (JsonNode given : body.path("signals")) {
            ObjectNode signal = given.deepCopy();
            if (signal.hasNonNull("external_agent_id")) {
                String externalAgentId = signal.get("external_agent_id").asText();
                ObjectNode agent = find(collections.get("agents"), "externalId", externalAgentId)
                        .orElseThrow(() -> new Failure(400, "no agent has externalId " + externalAgentId));
                signal.set("agent_id", agent.get("id"));
            }
            signals.add(signal.put("id", UUID.randomUUID().toString()));
        }
        signals.forEach(s -> collections.get("signals").put(s.get("id").asText(), s));
        return JSON.valueToTree(signals);
    }

    private static void giveAttributesIds(ObjectNode agent) {
        for (JsonNode attribute : agent.path("agentAttributes")) {
            if (attribute.isObject() && !attribute.hasNonNull("id")) {
                ((ObjectNode) attribute).put("id", UUID.randomUUID().toString());
            }
        }
    }

    private static Optional<ObjectNode> find(Map<String, ObjectNode> items, String field, String value) {
        return items.values().stream().filter(item -> value.equals(item.path(field).asText(null))).findFirst();
    }

    private static boolean matches(String route, String method, String[] path) {
        String[] parts = route.split("[ /]");
        if (!parts[0].equals(method) || parts.length != path.length + 1) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!parts[i + 1].equals("{}") && !parts[i + 1].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static final class Failure extends RuntimeException {
        private final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
