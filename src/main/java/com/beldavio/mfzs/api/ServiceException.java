package com.beldavio.mfzs.api;

/**
 * The error the server answered with (data.error), filled by ResponseChecker.fillError.
 */
public class ServiceException extends Exception {
    public String code;
    public String msg;

    @Override
    public String getMessage() {
        return msg;
    }
}
