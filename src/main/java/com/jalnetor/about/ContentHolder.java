/*
 * Mutable holder for one content string; the release notes screen keeps its loaded HTML here.
 */
package com.jalnetor.about;

class ContentHolder {
    public String content;
}
