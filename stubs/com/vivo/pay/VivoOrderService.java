// Stand-in for vivo's order service (a billing service that can't be had here): serves
// POST /vivoPay/getVivoOrderNum on a free loopback port. A form signed with its app key gets respCode "200",
// the order amount, a new vivo order number and the reply's signature; any other gets respCode "400".
package com.vivo.pay;

import com.sun.net.httpserver.HttpServer;
import com.velromex.fengkuangtiaoyitiao.vivo.VivoSignUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class VivoOrderService {
    private final HttpServer server;

    public VivoOrderService(String appKey) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vivoPay/getVivoOrderNum", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            Map<String, String> reply = new HashMap<>();
            if (!"POST".equals(exchange.getRequestMethod())
                    || !VivoSignUtils.getVivoSign(form, appKey).equals(form.get("signature"))) {
                reply.put("respCode", "400");
                reply.put("respMsg", "bad request or signature");
            } else {
                reply.put("respCode", "200");
                reply.put("orderAmount", form.get("orderAmount"));
                reply.put("vivoOrder", UUID.randomUUID().toString().replace("-", ""));
                reply.put("vivoSignature", VivoSignUtils.getVivoSign(reply, appKey));
            }
            byte[] body = new JSONObject(reply).toString().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vivoPay/getVivoOrderNum";
    }

    public void stop() {
        server.stop(0);
    }
}
