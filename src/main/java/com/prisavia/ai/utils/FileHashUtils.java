package com.prisavia.ai.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.text.StringResolver;

public class FileHashUtils {
    public static String getFileHash(final File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buf = new byte[1024];
        int len;
        try {
            try (InputStream inputStream = new FileInputStream(file)) {
                digest = MessageDigest.getInstance(StringResolver.resolve("", ""));
                while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                    digest.update(buf, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(32);

    }

    /** Hashes under the names the callers use: MD5 of a text, and the file hash above. */
    public static final class FileHashUtil {

        private FileHashUtil() {
        }

        /** The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits (names for saved files). */
        public static String hash(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /** {@link #hash(String)} under the name MD5.hash. */
        public static final class MD5 {

            private MD5() {
            }

            public static String hash(String text) {
                return FileHashUtil.hash(text);
            }
        }

        /** {@link FileHashUtils#getFileHash(File)} under the name Digest.hash. */
        public static final class Digest {

            private Digest() {
            }

            public static String hash(File file) {
                return getFileHash(file);
            }
        }
    }
}
