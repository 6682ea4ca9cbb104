/*
 * Holds the SDK's process-wide state and entry points. init copies the level, key and secret into
 * Config and starts Storage and SdkContext, but only on the first call. reset undoes that: it
 * unregisters the receiver, shuts down the HTTP service and timer, and puts Config back to its
 * defaults. handleClick reports a click and opens a link, but does nothing until init has run.
 * dispatchEvent passes click and close events to eventDelegate on the SdkContext scheduler.
 * sendPendingRequests resends the requests saved in PendingRequests; each gets a
 * CompletionCallback, and all of them share one counter.
 */
package com.appflood.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appflood.AppFlood;
import com.appflood.AppFlood.AFRequestDelegate;
import com.appflood.net.HttpRequest;
import com.appflood.net.HttpService;
import com.appflood.util.Storage;
import com.appflood.util.UrlUtils;
import com.appflood.util.Utils;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppFloodCore {

	/**
	 * 单例
	 */
	private static AppFloodCore instance;

	/**
	 * 获取单例
	 * 
	 * @return SDK核心部分的单例
	 */
	public static AppFloodCore getInstance() {
		if (instance == null) {
			instance = new AppFloodCore();
		}
		return instance;
	}

	/**
	 * Receives the click and close events from dispatchEvent; while it is null those events are
	 * dropped, and reset sets it back to null.
	 */
	public AppFlood.AFEventDelegate eventDelegate = null;

	// 是否已经完成初始化工作
	public boolean initialized = false;

	/**
	 * 私有构造，通过 getInstance() 获取
	 */
	private AppFloodCore() {
	}

	/**
	 * 逐个发送保存的请求，全部成功后通知 delegate
	 * 
	 * @param delegate
	 */
	static void sendPendingRequests(AFRequestDelegate delegate) {
		// The array is null when nothing is saved; each entry is rebuilt as an HttpRequest and
		// resent with sendSaved.
		JSONObject[] requests = PendingRequests.getInstance().requests;
		if (requests != null) {
			int length = requests.length;
			// One counter is shared by every callback in the batch, so the delegate fires when the
			// last of length requests succeeds; for example, with 3 saved requests it fires on the
			// third success.
			AtomicInteger counter = new AtomicInteger();
			for (int i = 0; i < requests.length; i++) {
				HttpRequest req = new HttpRequest(requests[i]);
				req.callback = new CompletionCallback(i, length, counter, delegate);
				req.sendSaved();
			}
		}
	}

	/**
	 * 完成请求数据
	 * 
	 * @param d
	 * @param success
	 *            请求是否成功
	 * @param result
	 *            请求结果
	 */
	public static void finishWithData(AFRequestDelegate d, boolean success, JSONArray result) {
		try {
			// Builds {"success": success, "data": result}; any exception, including one from the
			// delegate or from a null d, is swallowed so it never reaches the caller.
			d.onFinish(Utils.jsonOf("success", success).put("data", result));
		} catch (Throwable e) {
			// pass
		}
	}

	public final void handleClick(Activity context, String eventURL, String jumpURL) {
		// Before init, or when either URL is null, the method returns without sending anything.
		if (!initialized) {
			Utils.logNotice("AppFlood not initialized");
			return;
		} else if (eventURL == null || jumpURL == null) {
			return;
		}
		try {
			// A fire-and-forget tracking request: no callback is attached.
			new HttpRequest(eventURL, null).send();

			String url = jumpURL;
			if (!url.contains("://")) {
				url = UrlUtils.buildUrl(url, null).toString();
			}
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(i);

		} catch (Throwable e) {
			// Failures, such as startActivity finding no handler, are only logged.
			Utils.logWarning(e, "error in handleClick");
		}
	}

	/**
	 * 初始化API
	 * 
	 * @param ctx
	 * @param userKey
	 * @param userSecret
	 */
	synchronized public final void init(Context ctx, String userKey, String userSecret, int level) {
		// Later calls are ignored until reset, even with a different key, secret or level.
		if (!initialized) {
			Config.level = level;
			Config.userKey = userKey;
			Config.userSecret = userSecret;
			Utils.logInfo("Acme AppFlood SDK init version V1.50");
			try {
				Storage.init(ctx);
				SdkContext.init(ctx, true);
			} catch (Throwable t) {
				Utils.logError(t, "initialize failed");
			}
			// This is set even when Storage or SdkContext init threw, so a failed init is not
			// retried by calling init again.
			initialized = true;
		}
	}

	/**
	 * 触发Delegate响应
	 * 
	 * @param isClick
	 * @param json
	 */
	public final void dispatchEvent(final boolean isClick, final JSONObject json) {
		if (eventDelegate != null) {
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					try {
						if (isClick) {
							eventDelegate.onClick(json);
						} else {
							eventDelegate.onClose(json);
						}
					} catch (Throwable t) {
						// pass
					}
				}
			};
			// Runs on the SdkContext scheduler with no delay, off the caller's stack; exceptions
			// from the delegate are swallowed inside the task.
			SdkContext.schedule(task, 0L);
		}
	}

	/**
	 * 重置API
	 */
	synchronized public final void reset() {
		if (initialized) {
			eventDelegate = null;
			Context ctx = SdkContext.context;
			if (ctx == null) {
				Utils.logNotice("context ctx is null");
			} else {
				// The receiver reference is cleared only if unregistering succeeds.
				if (SdkContext.receiver != null) {
					try {
						ctx.unregisterReceiver(SdkContext.receiver);
						SdkContext.receiver = null;
					} catch (Exception e) {
						Utils.logError(e, "failed to unregister Receiver");
					}
				}
			}
			SdkContext.context = null;
			if (SdkContext.httpService != null) {
				HttpService hs = SdkContext.httpService;
				synchronized (hs) {
					// Callbacks are detached before the list is cleared, so requests already
					// queued no longer hold them.
					for (HttpRequest req : hs.requests) {
						try {
							req.callback = null;
						} catch (Throwable e) {
							// pass
						}
					}
					hs.requests.clear();
				}
				try {
					if (hs.executor != null) {
						// shutdownNow tries to interrupt running tasks and drops the ones still
						// waiting.
						hs.executor.shutdownNow();
					}
					hs.executor = null;
				} catch (Throwable e) {
					Utils.logWarning(e, "failed to shutdown the httpservice");
				}
				SdkContext.httpService = null;
			}
			if (SdkContext.timer != null) {
				SdkContext.timer.cancel();
				SdkContext.timer = null;
			}
			// Config goes back to its defaults (timeout 30000, firstRun true) so that a later init
			// starts fresh.
			initialized = false;
			Config.configured = false;
			Config.serverHost = null;
			Config.sessionToken = null;
			Config.listUrl = null;
			Config.panelUrl = null;
			Config.dataUrl = null;
			Config.pointUrl = null;
			Config.pointTemplateUrl = null;
			Config.timeout = 30000;
			Config.fullScreenUrl = null;
			Config.bannerUrl = null;
			Config.trackUrl = null;
			Config.firstRun = true;
		}
	}
}
