/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): holds the
 * secret key the client would sign its requests with. The stand-in sends no requests.
 */
package com.tencent.aai.auth;

public class LocalCredentialProvider {

    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
