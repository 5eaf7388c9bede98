/*
 * Builds an RGB PNG in memory, clamping each side to 1..2160 pixels and taking both gradient
 * colours from the name's hashCode through hsv. Each pixel row starts with a zero filter byte, and
 * the whole image is deflated into one IDAT chunk between IHDR and IEND. chunk frames every chunk
 * with its length and a CRC32 over the type and the data.
 */
package com.galsalor.gbankerandroid.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Draws the pictures the content links to (banners, icons, start pages, tips) as PNG, with no
 * image library: a two-colour gradient chosen from the name, a lighter band and a gold disc. The
 * same name and size always give the same picture.
 */
final class Png {

    private Png() {
    }

    static byte[] picture(String name, int width, int height) {
        int w = Math.max(1, Math.min(width, 2160));
        int h = Math.max(1, Math.min(height, 2160));
        int hash = name.hashCode();
        int[] c1 = hsv(Math.floorMod(hash, 360), 0.55, 0.95);
        int[] c2 = hsv(Math.floorMod(hash / 360, 360), 0.65, 0.70);
        double cx = w * 0.78;
        double cy = h * 0.5;
        double r = Math.min(w, h) * 0.28;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                double t = (x + y) / (double) (w + h);
                int red = (int) (c1[0] + (c2[0] - c1[0]) * t);
                int green = (int) (c1[1] + (c2[1] - c1[1]) * t);
                int blue = (int) (c1[2] + (c2[2] - c1[2]) * t);
                if (y > h * 0.62 && y < h * 0.74) {
                    red = (red + 255) / 2;
                    green = (green + 255) / 2;
                    blue = (blue + 255) / 2;
                }
                double dx = x - cx;
                double dy = y - cy;
                double d = Math.sqrt(dx * dx + dy * dy);
                if (d < r) {
                    double shade = 1.0 - 0.35 * d / r;
                    red = (int) (237 * shade);
                    green = (int) (178 * shade);
                    blue = (int) (60 * shade);
                }
                raw[i++] = (byte) red;
                raw[i++] = (byte) green;
                raw[i++] = (byte) blue;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.writeByte(8);  // bit depth
            d.writeByte(2);  // colour type: RGB
            d.writeByte(0);  // compression
            d.writeByte(0);  // filter
            d.writeByte(0);  // interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(6))) {
                z.write(raw);
            }
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static int[] hsv(int hue, double s, double v) {
        double c = v * s;
        double x = c * (1 - Math.abs((hue / 60.0) % 2 - 1));
        double m = v - c;
        double r;
        double g;
        double b;
        if (hue < 60) {
            r = c; g = x; b = 0;
        } else if (hue < 120) {
            r = x; g = c; b = 0;
        } else if (hue < 180) {
            r = 0; g = c; b = x;
        } else if (hue < 240) {
            r = 0; g = x; b = c;
        } else if (hue < 300) {
            r = x; g = 0; b = c;
        } else {
            r = c; g = 0; b = x;
        }
        return new int[] {(int) ((r + m) * 255), (int) ((g + m) * 255), (int) ((b + m) * 255)};
    }
}
