/*
 * Converts between strings and hex, and between hex and a reversed base-36 form.
 */
package com.jalnetor.yura.commons.text3;

import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.CodecUtils;

import java.math.BigInteger;

import my.apache.commons.codec.DecoderException;
import my.apache.commons.codec.binary.Hex;

public class HexCodec extends CodecUtils {

	public static String toHex(String str) {
		// getBytes uses the platform default charset; each byte gives two lowercase hex digits,
		// e.g. "AB" becomes "4142".
		char[] data = Hex.encodeHex(str.getBytes());
		return new String(data);
	}

	public static String fromHex(String input) {
		String result = null;
		try {
			// An odd length or a non-hex digit raises DecoderException, which is tracked and
			// yields null.
			byte[] source = Hex.decodeHex(input.toCharArray());
			result = new String(source);
		} catch (DecoderException e) {
			Track.it(e);
		}

		return result;
	}

	public static String hexToReversedBase36(String hex) {
		// E.g. "ff" is 255, base 36 "73", returned as "37"; the reverse method undoes this, but
		// leading hex zeros are lost, so "00ff" comes back as "ff".
		BigInteger big = new BigInteger(hex, 16);
		String s = big.toString(36);

		StringBuilder b = new StringBuilder(s);
		return b.reverse().toString();
	}

	public static String reversedBase36ToHex(String input) {
		StringBuilder b = new StringBuilder(input);
		String s = b.reverse().toString();

		BigInteger big = new BigInteger(s, 36);
		return big.toString(16);
	}

}
