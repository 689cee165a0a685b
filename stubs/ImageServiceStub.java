/*
 * Stand-in for the remote cloud image-processing HTTP service (client-credentials access
 * token, then one POST per effect with the picture as base64). It is a plain stand-in for
 * the service's models: every effect is a small local computation on the picture it gets.
 * Run by hand (single-file source launch):  java stubs/ImageServiceStub.java 8080
 * then use the base URL http://127.0.0.1:8080/
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ImageServiceStub {
    private static final String PREFIX = "/rest/2.0/image-process/v1/";
    private static final Set<String> OPS = Set.of("image_definition_enhance", "color_enhance",
            "colourize", "stretch_restore", "dehaze", "inpainting");
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern IMAGE = Pattern.compile("\"image\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern RECTS = Pattern.compile("\"rectangle\"\\s*:\\s*\\[(.*?)\\]", Pattern.DOTALL);
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");

    private ImageServiceStub() {
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", ex -> handle(ex, true));
        server.createContext(PREFIX, ex -> handle(ex, false));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "image-service-stub");
            t.setDaemon(true);
            return t;
        }));
        // the server's dispatcher thread takes its daemon status from the thread that starts it
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        return server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Thread.currentThread().join(); // all server threads are daemons: keep the JVM serving
    }

    private static void handle(HttpExchange ex, boolean tokenEndpoint) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"error\": \"method_not_allowed\"}");
            } else if (tokenEndpoint) {
                token(ex, body);
            } else {
                process(ex, body);
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error_code\": 1, \"error_msg\": \"Unknown error\"}");
        } finally {
            ex.close();
        }
    }

    private static void token(HttpExchange ex, String body) throws IOException {
        Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
        fields.putAll(form(body));
        // Any non-empty client_id and client_secret get a token in this stub. An OAuth 2.0
        // client-credentials server checks the pair against its registered clients and answers an
        // unknown one with invalid_client.
        if (fields.getOrDefault("client_id", "").isEmpty() || fields.getOrDefault("client_secret", "").isEmpty()) {
            send(ex, 401, "{\"error\": \"invalid_client\", \"error_description\": \"unknown client\"}");
            return;
        }
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        // Tokens are kept only in this JVM's memory and are never dropped here, although the
        // answer announces expires_in. An OAuth 2.0 server stops accepting a token once that
        // lifetime has passed.
        TOKENS.add(token);
        send(ex, 200, "{\"access_token\": \"" + token + "\", \"expires_in\": 2592000}");
    }

    private static void process(HttpExchange ex, String body) throws IOException {
        String op = ex.getRequestURI().getPath().substring(PREFIX.length());
        if (!OPS.contains(op)) {
            send(ex, 404, "{\"error_code\": 3, \"error_msg\": \"Unsupported openapi method\"}");
            return;
        }
        if (!TOKENS.contains(form(ex.getRequestURI().getRawQuery()).getOrDefault("access_token", ""))) {
            send(ex, 200, "{\"error_code\": 110, \"error_msg\": \"Access token invalid or no longer valid\"}");
            return;
        }
        Matcher json = IMAGE.matcher(body);
        String base64 = !op.equals("inpainting") ? form(body).get("image")
                : json.find() ? json.group(1).replace("\\/", "/").replace("\\n", "").replace("\\r", "") : null;
        BufferedImage src = decode(base64);
        if (src == null) {
            send(ex, 200, "{\"error_code\": 216201, \"error_msg\": \"image format error\"}");
            return;
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        int[] out = switch (op) {
            case "image_definition_enhance" -> sharpen(p, w, h);
            case "color_enhance" -> stretch(p);
            case "colourize" -> colourize(p);
            case "dehaze" -> dehaze(p, w, h);
            case "inpainting" -> inpaint(p, w, h, body);
            default -> p;
        };
        BufferedImage img = new BufferedImage(w, h,
                src.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, out, 0, w);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "{\"log_id\": " + (1 + RANDOM.nextLong(Long.MAX_VALUE - 1)) + ", \"image\": \""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
    }

    private static BufferedImage decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            return null;
        }
    }

    /** ARGB pixels; grey pictures are read from their samples, since getRGB treats their grey as linear. */
    private static int[] pixels(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        if (src.getColorModel().getColorSpace().getType() != ColorSpace.TYPE_GRAY) {
            return src.getRGB(0, 0, w, h, null, 0, w);
        }
        Raster r = src.getRaster();
        int[] p = new int[w * h];
        for (int i = 0; i < p.length; i++) {
            int v = sample(r, i % w, i / w, 0), alpha = r.getNumBands() > 1 ? sample(r, i % w, i / w, 1) : 255;
            p[i] = alpha << 24 | v << 16 | v << 8 | v;
        }
        return p;
    }

    private static int sample(Raster r, int x, int y, int band) {
        return clamp(r.getSample(x, y, band) * 255.0 / ((1L << r.getSampleModel().getSampleSize(band)) - 1));
    }

    /** A per-channel formula: the new value of channel c (0 = R, 1 = G, 2 = B) of pixel i. */
    private interface Channel {
        double at(int i, int c);
    }

    private static int[] map(int[] p, Channel f) {
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            out[i] = rgb(p[i], f.at(i, 0), f.at(i, 1), f.at(i, 2));
        }
        return out;
    }

    private static int ch(int px, int c) {
        return (px >> (16 - 8 * c)) & 255;
    }

    /** The alpha of argb with the given colour channels, each clamped to 0..255. */
    private static int rgb(int argb, double r, double g, double b) {
        return argb & 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.round(Math.max(0, Math.min(255, v)));
    }

    /** Channel c of the pixel at (x, y), coordinates clamped to the picture. */
    private static int at(int[] p, int w, int h, int x, int y, int c) {
        return ch(p[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))], c);
    }

    private static int[] sharpen(int[] p, int w, int h) {
        return map(p, (i, c) -> 5 * ch(p[i], c) - at(p, w, h, i % w, i / w - 1, c) - at(p, w, h, i % w, i / w + 1, c)
                - at(p, w, h, i % w - 1, i / w, c) - at(p, w, h, i % w + 1, i / w, c));
    }

    private static int[] stretch(int[] p) {
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int i = 0; i < p.length * 3; i++) {
            min[i % 3] = Math.min(min[i % 3], ch(p[i / 3], i % 3));
            max[i % 3] = Math.max(max[i % 3], ch(p[i / 3], i % 3));
        }
        return map(p, (i, c) -> max[c] == min[c] ? ch(p[i], c) : (ch(p[i], c) - min[c]) * 255.0 / (max[c] - min[c]));
    }

    /** Brightness onto a warm ramp: r = 1.15 l + 20, g = 0.9 l, b = 0.6 l. */
    private static int[] colourize(int[] p) {
        double[] gain = {1.15, 0.9, 0.6}, offset = {20, 0, 0};
        return map(p, (i, c) -> (ch(p[i], 0) * 299 + ch(p[i], 1) * 587 + ch(p[i], 2) * 114) / 1000.0 * gain[c]
                + offset[c]);
    }

    /** Minimum over the clamped 3x3 patch around pixel i and over R, G, B of channel / scale[channel]
     *  (k = channel * 9 + (dy + 1) * 3 + (dx + 1)). */
    private static double patchMin(int[] p, int w, int h, int i, double[] scale) {
        double m = Double.MAX_VALUE;
        for (int k = 0; k < 27; k++) {
            m = Math.min(m, at(p, w, h, i % w + k % 3 - 1, i / w + k / 3 % 3 - 1, k / 9) / scale[k / 9]);
        }
        return m;
    }

    private static int[] dehaze(int[] p, int w, int h) {
        double[] one = {1, 1, 1}, a = new double[3], t = new double[p.length];
        double haziest = -1;
        for (int i = 0; i < p.length; i++) { // atmospheric light: the pixel with the largest dark channel
            double d = patchMin(p, w, h, i, one);
            if (d > haziest) {
                haziest = d;
                for (int c = 0; c < 3; c++) {
                    a[c] = Math.max(1, ch(p[i], c));
                }
            }
        }
        for (int i = 0; i < p.length; i++) {
            t[i] = Math.max(0.1, 1 - 0.95 * patchMin(p, w, h, i, a));
        }
        return map(p, (i, c) -> (ch(p[i], c) - a[c]) / t[i] + a[c]);
    }

    private static int[] inpaint(int[] p, int w, int h, String body) {
        int[] out = p.clone();
        Matcher list = RECTS.matcher(body);
        Matcher obj = OBJECT.matcher(list.find() ? list.group(1) : "");
        while (obj.find()) {
            Integer left = num(obj.group(), "left"), top = num(obj.group(), "top");
            Integer width = num(obj.group(), "width"), height = num(obj.group(), "height");
            if (left == null || top == null || width == null || height == null) {
                continue;
            }
            int x0 = Math.max(0, left), y0 = Math.max(0, top);
            int x1 = Math.min(w, left + width), y1 = Math.min(h, top + height);
            if (x0 >= x1 || y0 >= y1) {
                continue;
            }
            double[] sum = new double[4];
            int n = 0;
            for (int y = Math.max(0, y0 - 1); y <= Math.min(h - 1, y1); y++) {
                for (int x = Math.max(0, x0 - 1); x <= Math.min(w - 1, x1); x++) {
                    if (y == y0 - 1 || y == y1 || x == x0 - 1 || x == x1) {
                        int q = out[y * w + x];
                        sum[0] += q >>> 24;
                        for (int c = 0; c < 3; c++) {
                            sum[c + 1] += ch(q, c);
                        }
                        n++;
                    }
                }
            }
            if (n == 0) {
                continue;
            }
            int fill = clamp(sum[0] / n) << 24 | rgb(0, sum[1] / n, sum[2] / n, sum[3] / n);
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    out[y * w + x] = fill;
                }
            }
        }
        return out;
    }

    private static Integer num(String object, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+(?:\\.\\d+)?)").matcher(object);
        return m.find() ? (int) Math.round(Double.parseDouble(m.group(1))) : null;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    if (eq > 0) {
                        map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                } catch (IllegalArgumentException e) {
                    // a malformed %-escape: the field counts as missing
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
