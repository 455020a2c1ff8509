/*
 * Computes MD5 digests of files, strings and byte arrays, and HMAC-SHA1 signatures as hex or
 * Base64 text. md5OfFile and hmacSha1Base64 log the failure and return null, while md5, md5Hex and
 * hmacSha1Hex rethrow as RuntimeException. md5Hex(String) and hmacSha1Hex take string bytes in the
 * platform default charset, and hmacSha1Base64 uses UTF-8.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.IoUtils;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import my.apache.commons.codec.binary.Base64;
import my.apache.commons.codec.binary.Hex;

public class Digests {

	protected static final String HMAC_SHA1 = "HmacSHA1";
	/**
	 * Lowercase hex digits indexed by a 4-bit value.
	 */
	protected static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String md5OfFile(File temporaryFile) {
    	String md5Hex = null;
    	// The whole file is read into one buffer of its length cast to int, so it is held in
    	// memory at once.
    	int length = (int) temporaryFile.length();
    	FileInputStream fis = null;
    	try {
    		fis = new FileInputStream(temporaryFile);
    		byte[] buffer = IoUtils.readBytes(fis, length);
    		byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(buffer);
    		char md5CharArray[] = new char[md5Bytes.length << 1];
    		int ch = 0;
    		int index = 0;
    		for (int i = 0, len = md5Bytes.length; i < len; i++) {
    			// ch keeps the byte's sign, so masking before the unsigned shift isolates the high
    			// nibble: byte 0xA7 is -89, (ch & 0xf0) >>> 4 gives 10, 'a', and ch & 0x0f gives
    			// 7, making "a7".
    			ch = md5Bytes[i];
    			md5CharArray[index++] = HEX_CHARS[(ch & 0xf0) >>> 4];
    			md5CharArray[index++] = HEX_CHARS[ch & 0x0f];
    		}
    		md5Hex = new String(md5CharArray);
    		Track.me("Dev", "File: %s. Size: %d. MD5: %s", temporaryFile.getName(), length, md5Hex);
		} catch (final Exception e) {
			// Any failure leaves md5Hex null, which is what the caller receives after the stream
			// is closed.
			Track.it(e);
		} finally {
			StreamUtils.close(fis);
		}
    	
    	return md5Hex;
	}
    
    public static String md5Hex(String text) {
        // Uses the platform default charset, so the same text can hash differently across devices
        // with other defaults.
        return md5Hex(text.getBytes());
    }

    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String md5Hex(byte[] data) {
        return CollectionUtils.toHex(md5(data));
    }

    public static String hmacSha1Hex(String value, String key) {
        try {
            // Get an hmac_sha1 key from the raw key bytes
            byte[] keyBytes = key.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, HMAC_SHA1);

            // Get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signingKey);

            // Compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(value.getBytes());

            // Convert raw bytes to Hex
            byte[] hexBytes = new Hex().encode(rawHmac);

            // Covert array of Hex bytes to a String
            return new String(hexBytes, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String hmacSha1Base64(String data, String key) {
		String result;
		try {
			SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("utf-8"), HMAC_SHA1);
			Mac mac = Mac.getInstance(HMAC_SHA1);
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(data.getBytes("utf-8"));
			// Removes CRLF sequences from the Base64 text so the signature comes out as a single
			// line.
			result = new String(Base64.encodeBase64(rawHmac), "UTF-8").replace("\r\n", "");
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

}
