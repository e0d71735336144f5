/*
 * Drives MainActivity in Robolectric against a local HTTP server that answers rate requests with
 * whatever the answer field holds. Each test seeds preferences or the answer before launching. It
 * then checks the screen through fixed child positions of the activity's root layout. Helpers
 * press keys by their label, read both amount rows and follow started intents into the screens
 * they open.
 */
package com.prilazo.idrsgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** What the local rates service answers to every request; null answers 404. */
	private static volatile String answer;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ViewGroup master;

	@BeforeClass
	public static void startRatesService() throws IOException {
		// Binding port 0 lets the system pick a free port, whose base address is then put in the
		// currencyws system property.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path under /currencyws/ gets the same body, so both rate requests see one answer.
		server.createContext("/currencyws/", exchange -> {
			String body = answer;
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length());
			if (body != null)
				exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("currencyws", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Before
	public void runTasksInPlace() {
		// Each test starts with the service answering 404, so rates come from preferences or the
		// defaults unless the test sets an answer.
		answer = null;
		// Running AsyncTasks inline makes each fetch finish before launch or resume returns, so
		// assertions can follow directly.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}

	private void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The root layout keeps its parts at fixed indexes: 2 and 3 are the direction buttons, 4
		// is the chart button, 5 toggles the menu, 6 to 9 are the amount rows and their labels, 10
		// is the keypad and 11 is the menu.
		master = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Both amount rows with their labels, as "typed label=converted label". */
	private String shown() {
		return text(master.getChildAt(6)) + text(master.getChildAt(8)) + "=" + text(master.getChildAt(7)) + text(master.getChildAt(9));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The first clickable text (a key or a menu item) that reads text. */
	private static View find(View root, String text) {
		// Requiring a click listener skips the amount rows and other plain labels that can read
		// the same as a key, such as a typed "1".
		if (root instanceof TextView && root.hasOnClickListeners() && text.equals(text(root)))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// The search is depth-first, so it returns the first match in child order, or null
				// when no clickable view reads the text.
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private void press(String... labels) {
		for (String label : labels)
			find(master, label).performClick();
	}

	private int menuMargin() {
		// The menu moves on the main looper, so idling a second lets it settle before its left
		// margin is read.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ((ViewGroup.MarginLayoutParams) master.getChildAt(11).getLayoutParams()).leftMargin;
	}

	private Activity open(View button) throws Exception {
		button.performClick();
		// The click only records the intent; the activity it names is built here with that intent
		// so its onCreate runs.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static String screenText(Activity screen) {
		// Text screens hold one TextView inside a ScrollView, so the text is the first child of
		// the content's first child.
		return text(((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
	}

	@Test
	public void startShowsZeroInBothCurrenciesWithTheKeypadAndNoOverlay() {
		launch();
		assertEquals("0 S$=0 RP", shown());
		assertEquals(12, ((ViewGroup) master.getChildAt(10)).getChildCount());
		// The loading overlay was the thirteenth child.
		assertEquals(12, master.getChildCount());
		// Launch stores both currency labels, including their leading space.
		assertEquals(" RP", prefs().getString("monedadalt", null));
		assertEquals(" S$", prefs().getString("monedabaix", null));
	}

	@Test
	public void typingBuildsTheAmountAndConvertsAtTheDefaultRate() {
		launch();
		// The comma key enters the decimal point. The result, 152,439.03 RP for 12.5 S$, means the
		// default rate is about 0.000082 S$ per RP.
		press("1", "2", ",", "5");
		assertEquals("12.5 S$=152,439.03 RP", shown());
		press("C");
		// The typed amount stops at sixteen digits, so a seventeenth key press leaves the rows
		// unchanged.
		for (int i = 0; i < 16; i++)
			press("1");
		String sixteen = shown();
		press("2");
		assertEquals(sixteen, shown());
		assertTrue(sixteen.startsWith("1,111,111,111,111,111 S$="));
	}

	@Test
	public void clearEmptiesBothRows() {
		launch();
		press("9", "C");
		assertEquals("0 S$=0 RP", shown());
	}

	@Test
	public void directionButtonsConvertTheTypedAmountEachWay() {
		launch();
		press("1", "0", "0", "0", "0", "0");
		// Child 3 treats the typed amount as RP and child 2 as S$, both at the default rate:
		// 100,000 × 0.000082 = 8.2.
		master.getChildAt(3).performClick();
		assertEquals("100,000 RP=8.2 S$", shown());
		master.getChildAt(2).performClick();
		assertEquals("100,000 S$=1,219,512,207 RP", shown());
	}

	@Test
	public void rateSourceChoiceIsStoredAndUsed() {
		// Stored rates convert RP to S$. With real time, the default, 2 / 0.00005 gives 40,000 RP;
		// with the last official rate, 2 / 0.0001 gives 20,000.
		prefs().edit().putFloat("guardat", 0.0001f).putFloat("realtime", 0.00005f).commit();
		launch();
		press("2");
		assertEquals("2 S$=40,000 RP", shown());
		press("Last official");
		assertEquals("2 S$=20,000 RP", shown());
		// Each check reads with the opposite default, which proves the choice was actually
		// written.
		assertFalse(prefs().getBoolean("isreal", true));
		press("Real time");
		assertEquals("2 S$=40,000 RP", shown());
		assertTrue(prefs().getBoolean("isreal", false));
	}

	@Test
	public void menuSlidesInAndBackClosesItThenLeaves() {
		launch();
		master.getChildAt(5).performClick();
		assertEquals(0, menuMargin());
		// A margin of 0 means open and -240 means closed. The first back press only closes the
		// menu; the second finishes the activity.
		activity.onBackPressed();
		assertEquals(-240, menuMargin());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuAndChartButtonOpenTheirScreens() throws Exception {
		launch();
		assertEquals(activity.getString(R.string.info_text), screenText(open(find(master, "Information"))));
		assertEquals(activity.getString(R.string.more_apps_text), screenText(open(find(master, "More apps"))));
		assertEquals(activity.getString(R.string.policy_text), screenText(open(find(master, "Privacy Policy"))));
		// With no cached rates, the chart button opens the empty-chart text.
		assertEquals(activity.getString(R.string.chart_empty), screenText(open(master.getChildAt(4))));
	}

	@Test
	public void chartDrawsEachCachedRateAtItsPoint() throws Exception {
		// The chart writes the rates in order with grouping, so text event 1 is the second rate,
		// 12,100.5.
		prefs().edit().putString("last5", "12000ttt12100.5ttt12200ttt12150ttt12195.12").commit();
		launch();
		View chart = ((ViewGroup) open(master.getChildAt(4)).findViewById(android.R.id.content)).getChildAt(0);
		// Layout and draw run by hand at a fixed 320 × 470 size, because the chart scales to its
		// view's size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		chart.layout(0, 0, 320, 470);
		chart.draw(canvas);
		assertEquals(5, shadowOf(canvas).getTextHistoryCount());
		assertEquals("12,100.5", shadowOf(canvas).getDrawnTextEvent(1).text);
		assertEquals("12,195.12", shadowOf(canvas).getDrawnTextEvent(4).text);
	}

	@Test
	public void shareSendsTheAppText() {
		launch();
		press("Share this app");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.prilazo.idrsgd"));
	}

	@Test
	public void adsStartThroughConsentAndResetClosesTheMenu() throws Exception {
		launch();
		// The flag is private, so it is read through reflection; with consent granted, launch has
		// set it.
		Field called = MainActivity.class.getDeclaredField("isMobileAdsInitializeCalled");
		called.setAccessible(true);
		assertTrue(((AtomicBoolean) called.get(activity)).get());
		master.getChildAt(5).performClick();
		assertEquals(0, menuMargin());
		press("Reset Ads config.");
		// Resetting closes the menu and writes false to callable in localPreferences, which the
		// default of true in the check proves.
		assertEquals(-240, menuMargin());
		assertFalse(activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE).getBoolean("callable", true));
	}

	/** Consent is refused: the consent information allows no ads. */
	@Implements(ConsentInformation.class)
	public static class ShadowRefusedConsent {
		@Implementation
		protected boolean canRequestAds() {
			return false;
		}
	}

	/** Counts the ads SDK's initializations. */
	@Implements(MobileAds.class)
	public static class ShadowCountedMobileAds {
		static int initializations;

		@Implementation
		protected static void initialize(Context context) {
			initializations++;
		}

		@Implementation
		protected static void initialize(Context context, OnInitializationCompleteListener listener) {
			initializations++;
		}
	}

	@Test
	@Config(shadows = {ShadowRefusedConsent.class, ShadowCountedMobileAds.class},
			instrumentedPackages = {"com.google.android.gms.ads", "com.google.android.ump"})
	public void adsDoNotStartWithoutConsent() {
		launch();
		assertEquals(0, ShadowCountedMobileAds.initializations);
	}

	@Test
	public void goodRatesAnswerIsStoredAndConvertsTyping() {
		// The same answer reaches both requests. It gives 0.00008 official and 0.0001 real time
		// and is also cached whole for the chart; 2 / 0.0001 = 20,000 RP.
		answer = "0.00008ttt0.0001";
		launch();
		assertEquals(0.00008f, prefs().getFloat("guardat", 0), 0);
		assertEquals(0.0001f, prefs().getFloat("realtime", 0), 0);
		assertEquals(answer, prefs().getString("last5", null));
		press("2");
		assertEquals("2 S$=20,000 RP", shown());
	}

	@Test
	public void badRatesAnswerKeepsStoredRatesAndDisplay() {
		launch();
		press("2");
		// Each answer has fewer than two rates, rates that don't parse, or a zero rate. The
		// display keeps the default 24,390.24 and guardat stays unset.
		for (String bad : new String[] {"0.00008", "abctttdef", "0.00008ttt0"}) {
			answer = bad;
			// Pausing and resuming makes the activity fetch again with the new answer.
			controller.pause().resume();
			assertEquals("2 S$=24,390.24 RP", shown());
			assertFalse(prefs().contains("guardat"));
		}
	}
}
