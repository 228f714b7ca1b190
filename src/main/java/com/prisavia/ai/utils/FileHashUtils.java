package com.prisavia.ai.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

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
}
