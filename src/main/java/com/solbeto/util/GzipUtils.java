/*
 * Compresses a byte array into gzip format, entirely in memory.
 */
package com.solbeto.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    public static byte[] compress(byte[] paramArrayOfByte) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try (GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream)) {
            localGZIPOutputStream.write(paramArrayOfByte);
        } catch (IOException e) {
            // A stream in memory does not fail
            throw new UncheckedIOException(e);
        }
        // Read only after the try has closed the gzip stream, because closing writes the final
        // block and trailer; bytes taken inside the try would be incomplete.
        return localByteArrayOutputStream.toByteArray();
    }
}
