package com.rennemex.commons.utils.io;

import com.rennemex.commons.exceptions.BaseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers. A length of 0 or less means "read to the end of the stream".
 */
public class BinaryStreamsUtils {

    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) >= 0) {
            os.write(buffer, 0, read);
        }
        os.flush();
    }

    /**
     * Reads length bytes, or fewer if the stream ends first.
     */
    public static byte[] inputStreamToBytes(InputStream is, int length) throws BaseException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            int left = length > 0 ? length : Integer.MAX_VALUE;
            while (left > 0 && (read = is.read(buffer, 0, Math.min(buffer.length, left))) >= 0) {
                baos.write(buffer, 0, read);
                left -= read;
            }
            return baos.toByteArray();
        } catch (IOException e) {
            throw new BaseException(e);
        }
    }

    /**
     * The bytes read as by inputStreamToBytes, decoded with the platform charset.
     */
    public static char[] inputStreamToChars(InputStream is, int length) throws BaseException {
        return new String(inputStreamToBytes(is, length)).toCharArray();
    }
}
