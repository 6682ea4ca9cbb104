/*
 * Callback for one resent saved request. Each success adds to a counter shared by the batch, and
 * the delegate's onFinish(null) runs when the count reaches total. A failure calls onFinish(null)
 * at once, so one batch can notify the delegate more than once.
 */
package com.appflood.core;

import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;

import java.util.concurrent.atomic.AtomicInteger;

final class CompletionCallback implements HttpRequest.Callback {

	private int index;

	private int total;

	private AtomicInteger counter;

	private AFRequestDelegate delegate;

	CompletionCallback(int index, int total, AtomicInteger counter, AFRequestDelegate delegate) {
		this.index = index;
		this.total = total;
		this.counter = counter;
		this.delegate = delegate;
	}

	@Override
	public void onFailure(int resCode) {
		try {
			if (delegate != null) {
				delegate.onFinish(null);
			}
		} catch (Throwable e) {
			// pass
		}
	}

	@Override
	public void onSuccess(HttpRequest req) {
		try {
			// Indices from the sending loop run 0..total-1; for example, with total 2 the second
			// success brings the counter to 2.
			if (index < total && counter.incrementAndGet() == total) {
				if (delegate != null) {
					delegate.onFinish(null);
				}
			}
		} catch (Throwable e) {
			// pass
		}
	}

}
