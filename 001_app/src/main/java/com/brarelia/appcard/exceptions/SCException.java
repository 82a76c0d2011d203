package com.brarelia.appcard.exceptions;

/**
 * An error of the app card security layer.
 */
public class SCException extends Exception {
    public SCException(String message) {
        super(message);
    }
}
