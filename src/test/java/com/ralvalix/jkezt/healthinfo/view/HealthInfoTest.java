/*
 * Drives the health news list and article screens against the running server under Robolectric.
 * Each test opens the list through openList, which waits on the refresh-time label that a finished
 * load fills. The helpers poll the main looper until a condition holds, build a row view from the
 * adapter, or read a banner page's drawable resource. Stored news is shared through HealthInfoDao,
 * so the offline test relies on its first openList filling that store before the server host is
 * swapped.
 */
package com.ralvalix.jkezt.healthinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.HealthInfoDao;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The news list and the article against the server stand-in (5 articles from stubs/server/news.txt). */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoTest {

	/**
	 * Runs after every test, so rows stored by one test cannot satisfy another test's count or
	 * offline checks.
	 */
	@After
	public void dropStoredNews() {
		new HealthInfoDao(RuntimeEnvironment.getApplication()).deleteByType(1);
	}

	/**
	 * Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper each round so
	 * posted UI updates land; the final assert makes a timeout fail the test instead of passing
	 * silently.
	 */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits until the list request ends (finishLoading writes the refresh time). */
	static void awaitLoad(HealthInfoActitivty list) throws InterruptedException {
		TextView time = (TextView) list.findViewById(R.id.head_lastUpdatedTextView);
		until(() -> time.getText().length() > 0);
		// Clearing the label lets the next awaitLoad wait for a new load instead of returning at
		// once on the old text.
		time.setText("");
	}

	static HealthInfoActitivty openList() throws InterruptedException {
		HealthInfoActitivty list = Robolectric.buildActivity(HealthInfoActitivty.class).setup().get();
		awaitLoad(list);
		return list;
	}

	static String title(HealthInfoActitivty list, int row) {
		// Passing no convertView inflates a fresh row, so the text comes straight from the
		// adapter's data; the result joins title and time with one space.
		View item = list.adapter.getView(row, null, (ListView) list.findViewById(R.id.listview));
		return ((TextView) item.findViewById(R.id.tv_title)).getText() + " " + ((TextView) item.findViewById(R.id.tv_time)).getText();
	}

	@Test
	public void listShowsAndStoresTheServerNews() throws Exception {
		HealthInfoActitivty list = openList();
		assertEquals(5, list.adapter.getCount());
		assertEquals("认识血氧饱和度 2024-06-03 09:00", title(list, 0));
		HealthInfoDao dao = new HealthInfoDao(list);
		// The first row is also stored under id "5", so the list keeps what it shows.
		assertEquals("认识血氧饱和度", dao.findById("5").getTitle());
		// the row's picture, loaded from the server through the image cache
		ImageView icon = (ImageView) list.adapter.getView(0, null, (ListView) list.findViewById(R.id.listview)).findViewById(R.id.iv_icon);
		// The picture arrives asynchronously, so this waits up to about 10 s.
		until(() -> icon.getDrawable() != null);

		// pull to refresh reloads page 0 in place of the stored rows; load more finds no further page
		list.onRefresh();
		awaitLoad(list);
		// Still 5 stored rows, not 10, so the refresh replaced page 0 instead of adding a second
		// copy.
		assertEquals(5, dao.findByType(1).size());
		assertEquals(5, list.adapter.getCount());
		list.onLoadMore();
		// With no further page, load more only raises this toast.
		assertEquals("没有历史数据了", ShadowToast.getTextOfLatestToast());

		// the banner's wrap-around pages show the picture of the page they jump to
		int last = list.pageViews.length - 1;
		list.viewPager.setCurrentItem(0);
		assertEquals(last - 1, list.viewPager.getCurrentItem());
		assertEquals(picture(list, last - 1), picture(list, 0));
		list.viewPager.setCurrentItem(last);
		assertEquals(1, list.viewPager.getCurrentItem());
		assertEquals(picture(list, 1), picture(list, last));
	}

	static int picture(HealthInfoActitivty list, int page) {
		// Compares the resource ids Robolectric recorded, since two drawables built from one
		// resource are still distinct objects.
		return shadowOf(list.pageViews[page].getBackground()).getCreatedFromResId();
	}

	@Test
	public void tappedItemOpensItsArticle() throws Exception {
		HealthInfoActitivty list = openList();
		ListView listView = (ListView) list.findViewById(R.id.listview);
		listView.performItemClick(null, 2, 2);   // row 1 below the pull header
		// The click only records the intent; the test builds the detail screen from it.
		Intent intent = shadowOf(list).getNextStartedActivity();
		HealthDetailInfo detail = Robolectric.buildActivity(HealthDetailInfo.class, intent).setup().get();
		// The title becomes visible only once the article request has finished.
		until(() -> detail.titleText.getVisibility() == View.VISIBLE);
		assertEquals("体温怎样测才准确", detail.titleText.getText().toString());
		assertEquals("2024-05-27", detail.timeText.getText().toString());
		// The detail screen writes the article body to health.html in its files dir, and its
		// WebView loads that file.
		String html = new String(Files.readAllBytes(Paths.get(detail.getFilesDir().getPath(), "health.html")), "UTF-8");
		assertTrue(html.contains("<p>测量前擦干腋窝的汗"));
		// the article's picture, from the server
		String picture = html.substring(html.indexOf("<img src=\"") + 10);
		// 10 is the length of <img src=", so this keeps the src value up to its closing quote.
		picture = picture.substring(0, picture.indexOf('"'));
		assertTrue(picture.startsWith("http://" + AppState.serverHost + "/"));
		// Opens a real connection to the picture URL and requires bytes that decode as a bitmap.
		assertNotNull(BitmapFactory.decodeStream(new URL(picture).openStream()));
		assertTrue(shadowOf(detail.webView).getLastLoadedUrl().endsWith("/health.html"));

		// Next loads the adjacent article; the previous label then names the article just shown.
		detail.findViewById(R.id.tv_next).performClick();
		until(() -> detail.titleText.getText().toString().equals("尿酸偏高，饮食上要注意什么"));
		assertEquals("上一篇:体温怎样测才准确", ((TextView) detail.findViewById(R.id.tv_previous)).getText().toString());
	}

	@Test
	public void cachedListShowsWhenTheServerIsUnreachable() throws Exception {
		openList();
		// AppState.serverHost is static and shared by all tests, so it is restored in finally even
		// when an assertion fails.
		String host = AppState.serverHost;
		// With no server on this host, the list can only come from the rows stored by the first
		// openList.
		AppState.serverHost = "127.0.0.2";
		try {
			HealthInfoActitivty list = openList();
			assertEquals(5, list.adapter.getCount());
			assertEquals("认识血氧饱和度 2024-06-03 09:00", title(list, 0));
		} finally {
			AppState.serverHost = host;
		}
	}
}
