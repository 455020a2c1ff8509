/*
 * Mutable holder for one text string, kept in a public field with no logic.
 */
package com.jalnetor.about;

class AboutTextHolder {
    public String text;
}
