/*
 * Stand-in for the backend's role resource packs (app.api.ApiService2 "GET files/rolepack/<roleId>.zip", used by
 * app.download.DownloadManager for the role introduction), served by StubServer: a zip of three small PNG frames
 * "1.png".."3.png" whose colours are computed from the role id.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class RoleStandIn {

    static final String PREFIX = "/files/rolepack/";

    private RoleStandIn() {
    }

    /** The pack for a path "/files/rolepack/<roleId>.zip" (role id 0 when the name is no number). */
    static byte[] pack(String path) throws IOException {
        String name = path.substring(PREFIX.length()).replace(".zip", "");
        long roleId = name.matches("\\d{1,18}") ? Long.parseLong(name) : 0L;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int frame = 1; frame <= 3; frame++) {
                BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                int rgb = new Color((int) (roleId * 37 % 256), frame * 80, 128).getRGB();
                for (int x = 0; x < 8; x++) {
                    for (int y = 0; y < 8; y++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ZipEntry entry = new ZipEntry(frame + ".png");
                entry.setTime(0L); // the same pack for the same role, byte for byte
                zip.putNextEntry(entry);
                ImageIO.write(image, "png", zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
