package com.beldavio.mfzs.api;

/**
 * A local condition that stops a job, with a message for the user.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
