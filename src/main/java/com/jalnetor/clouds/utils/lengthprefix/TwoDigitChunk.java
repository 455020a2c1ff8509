/*
 * Result of reading one value with a two-digit prefix: the value, and the index just past it.
 */
package com.jalnetor.clouds.utils.lengthprefix;

class TwoDigitChunk {
    public String value;
    public int end;
}
