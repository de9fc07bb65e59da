package com.velvavio.matel.r2.api;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

// Wraps each response body so that read progress is reported to the listener.
public class ProgressInterceptor implements Interceptor{

	private ProgressListener listener;
	
	public ProgressInterceptor(ProgressListener listener){
		this.listener = listener;
	}
	
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// Passes the chain on first, then swaps the body of what comes back for a
		// ProgressResponseBody.
		Response originalResponse = chain.proceed(chain.request());
		return originalResponse.newBuilder()
		        .body(new ProgressResponseBody(originalResponse.body(), listener))
		        .build();
	}


}
