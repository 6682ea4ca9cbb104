/*
 * One callback shared by a batch of total requests through two shared counters. The delegate's
 * onFinish(null) runs on the first success, or, if none succeed, when the last failure arrives.
 * Each request answers once, so the delegate is notified exactly once per batch.
 */
package com.appflood.core;

import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;

import java.util.concurrent.atomic.AtomicInteger;

final class TallyCallback implements HttpRequest.Callback {

	private AtomicInteger successCount;

	private AFRequestDelegate delegate;

	private AtomicInteger failCount;

	private int total;

	TallyCallback(AtomicInteger successCount, AFRequestDelegate delegate, AtomicInteger failCount, int total) {
		this.successCount = successCount;
		this.delegate = delegate;
		this.failCount = failCount;
		this.total = total;
	}

	@Override
	public void onFailure(int resCode) {
		int fail = failCount.incrementAndGet();
		// This fires only when all total requests failed; any success keeps the fail count below
		// total.
		if (fail == total) {
			try {
				if (delegate != null) {
					delegate.onFinish(null);
				}
			} catch (Throwable e) {
				// pass
			}
		}
	}

	@Override
	public void onSuccess(HttpRequest req) {
		int succeeded = successCount.incrementAndGet();
		// Only the first success notifies; for example, with results success, fail, success the
		// delegate fires once.
		if (succeeded == 1) {
			try {
				if (delegate != null) {
					delegate.onFinish(null);
				}
			} catch (Throwable e) {
				// pass
			}
		}
	}

}
