/*
 * Streams a zip archive entry by entry into a folder, rebuilding its folder tree and overwriting
 * files of the same name. Each entry's path is checked against the target folder before anything
 * is written for it.
 */
package com.galsalor.gbankerandroid.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files, such as the cached price-chart page.
 */
public class ZipHelper {

    /**
     * Unpacks zipFile into folderPath, creating folders as needed and overwriting files of the
     * same name. An entry whose path would leave folderPath fails the whole call.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String folderCanonical = folder.getCanonicalPath() + File.separator;

        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" falls outside the prefix
                // and stops the call; files already written stay.
                if (!target.getCanonicalPath().startsWith(folderCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.exists() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                // An archive may list a file without its folder entry, or before it, so parents
                // are made here too.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, so this copies one file
                    // only.
                    while ((n = zin.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
                zin.closeEntry();
            }
        } finally {
            zin.close();
        }
    }
}
