/*
 * Returns an exception's message text, which is null when it has none.
 */
package com.jalnetor.editor.exceptions;

public class ExceptionMessages {

    public static String messageOf(Exception e) {
        return e.getMessage();
    }
}
