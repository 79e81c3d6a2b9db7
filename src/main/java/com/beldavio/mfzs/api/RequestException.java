package com.beldavio.mfzs.api;

/**
 * A server call that failed: no answer, an HTTP error, or a body that could not be read. Unchecked,
 * so ApiClient's methods pass it up without declaring it.
 */
public class RequestException extends RuntimeException {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
