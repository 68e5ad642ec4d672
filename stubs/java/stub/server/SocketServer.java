// Stub backend: the websocket the app connects to (ws://host:port/ws?auth=<token>&device=<base64 JSON>).
package stub.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import stub.common.Json;

/**
 * Server messages are {"id", "type", "data"}; client messages {"id", "action", "data"}. A connection
 * whose auth token is unknown gets an "invalid_auth" message and is closed.
 */
final class SocketServer extends WebSocketServer {

    private final State state;
    /** Told of each user whose app connected. */
    private final Consumer<State.User> connected;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    SocketServer(InetSocketAddress address, State state, Consumer<State.User> connected) {
        super(address);
        this.state = state;
        this.connected = connected;
        setReuseAddr(true);
    }

    void awaitStart() throws Exception {
        started.await();
        if (startError != null) {
            throw startError;
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        Map<String, String> query = query(handshake.getResourceDescriptor());
        String uid = state.uidOfSocketToken(query.get("auth"));
        State.User user = state.user(uid);
        if (user == null) {
            connection.send(message("invalid_auth", new LinkedHashMap<>()));
            connection.close(1000, "invalid auth");
            return;
        }
        connection.setAttachment(uid);
        synchronized (state) {
            user.socketDevice = device(query.get("device"));
        }
        state.recordCall("ws:connect", uid, query.get("device") == null ? null : user.socketDevice);
        synchronized (state) {
            connected.accept(user);
        }
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        String uid = connection.getAttachment();
        State.User user = state.user(uid);
        if (user == null) {
            return;
        }
        Map<String, Object> message;
        try {
            message = Json.parseObject(text);
        } catch (IllegalArgumentException e) {
            return;
        }
        if (message == null || !(message.get("action") instanceof String)) {
            return;
        }
        String action = (String) message.get("action");
        Object data = message.get("data");
        state.recordCall("ws:" + action, uid, data);
        Map<?, ?> fields = data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
        switch (action) {
            case "heartbeat": {
                Object socketState = fields.get("state");
                state.socketHeartbeat(user, socketState instanceof String ? (String) socketState : "general");
                break;
            }
            case "enter_livestream": {
                Object id = fields.get("livestream_id");
                synchronized (state) {
                    user.socketState = id == null ? user.socketState : "livestream:" + id;
                }
                break;
            }
            case "leave_livestream":
                synchronized (state) {
                    user.socketState = "general";
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        String uid = connection.getAttachment();
        if (uid != null) {
            state.recordCall("ws:close", uid, code);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception error) {
        if (connection == null) {
            startError = error;
            started.countDown();
        }
    }

    /** Sends a message to every open connection of the user; returns how many got it. */
    int send(String uid, String type, Object data) {
        String text = message(type, data);
        int sent = 0;
        for (WebSocket connection : getConnections()) {
            if (uid.equals(connection.getAttachment()) && connection.isOpen()) {
                connection.send(text);
                sent++;
            }
        }
        return sent;
    }

    void closeAll(String uid) {
        for (WebSocket connection : getConnections()) {
            if (uid.equals(connection.getAttachment())) {
                connection.close(1000, "signed out");
            }
        }
    }

    static String message(String type, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", UUID.randomUUID().toString());
        message.put("type", type);
        message.put("data", data);
        return Json.write(message);
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> query = new LinkedHashMap<>();
        int mark = resource == null ? -1 : resource.indexOf('?');
        if (mark < 0) {
            return query;
        }
        for (String pair : resource.substring(mark + 1).split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The client parameters the app sends as URL-safe Base64 JSON. */
    private static Object device(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
            return Json.parse(json);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }
}
