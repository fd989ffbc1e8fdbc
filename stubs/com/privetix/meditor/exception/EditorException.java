/* Stand-in for the native video engine's (com.privetix.meditor) checked error. */
package com.privetix.meditor.exception;

public class EditorException extends Exception {
    public EditorException(String message) {
        super(message);
    }
}
