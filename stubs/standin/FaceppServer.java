// Stand-in for the Face++ services FaceppModel calls, which can't be reached from here: the key
// service (server.example/getFacePlusPlusAccount), detect (api-cn.faceplusplus.com/facepp/v3/detect)
// and merge (api-cn.faceplusplus.com/imagepp/v1/mergeface), served on loopback. Point the app at it
// by putting hosts() into the faceapp.standin setting (unnamed.RetrofitClient.STAND_IN).
// Detect can't recognise faces: it takes the face to be the centred square of half the picture's
// shorter side, finds no face when that square is flat (one colour), and reads gender and
// ethnicity from that square's mean colour. Merge really blends merge_file, scaled into
// template_rectangle (top,left,width,height), half over half into template_file.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the key, detect and merge routes from one loopback server, and detect and merge accept
 * only the random key pair this same instance handed out, so a client must fetch its key here
 * first. Each route reads the whole form before any check, and each failed check sends its own
 * error reply.
 */
public class FaceppServer extends LoopbackServer {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final String apiKey = UUID.randomUUID().toString();
    private final String apiSecret = UUID.randomUUID().toString();

    public FaceppServer start() throws IOException {
        create().createContext("/getFacePlusPlusAccount", ex -> answer(ex, 200,
                "{\"apiKey\":\"" + apiKey + "\",\"apiSecret\":\"" + apiSecret + "\"}"));
        server.createContext("/facepp/v3/detect", ex -> {
            Map<String, byte[]> form = form(ex);
            BufferedImage image = image(form, "image_file");
            if (authorised(ex, form) && valid(ex, image, "image_file")) {
                answer(ex, 200, "{\"request_id\":\"" + UUID.randomUUID() + "\",\"faces\":[" + face(image) + "]}");
            }
        });
        server.createContext("/imagepp/v1/mergeface", ex -> {
            Map<String, byte[]> form = form(ex);
            BufferedImage template = image(form, "template_file");
            BufferedImage merge = image(form, "merge_file");
            if (authorised(ex, form) && valid(ex, template, "template_file") && valid(ex, merge, "merge_file")) {
                answer(ex, 200, "{\"request_id\":\"" + UUID.randomUUID() + "\",\"result\":\""
                        + merge(template, merge, text(form, "template_rectangle")) + "\"}");
            }
        });
        server.start();
        return this;
    }

    /** The faceapp.standin entries that send the key, detect and merge requests here. */
    public String hosts() {
        String address = address();
        return "server.example=" + address + ",api-cn.faceplusplus.com=" + address;
    }

    /** One face in the centred square, or none ("") when the square is flat. */
    private static String face(BufferedImage image) {
        int side = Math.min(image.getWidth(), image.getHeight()) / 2;
        int top = (image.getHeight() - side) / 2, left = (image.getWidth() - side) / 2;
        long red = 0, green = 0, blue = 0, lum = 0, lumSquares = 0, n = (long) side * side;
        for (int y = top; y < top + side; y++) {
            for (int x = left; x < left + side; x++) {
                int rgb = image.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                int l = (r * 299 + g * 587 + b * 114) / 1000;
                red += r;
                green += g;
                blue += b;
                lum += l;
                lumSquares += (long) l * l;
            }
        }
        // Flat means a luminance variance, (n·Σl² − (Σl)²)/n², under 16: a square half 100 and
        // half 110 has variance 25 and counts as a face, while the real service looks for facial
        // features.
        if (n == 0 || lumSquares * n - lum * lum < 16 * n * n) {
            return "";
        }
        long meanLum = lum / n;
        String ethnicity = meanLum > 170 ? "WHITE" : meanLum > 85 ? "ASIAN" : "BLACK";
        return "{\"face_token\":\"" + UUID.randomUUID() + "\",\"face_rectangle\":{\"top\":" + top
                + ",\"left\":" + left + ",\"width\":" + side + ",\"height\":" + side + "},"
                + "\"attributes\":{\"gender\":{\"value\":\"" + (red > blue ? "Female" : "Male")
                + "\"},\"ethnicity\":{\"value\":\"" + ethnicity + "\"}}}";
    }

    private static String merge(BufferedImage template, BufferedImage merge, String rectangle) throws IOException {
        BufferedImage result = new BufferedImage(template.getWidth(), template.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = result.createGraphics();
        graphics.drawImage(template, 0, 0, null);
        if (rectangle != null) {
            String[] r = rectangle.split(",");
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            graphics.drawImage(merge, Integer.parseInt(r[1].trim()), Integer.parseInt(r[0].trim()),
                    Integer.parseInt(r[2].trim()), Integer.parseInt(r[3].trim()), null);
        }
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(result, "jpg", jpeg);
        return Base64.getEncoder().encodeToString(jpeg.toByteArray());
    }

    private boolean authorised(HttpExchange ex, Map<String, byte[]> form) throws IOException {
        if (apiKey.equals(text(form, "api_key")) && apiSecret.equals(text(form, "api_secret"))) {
            return true;
        }
        answer(ex, 401, "{\"error_message\":\"AUTHENTICATION_ERROR\"}");
        return false;
    }

    private boolean valid(HttpExchange ex, BufferedImage image, String name) throws IOException {
        if (image != null) {
            return true;
        }
        answer(ex, 400, "{\"error_message\":\"IMAGE_ERROR_UNSUPPORTED_FORMAT: " + name + "\"}");
        return false;
    }

    private static BufferedImage image(Map<String, byte[]> form, String name) throws IOException {
        byte[] bytes = form.get(name);
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] bytes = form.get(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> form(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int headers = at + delimiter.length + 2;
            int next = indexOf(data, delimiter, headers);
            int content = indexOf(data, blank, headers);
            if (next < 0 || content < 0) {
                break;
            }
            Matcher name = NAME.matcher(new String(data, headers, content - headers, StandardCharsets.ISO_8859_1));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(data, content + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private void answer(HttpExchange ex, int code, String json) throws IOException {
        reply(ex, code, json, ex.getRequestURI().getPath() + " -> " + code);
    }
}
