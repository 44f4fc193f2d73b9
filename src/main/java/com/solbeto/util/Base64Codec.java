/*
 * Encodes bytes as standard Base64 on a single line, with no line breaks.
 */
package com.solbeto.util;

import android.util.Base64;

public final class Base64Codec {
    public static String encode(byte[] paramArrayOfByte) {
        return Base64.encodeToString(paramArrayOfByte, Base64.NO_WRAP);
    }
}
