/*
 * Reads several input streams back to back as one stream. currentIndex points at the stream being
 * read and moves on whenever that stream reports its end, so end of input comes only after the
 * last stream ends. close closes every added stream.
 */
package com.mob.tools.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChainedInputStream extends InputStream {
	private ArrayList<InputStream> streams;
	private int currentIndex;
	
	ChainedInputStream() {
		streams = new ArrayList<InputStream>();
	}
	
	private boolean isEmpty() {
		return streams == null || streams.size() <= 0;
	}
	
	public void addStream(InputStream stream) throws Throwable {
		streams.add(stream);
	}
	
	public int available() throws IOException {
		// Returns only the current stream's count, not the total over the streams still to come.
		if (isEmpty() || currentIndex >= streams.size()) {
			return 0;
		}
		
		return streams.get(currentIndex).available();
	}

	public void close() throws IOException {
		for (InputStream is : streams) {
			is.close();
		}
	}

	public int read() throws IOException {
		if (isEmpty() || currentIndex >= streams.size()) {
			return -1;
		}
		
		int b;
		for (;;) {
			// With stream A holding 2 bytes and stream B holding 1, reads return A's two bytes. A
			// then gives -1, the index moves to B and B's byte is returned, and a later -1 moves
			// the index past the end.
			b = streams.get(currentIndex).read();
			// 如果读到末尾，则去读取下一个流
			if (b < 0) {
				currentIndex++;
				if (currentIndex >= streams.size()) {
					break;
				}
			} else {
				break;
			}
		}
		
		return b;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (isEmpty() || currentIndex >= streams.size()) {
			return -1;
		}
		
		int count;
		for (;;) {
			// One call never spans two streams, so it can return fewer than length bytes while
			// later streams still hold data; a count of 0 is returned as it is.
			count = streams.get(currentIndex).read(buffer, offset, length);
			// 如果读到末尾，则去读取下一个流
			if (count < 0) {
				currentIndex++;
				if (currentIndex >= streams.size()) {
					break;
				}
			} else {
				break;
			}
		}
		
		return count;
	}

	public long skip(long byteCount) throws IOException {
		// not support
		throw new IOException();
	}

}
