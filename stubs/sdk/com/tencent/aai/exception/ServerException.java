/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): a failure
 * the service answers. The stand-in has no service, so it never raises one; it is only the listener's type.
 */
package com.tencent.aai.exception;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
