// Stand-in for the ad config server (the game's server, not reachable here): a JDK HttpServer on this machine.
// At ConfigSync it checks the request's sign against the game's secret and answers {"data": ...}, the data
// {"Lastver": version, "Map": configs} DES-encrypted with the secret's first 8 characters; a wrong sign is refused.
package adconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnevik.cn.core.config.UrlConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class AdConfigServer {
    private final HttpServer server;

    public AdConfigServer(String secret, int version, Map<String, String> configs) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/" + UrlConfig.ConfigSync, exchange -> {
            int status = 403;
            String answer = "{\"msg\":\"sign error\"}";
            try {
                JSONObject req = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String[] parts = {req.getString("appVer"), req.getString("lastVer"), req.getString("nonce"),
                        req.getString("timestamp"), req.getString("gameid"), secret};
                Arrays.sort(parts);
                byte[] md5 = MessageDigest.getInstance("MD5").digest(String.join("&", parts).getBytes(StandardCharsets.UTF_8));
                if (String.format("%032x", new BigInteger(1, md5)).equals(req.getString("sign"))) {
                    JSONObject data = new JSONObject();
                    data.put("Lastver", version);
                    data.put("Map", configs);
                    Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                            .generateSecret(new DESKeySpec(secret.substring(0, 8).getBytes(StandardCharsets.UTF_8))));
                    byte[] encrypted = cipher.doFinal(data.toJSONString().getBytes(StandardCharsets.UTF_8));
                    answer = "{\"data\":\"" + Base64.getEncoder().encodeToString(encrypted) + "\"}";
                    status = 200;
                }
            } catch (Exception ignored) {
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** The URL_ROOT that reaches this server. */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
