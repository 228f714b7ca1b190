/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here), only the
 * members the app calls: a failure on this side of the service (no microphone, no recognizer).
 */
package com.tencent.aai.exception;

public class ClientException extends Exception {

    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }
}
