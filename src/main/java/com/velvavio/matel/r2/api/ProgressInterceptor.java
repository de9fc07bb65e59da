package com.velvavio.matel.r2.api;

import b.ab;
import b.t;

import java.io.IOException;

// Wraps each response body so that read progress is reported to the listener.
public class ProgressInterceptor implements t{

	private ProgressListener listener;
	
	public ProgressInterceptor(ProgressListener listener){
		this.listener = listener;
	}
	
	@Override
	public ab a(t.a_2 chain) throws IOException {
		// Passes the chain on first, then swaps the body of what comes back for a
		// ProgressResponseBody.
		ab err = chain.a(chain.a());
		return err.h()
		        .a(new ProgressResponseBody(err.g(), listener))
		        .a();
	}


}
