package com.elmelia;

/**
 * Основа классов кодирования текста (HexCodec).
 */
public class CodecUtils {
}
