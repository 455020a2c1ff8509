/*
 * Result of reading one value with a three-digit prefix: the value, and the index just past it.
 */
package com.jalnetor.clouds.utils.lengthprefix;

class ThreeDigitChunk {
    public String value;
    public int end;
}
