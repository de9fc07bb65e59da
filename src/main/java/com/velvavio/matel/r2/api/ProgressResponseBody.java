package com.velvavio.matel.r2.api;

import b.ac;
import b.u;

import c.c_2;
import c.e_2;
import c.h;
import c.l;
import c.s;

import java.io.IOException;

/**
 * Delegates type and length to the wrapped body and counts bytes as the caller reads them.
 */
public class ProgressResponseBody extends ac {

	private final ac responseBody;
	private final ProgressListener listener;
	private e_2 cachedSource;

	public ProgressResponseBody(ac responseBody, ProgressListener listener) {
		this.responseBody = responseBody;
		this.listener = listener;
	}

	@Override
	public u a() {
		return responseBody.a();
	}

	@Override
	public long b() {
		return responseBody.b();
	}

	@Override
	public e_2 c() {
		// Wrapped only once, so repeated calls share one running total instead of counting bytes
		// twice.
		if (cachedSource == null) {
			cachedSource = l.a(wrapSource(responseBody.c()));
		}
		return cachedSource;
	}

	private s wrapSource(s source) {
		return new h(source) {
			long totalBytesRead = 0L;

			@Override
			public long a(c_2 sink, long byteCount) throws IOException {
				long bytesRead = super.a(sink, byteCount);
				// the read returns the number of bytes read, or -1 if this source
				// is exhausted.
				totalBytesRead += bytesRead != -1 ? bytesRead : 0;
				// The read that returns -1 still reports, with done true and the total unchanged.
				listener.onProgress(totalBytesRead,
						responseBody.b(), bytesRead == -1);
				return bytesRead;
			}
		};
	}

}
