/*
 * Stand-in for the AppFlood SDK's HTTP service (com.appflood.net.HttpService): the requests in
 * flight and the executor they run on.
 */
package com.appflood.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpService {
	public final List<HttpRequest> requests = new ArrayList<HttpRequest>();
	public ExecutorService executor = Executors.newFixedThreadPool(2);
}
