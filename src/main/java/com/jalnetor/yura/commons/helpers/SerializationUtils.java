/*
 * Java object serialization to and from byte arrays, Base64 strings and files. Failures are
 * tracked and reported as null or false rather than thrown. The file and Base64 methods all go
 * through serialize and deserialize.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import my.apache.commons.codec.binary.Base64;

public class SerializationUtils extends com.jalnetor.commons.utils.SerializationUtils {

	public static boolean saveToFile(Serializable data, File file) {
		boolean result = false;
		byte[] bytes = serialize(data);
		if (bytes != null) {
			try {
				StreamUtils.writeToFile(bytes, file);
				result = true;
			} catch (IOException e) {
				Track.it(e);
			}
		}
		return result;
	}

	public static String serializeToBase64(Serializable object) {
		byte[] bytes = serialize(object);
		return bytes == null ? null : Base64.encodeBase64String(bytes);
	}

	public static byte[] serialize(Serializable object) {
		byte[] result = null;
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			// Any failure, such as a member that is not serializable, returns null. The bytes are
			// read only after the finally step has run on the object stream.
			oos = new ObjectOutputStream(boas);
			oos.writeObject(object);
		} catch (Exception e) {
			Track.it(e);
			return null;
		} finally {
			StreamUtils.closeOutput(oos);
		}
		result = boas.toByteArray();
		StreamUtils.closeOutput(boas);
		return result;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T deserialize(byte[] bytes) {
		T result = null;
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
			// The cast is unchecked, so a stored object of another type shows up only where the
			// caller uses it. Null or malformed bytes return null.
			result = (T) ois.readObject();
		} catch (Exception e) {
			Track.it(e);
		} finally {
			StreamUtils.closeInput(ois);
		}
		return result;
	}

	public static <T extends Serializable> T loadFromFile(File file) {
		T result = null;
		try {
			byte[] bytes = StreamUtils.readFile(file.getPath());
			result = deserialize(bytes);
		} catch (IOException e) {
			Track.it(e);
		}
		return result;
	}

	public static <T extends Serializable> T deserializeFromBase64(String object) {
		// An empty string returns null without decoding.
		return CoreUtils.isEmptyString(object) ? null : deserialize(Base64.decodeBase64(object));
	}

}
