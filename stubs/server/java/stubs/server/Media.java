// Stand-in for the app's wallpaper backend (not the real server): media bytes made on the fly.
// Images are solid-colour PNGs; a "video" is a fixed-size deterministic payload, since there is
// no video encoder here — it only stands for the file so downloads have bytes to fetch.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.SplittableRandom;
import javax.imageio.ImageIO;

final class Media {

    static final int VIDEO_BYTES = 64 * 1024;

    private Media() {
    }

    /** A pleasant colour picked from a number (golden-ratio hue steps). */
    static int colorForId(long id) {
        float hue = (float) ((id * 0.6180339887) % 1.0);
        return Color.HSBtoRGB(hue, 0.45f, 0.85f) & 0xFFFFFF;
    }

    /** An RGB colour from the first bytes of the SHA-256 of the text. */
    static int colorForText(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return (d[0] & 0xFF) << 16 | (d[1] & 0xFF) << 8 | (d[2] & 0xFF);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) {
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * 64 KiB standing for video id: an MP4 "ftyp" box, then one "free" box filling the rest
     * with bytes from a generator seeded by the id. Same id, same bytes.
     */
    static byte[] video(int id) {
        ByteBuffer b = ByteBuffer.allocate(VIDEO_BYTES);
        b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200).put(ascii("isom")).put(ascii("mp42"));
        b.putInt(VIDEO_BYTES - 24).put(ascii("free"));
        SplittableRandom random = new SplittableRandom(id);
        while (b.hasRemaining()) {
            b.put((byte) random.nextInt(256));
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
