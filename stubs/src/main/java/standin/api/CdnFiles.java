// Stand-in for the app's download CDN, part of the API stand-in: the files that the seed's
// addresses name (/res/...), made when asked from plain one-colour placeholder images.
package standin.api;

import com.google.gson.JsonElement;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * res/&lt;path&gt;: a .png, .jpg or .gif is one solid colour picked by its path; an .html page shows
 * its path. A .zip is a pack in the shape its reader scans: a pet's (pets/) a folder of frames for
 * each pose AnimUtil reads; an effect's (beauty/) its particle settings, EffectEntity objects in
 * effect.json, with the particle image particle.png that they name; a blind-box series' (manghe/)
 * its background bg.png and one layer 01.png, 02.png... for each of the series' pieces
 * (manghe.json); an effects-tab screen pack's (screen/) its frames 1.png to 8.png; any other one
 * picture.
 * Anything else is not found.
 */
final class CdnFiles {
    private static final String[] POSES = {"default", "pose1", "touch", "left", "topleft", "drop", "goleft"};
    private static final String EFFECT = "[{\"type\": 3, \"gravity\": \"1\", \"maxParticles\": 30, \"timeToLive\": 4000,"
            + " \"speedMinX\": -0.05, \"speedMaxX\": 0.05, \"speedMinY\": 0.1, \"speedMaxY\": 0.2, \"angle\": 90,"
            + " \"milisecondsBeforeEnd\": 1000, \"particlesPerSecond\": 5, \"meterialUrl\": \"particle.png\"}]";

    private CdnFiles() {}

    /** The file at path (after "res/"), or null when there is none. */
    static byte[] file(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png", "gif" -> { return image(path, ext); }
            case "jpg" -> { return image(path, "jpeg"); }
            case "html" -> { return ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8); }
            case "zip" -> { return pack(path); }
            default -> { return null; }
        }
    }

    private static byte[] image(String path, String format) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] pack(String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (path.startsWith("pets/")) {
                for (String pose : POSES) {
                    for (String frame : new String[]{"01.png", "02.png"}) put(zip, pose + "/" + frame, image(path + pose + frame, "png"));
                }
            } else if (path.startsWith("beauty/")) {
                put(zip, "effect.json", EFFECT.getBytes(StandardCharsets.UTF_8));
                put(zip, "particle.png", image(path, "png"));
            } else if (path.startsWith("manghe/")) {
                for (JsonElement s : ApiStandIn.seed("manghe.json").getAsJsonArray("series")) {
                    if (!("/res/" + path).equals(ApiStandIn.str(s.getAsJsonObject(), "resourceUrl"))) continue;
                    int pieces = s.getAsJsonObject().getAsJsonArray("pieces").size();
                    put(zip, "bg.png", image(path, "png"));
                    for (int i = 1; i <= pieces; i++) put(zip, String.format("%02d.png", i), image(path + i, "png"));
                }
            } else if (path.startsWith("screen/")) {
                for (int i = 1; i <= 8; i++) put(zip, i + ".png", image(path + i, "png"));
            } else {
                put(zip, "1.png", image(path, "png"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
