/*
 * Immutable pairing of an index with the delegate to notify for it.
 */
package com.appflood.core;

import com.appflood.AppFlood.AFRequestDelegate;

public final class RequestHolder {
	final int index;

	final AFRequestDelegate delegate;

	public RequestHolder(int index, AFRequestDelegate delegate) {
		this.index = index;
		this.delegate = delegate;
	}
}
