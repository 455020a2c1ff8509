package com.jalnetor.commons.io;

import com.jalnetor.commons.exceptions.PausedException;
import com.jalnetor.pub.commons.flags.BreakFlag;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public final class ChannelTools {
	/**
	 * @param src_channel
	 *            source ReadableByteChannel
	 * @param dest_channel
	 *            destination WritableByteChannel
	 * @throws IOException
	 */
	public static void fastChannelCopy(ReadableByteChannel src_channel, WritableByteChannel dest_channel)// copy
																											// channels
			throws IOException {
		// use an direct ByteBuffer, works also for heap byte buffers:
		final int BSIZE = 16384;
		// Allocates one 16384-byte (16 KiB) buffer per call and reuses it for every read.
		ByteBuffer buffer = ByteBuffer.allocateDirect(BSIZE);

		// A read may return 0 without reaching the end; only -1 ends the loop.
		while (src_channel.read(buffer) != -1) {
			buffer.flip();// prep buffer to be drained
			dest_channel.write(buffer);
			// In case of partial write:
			buffer.compact();
		}
		// EOF will leave buffer in fill state:
		buffer.flip(); // prep buffer to be drained
		// Drains the bytes left by earlier partial writes, repeating writes until none remain.
		while (buffer.hasRemaining()) {
			dest_channel.write(buffer);
		}

	}

	public static void fastChannelCopy(ReadableByteChannel src_channel, WritableByteChannel dest_channel,
			OnCopyProgress onProgress, BreakFlag breakFlag) throws IOException, PausedException {
		// use an direct ByteBuffer, works also for heap byte buffers:
		final int BSIZE = 16384;
		ByteBuffer buffer = ByteBuffer.allocateDirect(BSIZE);

		while (src_channel.read(buffer) != -1) {
			buffer.flip();// prep buffer to be drained

			// Reports the bytes queued in the buffer just before they are written.
			fireOnCopy(onProgress, buffer);
			dest_channel.write(buffer);
			// In case of partial write:
			buffer.compact();

			// The flag is checked only after each chunk is written. The final drain loop never
			// checks it, so a cancel there has no effect.
			if (breakFlag != null) {
				if (breakFlag.isBreak()) {
					throw new PausedException();
				}
			}
		}
		// EOF will leave buffer in fill state:
		buffer.flip(); // prep buffer to be drained
		while (buffer.hasRemaining()) {
			fireOnCopy(onProgress, buffer);
			dest_channel.write(buffer);
		}

	}

	private static void fireOnCopy(OnCopyProgress onProgress, ByteBuffer buffer) {
		if (onProgress != null) {
			int copied = buffer.remaining();
			onProgress.onCopy(copied);
		}
	}
}
