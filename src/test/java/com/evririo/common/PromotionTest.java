/*
 * Tests the promotion features under Robolectric. A local HttpServer serves a JSON document and
 * small PNGs, and KenelService is run until it stops itself, which caches that data in
 * GameApplication. The tests then drive the exit dialog, the quit image, the full-screen and
 * multi-image ads, and the more-games, rate and recommend screens. They check the activities and
 * store pages these open. setUp resets static flags, starts the server on a free port and writes
 * that server's document URL into the online_config preferences, so tests that read promotion data
 * call fetch() before acting.
 */
package com.evririo.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evririo.utils.helper.ActivityGate;
import com.evririo.utils.helper.ConfigParser;
import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.gamecc.sdk.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GetInstallerPackageNameMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * REALISTIC mode makes the package manager's installer lookup behave as on a device, failing for
 * packages that are not installed, which matters for the installed-package check in the
 * full-screen test.
 */
@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class PromotionTest {
	/**
	 * Single quotes are swapped for double quotes to give valid JSON. The document holds four exit
	 * games, two more-games, one splash entry, two images and a quit image, and only the first
	 * exit and more entry carry a desc and an icon. Each "H/" prefix is replaced in setUp with the
	 * local server's base URL, so every icon and image URL points at that server.
	 */
	static final String DOC = ("{'exit':[{'name':'A','desc':'a','icon':'H/e/2.png','pname':'p.A'},{'name':'B','pname':'p.B'},"
			+ "{'name':'C','pname':'p.C'},{'name':'D','pname':'p.D'}],"
			+ "'more':[{'name':'M','desc':'m','icon':'H/m/2.png','pname':'p.M'},{'name':'N','pname':'p.N'}],"
			+ "'splash':{'image':'H/s.png','action':'market://details?id=p.S','ok':'Get','close':'Skip','expire':'991231'},"
			+ "'images':['H/i/2.png','H/i/3.png'],'quit':'H/q.png'}").replace('\'', '"');
	HttpServer server;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		// These statics keep their values between tests in one JVM, so they are reset before each
		// test; otherwise an exit dialog left open by an earlier test would make SDK.exit return
		// null.
		SDK.isOpened = false;
		Constant.laucher_img_switch = false;
		// Port 0 lets the system pick a free port; it is read back through getAddress().getPort()
		// when building the document and the json_url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
		files.put("/doc", DOC.replace("H/", "http://127.0.0.1:" + server.getAddress().getPort() + "/").getBytes("UTF-8"));
		for (String path : new String[] { "/e/2.png", "/m/2.png", "/s.png", "/i/2.png", "/i/3.png", "/q.png" }) {
			// Only the file ending in 3.png is 3x3, the rest are 2x2, so the multi-image test can
			// tell its two images apart by bitmap width.
			int size = path.endsWith("3.png") ? 3 : 2;
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			files.put(path, png.toByteArray());
		}
		// Paths not in the map get a 404 with length -1, which tells HttpServer that no body
		// follows; the exchange must be closed in both cases or the client waits for more data.
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		// The activity has to exist before config() runs, because config() writes through the
		// activity's SharedPreferences.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		config("base_params", "{\"json_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/doc\"}");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	void config(String key, String value) {
		// commit() writes synchronously, so the value is already stored when the code under test
		// reads online_config.
		activity.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	GameApplication app() {
		return (GameApplication) activity.getApplication();
	}

	/** Runs KenelService as the app's start and CoreService.init start it, until it stops itself. */
	void fetch(Intent intent) throws Exception {
		ServiceController<KenelService> service = Robolectric.buildService(KenelService.class, intent).create()
				.startCommand(0, 1);
		// Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
		// on each pass so callbacks posted by the fetch can run; if the service has not stopped
		// itself by then the assertion fails the test.
		for (int i = 0; i < 500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	void fetch() throws Exception {
		fetch(new Intent(activity, KenelService.class));
	}

	void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	<T extends Activity> T started(Class<T> type) {
		// Each call consumes one queued start intent, checks its target class and runs that
		// activity through setup() with the same intent, so its onCreate sees the extras and data
		// the code under test sent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	String nextLink(Activity from) {
		// Consumes the next intent started from the given activity and returns its data URI, which
		// for store pages is the market link.
		return shadowOf(from).getNextStartedActivity().getDataString();
	}

	@Test
	public void theAppsStartFetchesTheDocumentAndKeepsItWhenAFetchFails() throws Exception {
		// A service start with action FetchDataReceiver is already queued on the activity when the
		// test begins; running that exact intent is what fills the caches checked below.
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals("FetchDataReceiver", intent.getAction());
		fetch(intent);
		assertEquals(4, app().getExitGames().size());
		assertEquals("p.M", app().getMoreGames().get(0).pname);
		assertEquals("Skip", app().getSplashAd().closeText);
		assertEquals("991231", Constant.splash_expire_date);
		// The splash image is written to the cache directory under "img-" followed by the hashCode
		// of "s.png".
		assertTrue(new File(GameApplication.cacheDir, "img-" + "s.png".hashCode()).exists());
		// Right after a fetch, less than one hour has passed since the stored fetch time, so an
		// interval of "1" is not yet over.
		assertFalse(app().isIntervalPassed("1", 0));
		// With the server stopped the second fetch fails, yet the service still stops itself and
		// the four exit games from the first document stay in place.
		server.stop(0);
		fetch();
		assertEquals(4, app().getExitGames().size());
	}

	@Test
	public void exitDialogRotatesBannersAndHandlesItsButtons() throws Exception {
		fetch();
		Dialog dialog = SDK.exit(activity);
		// The index of the top banner's game within "ABCD" anchors the rotation; for example first
		// = 3 shows D on top and A in the second banner, wrapping by % 4.
		int first = "ABCD".indexOf(text(dialog, R.id.game_name));
		assertEquals("ABCD".charAt((first + 1) % 4) + "", text(dialog, R.id.game_name1));
		// While a dialog is open SDK.isOpened is set, so a second call returns null instead of
		// stacking a dialog.
		assertNull(SDK.exit(activity));
		click(dialog, R.id.no);
		assertFalse(dialog.isShowing() || SDK.isOpened);
		dialog = SDK.exit(activity);
		// The next dialog's top banner is three places on, e.g. A then D. Its second banner,
		// layout1, is therefore (first + 4) % 4 = first, which is why the link checked below names
		// the first dialog's top game.
		assertEquals("ABCD".charAt((first + 3) % 4) + "", text(dialog, R.id.game_name));
		click(dialog, R.id.layout1);
		assertEquals("market://details?id=p." + "ABCD".charAt(first % 4), nextLink(activity));
		// Each button closes its dialog and clears the open flag, so every SDK.exit here returns a
		// fresh dialog: more starts MoreGamesActivity and yes finishes the activity.
		click(SDK.exit(activity), R.id.more);
		started(MoreGamesActivity.class);
		click(SDK.exit(activity), R.id.yes);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogWithListenersReportsToThem() throws Exception {
		fetch();
		final StringBuilder told = new StringBuilder();
		Dialog dialog = SDK.exit(activity, () -> told.append("exit "), () -> told.append("cancel "), true, true,
				() -> told.append("more "), false);
		// With the last argument false the banner wrapper is hidden; with it true below, a banner
		// game from the document is shown.
		assertEquals(View.GONE, dialog.findViewById(R.id.wrapper).getVisibility());
		click(dialog, R.id.yes);
		dialog = SDK.exit(activity, () -> told.append("exit "), () -> told.append("cancel "), true, true,
				() -> told.append("more "), true);
		assertTrue("ABCD".contains(text(dialog, R.id.game_name)));
		click(dialog, R.id.no);
		// Null exit and cancel listeners still allow the more listener to be called.
		click(SDK.exit(activity, null, null, true, true, () -> told.append("more "), true), R.id.more);
		// Each listener ran once, and the activity neither finished nor started anything, so with
		// listeners given the dialog reports to them instead of taking its own actions.
		assertEquals("exit cancel more ", told.toString());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void quitImageReplacesTheExitDialogWhenSwitchedOn() throws Exception {
		fetch();
		// quit_ad on makes SDK.exit start QuitImageActivity and return null instead of building
		// the exit dialog.
		config("ad_ctrl", "{\"quit_ad\":\"on\"}");
		assertNull(SDK.exit(activity));
		QuitImageActivity quit = started(QuitImageActivity.class);
		assertNotNull(((ImageView) quit.findViewById(R.id.imageView)).getDrawable());
		quit.findViewById(R.id.no).performClick();
		// The no button and the back key both finish the quit screen and clear SDK.isOpened, so
		// the next SDK.exit can open it again; the ok button finishes the calling activity.
		assertTrue(quit.isFinishing() && !SDK.isOpened);
		SDK.exit(activity);
		started(QuitImageActivity.class).onBackPressed();
		assertFalse(SDK.isOpened);
		SDK.exit(activity);
		started(QuitImageActivity.class).findViewById(R.id.ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fullScreenAdOpensOnlyWhenCachedUnexpiredAndNotInstalled() throws Exception {
		config("ad_ctrl", "{\"img_ad\":\"off\"}");
		// Before any fetch there is no cached splash, so nothing starts even with img_ad off.
		SDK.showFullScreen(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		fetch();
		SDK.showFullScreen(activity);
		ImageActivity ad = started(ImageActivity.class);
		ad.findViewById(R.id.ok).performClick();
		assertEquals("market://details?id=p.S", nextLink(ad));
		// popFullScreen starts the same ImageActivity while the cached splash is usable.
		SDK.popFullScreen(activity);
		assertEquals(ImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// With splash_expire_date set to "000101", neither showFullScreen nor popFullScreen starts
		// an activity.
		Constant.splash_expire_date = "000101";
		SDK.showFullScreen(activity);
		SDK.popFullScreen(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		Constant.splash_expire_date = "";
		// With the expire value cleared, installing p.S (the package in the splash action) and
		// giving it an installer name is enough to stop both calls from starting the ad.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "p.S";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		activity.getPackageManager().setInstallerPackageName("p.S", "market");
		SDK.showFullScreen(activity);
		SDK.popFullScreen(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void multiImageSplashShowsTheImagesInTurn() throws Exception {
		fetch();
		// img_ad on switches showFullScreen to MultImageActivity, which cycles through the
		// document's images list.
		config("ad_ctrl", "{\"img_ad\":\"on\"}");
		SDK.showFullScreen(activity);
		MultImageActivity splash = started(MultImageActivity.class);
		ImageView image = splash.findViewById(R.id.imageView);
		// The first image is the 2x2 one; after IMAGE_MILLIS of looper time the view holds the 3x3
		// one, in list order.
		assertEquals(2, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MultImageActivity.IMAGE_MILLIS));
		assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		splash.findViewById(R.id.start).performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void moreGamesListsTheGamesAndOpensTheirPages() throws Exception {
		fetch();
		// An action URI starts the matching screen; page=1 opens the more-games list.
		CoreService.startAction(activity, "action://more?page=1");
		MoreGamesActivity more = started(MoreGamesActivity.class);
		ListView list = more.findViewById(android.R.id.list);
		assertEquals(2, list.getCount());
		TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.appName);
		assertEquals("M", name.getText());
		// Position 1 is the second more-game, N, so its store page is opened.
		list.performItemClick(null, 1, 1);
		assertEquals("market://details?id=p.N", nextLink(more));
	}

	@Test
	public void rateActivitySharesAndRates() {
		// No fetch is needed here: the share text and the rate link both carry the app's own
		// package, com.evririo.fruitsblast.
		CoreService.startAction(activity, "action://share");
		RateActivity rate = started(RateActivity.class);
		rate.findViewById(R.id.dialog_share_btn).performClick();
		Intent share = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.evririo.fruitsblast"));
		rate.findViewById(R.id.dialog_rate_btn).performClick();
		assertEquals("market://details?id=com.evririo.fruitsblast", nextLink(rate));
		assertTrue(rate.isFinishing());
	}

	@Test
	public void rateAppOpensTheStorePageAndNothingWithoutAStore() {
		SDK.rateApp(activity);
		assertEquals("market://details?id=com.evririo.fruitsblast", nextLink(activity));
		// With checkActivities on, starting an intent that no activity resolves fails, so the
		// second rateApp call shows that it starts nothing when no store can open the link.
		shadowOf(activity.getApplication()).checkActivities(true);
		SDK.rateApp(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void recommendActivityOffersTheFirstMoreGame() throws Exception {
		fetch();
		// The recommend screen offers the first more-games entry, M, with its title and download
		// link.
		CoreService.startAction(activity, "action://recommend");
		RecommendActivity recommend = started(RecommendActivity.class);
		assertEquals("M", ((TextView) recommend.findViewById(R.id.r_dlg_title)).getText());
		recommend.findViewById(R.id.r_dlg_download).performClick();
		assertEquals("market://details?id=p.M", nextLink(recommend));
	}

	@Test
	public void configParserReadsJsonObjectsOnly() {
		// Values come back as strings whatever their JSON type, so the number 2 reads as "2".
		Map<String, String> map = ConfigParser.parse("{\"exe\":\"on\",\"n\":2}");
		assertEquals("on", map.get("exe"));
		assertEquals("2", map.get("n"));
		// null, empty, a JSON array and truncated JSON all yield an empty map rather than an
		// exception.
		for (String bad : new String[] { null, "", "[1]", "{\"exe\":" }) {
			assertTrue(ConfigParser.parse(bad).isEmpty());
		}
	}

	@Test
	public void intervalCountsHoursSinceTheLastFetch() {
		// With no fetch time stored, any interval counts as passed.
		assertTrue(app().isIntervalPassed("1", 0));
		// Storing a fetch time two hours back: 1.5 hours has passed and 3 hours has not.
		activity.getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit()
				.putLong(GameApplication.FETCH_TIME, System.currentTimeMillis() - 2 * 3600000L).commit();
		assertTrue(app().isIntervalPassed("1.5", 0));
		assertFalse(app().isIntervalPassed("3", 0));
		// An unparsable interval falls back to the second argument in milliseconds: 3 hours is not
		// over after 2, and a null interval with a 1-hour fallback is.
		assertFalse(app().isIntervalPassed("x", 3 * 3600000L));
		assertTrue(app().isIntervalPassed(null, 3600000L));
	}

	@Test
	public void activityGateOpensOncePerClassAndNeedsMoreGames() throws Exception {
		Activity one = new Activity() {
		};
		// isOnStart is true once per activity class; each anonymous subclass is a separate class,
		// so the second one opens again.
		assertTrue(ActivityGate.isOnStart(one));
		assertFalse(ActivityGate.isOnStart(one));
		assertTrue(ActivityGate.isOnStart(new Activity() {
		}));
		// isEnabled stays false until a fetch has stored more-games.
		assertFalse(ActivityGate.isEnabled(activity));
		fetch();
		assertTrue(ActivityGate.isEnabled(activity));
	}
}
