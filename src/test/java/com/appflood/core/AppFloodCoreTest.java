/*
 * Tests AppFloodCore and its request and screen actions under Robolectric, against a loopback HTTP
 * server opened for each test. Each test starts with the shared core set up for key1 at level 4
 * and ends with reset, so no state carries over to the next. Answers come from bodies by path, and
 * every request URI is recorded in hits. Result blocks until an action's delegate reports.
 */
package com.appflood.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.appflood.AFFullScreenActivity;
import com.appflood.AFPanelActivity;
import com.appflood.AppFlood;
import com.appflood.net.HttpRequest;
import com.appflood.net.HttpService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFloodCoreTest {
	private final AppFloodCore core = AppFloodCore.getInstance();
	/** path -> body the loopback server answers with 200; other paths get 500. */
	private final Map<String, String> bodies = new HashMap<String, String>();
	/**
	 * Full request URIs, query included, in arrival order; tests poll with a timeout, so a request
	 * that never comes fails the test rather than hanging it.
	 */
	private final BlockingQueue<String> hits = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private String base;
	private Activity activity;

	/** Collects the delegate's one answer, which arrives on an executor thread. */
	static class Result implements AppFlood.AFRequestDelegate {
		final CountDownLatch done = new CountDownLatch(1);
		JSONObject json;

		public void onFinish(JSONObject result) {
			json = result;
			done.countDown();
		}

		/**
		 * Fails after 10 seconds without onFinish; the latch also makes the json written on the
		 * executor thread visible here.
		 */
		JSONObject await() throws InterruptedException {
			assertTrue(done.await(10, TimeUnit.SECONDS));
			return json;
		}
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which base then reads back from the bound
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			hits.add(ex.getRequestURI().toString());
			// Only the path is looked up, so /track?id=7 is answered as /track, which has no body
			// and gets 500.
			String body = bodies.get(ex.getRequestURI().getPath());
			byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
			// A length of -1 tells HttpServer that no body follows, for an empty 200 body as well
			// as for a 500.
			ex.sendResponseHeaders(body == null ? 500 : 200, b.length == 0 ? -1 : b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		core.init(activity, "key1", "secret1", 4);
	}

	@After
	public void tearDown() {
		core.reset();
		server.stop(0);
	}

	@Test
	public void initKeepsTheFirstKeyUntilReset() {
		core.init(activity, "key2", "secret2", 5);
		assertEquals("key1", Config.userKey);
		assertEquals(4, Config.level);
		assertNotNull(SdkContext.httpService);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver == SdkContext.receiver));
		core.reset();
		core.init(activity, "key2", "secret2", 5);
		assertEquals("key2", Config.userKey);
		assertEquals(5, Config.level);
	}

	@Test
	public void resetDropsRequestsStopsServiceAndRestoresDefaults() {
		// A queued request with a callback shows that reset clears callbacks and empties the queue
		// before it shuts the service down.
		HttpService hs = SdkContext.httpService;
		HttpRequest inFlight = new HttpRequest(base + "/x", null);
		inFlight.callback = new HttpRequest.Callback() {
			public void onSuccess(HttpRequest req) {
			}

			public void onFailure(int resCode) {
			}
		};
		hs.requests.add(inFlight);
		// These are non-default values, so each restored default in the assertions below is really
		// the work of reset.
		Config.dataUrl = base;
		Config.timeout = 5;
		Config.firstRun = false;
		core.reset();
		assertFalse(core.initialized);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
		assertNull(inFlight.callback);
		assertTrue(hs.requests.isEmpty());
		assertTrue(hs.executor == null && SdkContext.httpService == null && SdkContext.timer == null);
		assertNull(Config.dataUrl);
		assertEquals(30000, Config.timeout);
		assertTrue(Config.firstRun);
	}

	@Test
	public void handleClickSendsTrackingThenOpensTheBuiltJumpUrl() throws Exception {
		core.handleClick(activity, base + "/track?id=7", "example.com/app?id=7");
		assertEquals("/track?id=7", hits.poll(10, TimeUnit.SECONDS));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/app?id=7", view.getDataString());
	}

	@Test
	public void handleClickDoesNothingWithANullUrlOrBeforeInit() throws Exception {
		// Three calls that must do nothing: a null jump URL, a null tracking URL, and any call
		// after reset; the 300 ms poll checks that no request was sent.
		core.handleClick(activity, base + "/track", null);
		core.handleClick(activity, null, "http://example.com/");
		core.reset();
		core.handleClick(activity, base + "/track", "http://example.com/");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(hits.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void dispatchEventTellsTheDelegateOnTheTimer() throws Exception {
		final BlockingQueue<String> told = new LinkedBlockingQueue<String>();
		core.eventDelegate = new AppFlood.AFEventDelegate() {
			public void onClick(JSONObject json) {
				told.add("click " + json.optString("ad") + " " + Thread.currentThread().getName());
			}

			public void onClose(JSONObject json) {
				told.add("close " + json.optString("ad") + " " + Thread.currentThread().getName());
			}
		};
		// true reaches onClick and false reaches onClose, each on the thread named AppFlood rather
		// than on the test thread.
		core.dispatchEvent(true, new JSONObject().put("ad", "a1"));
		assertEquals("click a1 AppFlood", told.poll(10, TimeUnit.SECONDS));
		core.dispatchEvent(false, new JSONObject().put("ad", "a2"));
		assertEquals("close a2 AppFlood", told.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void dataRequestActionReportsTheData() throws Exception {
		// ret 0 counts as success, and the data array is passed on whole.
		bodies.put("/data", "{\"ret\":0,\"data\":[\"x\",\"y\"]}");
		Config.dataUrl = base + "/data";
		Result r = new Result();
		new DataRequestAction(r).execute();
		JSONObject json = r.await();
		assertTrue(json.getBoolean("success"));
		assertEquals("y", json.getJSONArray("data").getString(1));
	}

	@Test
	public void simpleRequestActionReportsThePoint() throws Exception {
		// The trailing newline does not stop the body from being read as point 42.
		bodies.put("/point", "42\n");
		Config.pointUrl = base + "/point";
		Result r = new Result();
		new SimpleRequestAction(r).execute();
		assertEquals("{\"success\":true,\"point\":42}", r.await().toString());
	}

	@Test
	public void indexedRequestActionFetchesThePointOfItsIndex() throws Exception {
		bodies.put("/p/3", "9");
		// {1} takes the index, so index 3 asks for /p/3.
		Config.pointTemplateUrl = base + "/p/{1}";
		Result r = new Result();
		new IndexedRequestAction(r, 3).execute();
		assertEquals("{\"success\":true,\"point\":9}", r.await().toString());
	}

	@Test
	public void requestActionsReportFailures() throws Exception {
		// Each failure has its own answer: ret 1 gives success false; a non-numeric point body
		// still succeeds, with point -1; an unset template URL and a 500 answer both give success
		// false with point -5; a null dataUrl gives success false.
		bodies.put("/ret1", "{\"ret\":1,\"data\":[1]}");
		bodies.put("/nan", "many");
		Result data = new Result(), noUrl = new Result(), nan = new Result(), failed = new Result(), dataFailed = new Result();
		Config.dataUrl = base + "/ret1";
		new DataRequestAction(data).execute();
		assertEquals("{\"success\":false}", data.await().toString());
		Config.pointUrl = base + "/nan";
		new SimpleRequestAction(nan).execute();
		assertEquals("{\"success\":true,\"point\":-1}", nan.await().toString());
		new IndexedRequestAction(noUrl, 1).execute();
		assertEquals("{\"success\":false,\"point\":-5}", noUrl.await().toString());
		Config.pointTemplateUrl = base + "/missing/{1}";
		new IndexedRequestAction(failed, 1).execute();
		assertEquals("{\"success\":false,\"point\":-5}", failed.await().toString());
		Config.dataUrl = null;
		new DataRequestAction(dataFailed).execute();
		assertEquals("{\"success\":false}", dataFailed.await().toString());
	}

	@Test
	public void fullScreenActionOpensTheAdScreenWithTheHostState() {
		// The host window's fullscreen flag is carried over as isFull.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		new FullScreenAction(activity).execute();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AFFullScreenActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("isFull", false));
		assertTrue(started.getBooleanExtra("isPortrait", false));
	}

	@Test
	public void panelActionOpensThePanelWithTheHostState() {
		// showType 2 is passed through, isFull is false because the host is not fullscreen here,
		// and the intent carries the new-task flag.
		new PanelAction(activity, 2).execute();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AFPanelActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("showType", 0));
		assertTrue(started.getIntExtra("titlebar", -1) >= 0);
		assertFalse(started.getBooleanExtra("isFull", true));
		assertTrue(started.getBooleanExtra("isPortrait", false));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
