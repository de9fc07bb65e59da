/*
 * Response body that delegates type and length to the wrapped body. It counts bytes as they are
 * read from its source and passes running totals to a ProgressListener.
 */
package com.velvavio.matel.r2.api;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

	private final ResponseBody responseBody;
	private final ProgressListener listener;
	private BufferedSource cachedSource;

	public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
		this.responseBody = responseBody;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	@Override
	public long contentLength() {
		return responseBody.contentLength();
	}

	@Override
	public BufferedSource source() {
		// Caching the buffered source makes every caller share one stream and one running total;
		// wrapping again would restart the count.
		if (cachedSource == null) {
			cachedSource = Okio.buffer(wrapSource(responseBody.source()));
		}
		return cachedSource;
	}

	private Source wrapSource(Source source) {
		return new ForwardingSource(source) {
			long totalBytesRead = 0L;

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				long bytesRead = super.read(sink, byteCount);
				// the read returns the number of bytes read, or -1 if this source
				// is exhausted.
				totalBytesRead += bytesRead != -1 ? bytesRead : 0;
				// Called on every read, including the final one returning -1, where done is true.
				// The total passed is contentLength, which is -1 when the length is unknown.
				listener.onProgress(totalBytesRead,
						responseBody.contentLength(), bytesRead == -1);
				return bytesRead;
			}
		};
	}

}
