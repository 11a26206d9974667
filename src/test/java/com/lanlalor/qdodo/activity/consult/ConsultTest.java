/*
 * Tests the consult tab against a local server. The article list fills with three rows and loads
 * their pictures. ImageSpecialLoader and ImageBrowseManageUtil each load a picture when used on
 * their own. An article page shows its HTML body and lets the member mark it as a favourite; the
 * server records this, and the list picks it up from the page's result. The waits run the main
 * looper on the real clock, because loading happens on other threads.
 */
package com.lanlalor.qdodo.activity.consult;

import static com.lanlalor.qdodo.activity.login.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.OrderInfo;
import com.teltetra.utils.ImageBrowseManageUtil;
import com.teltetra.utils.ImageSpecialLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The consult tab: the published articles, an article's page and its favourite box, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultTest {
    private LoginSession me;
    private MainActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The session is kept so the test can query the server by its member number.
        me = Flows.signedIn("news");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup().get();
        main.findViewById(R.id.consult_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.listView);
        // Waits on the adapter's count, since the rows come from the server after the tab is
        // shown.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    /**
     * Clicks a row and builds the activity from the intent that click started for a result, so the
     * page gets the same extras a real tap passes.
     */
    private ConsultcontextActivity open(int position) {
        list.performItemClick(null, position, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ConsultcontextActivity.class, started.intent).setup().get();
    }

    @Test
    public void listShowsThePublishedArticles() {
        // The list's own row: a second view of the same row would find its picture still loading and get none.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("电子围栏使用说明", text(row, R.id.title));
        assertEquals("设置围栏范围和生效时间，设备离开围栏时会收到提醒。", text(row, R.id.subtitle));
        ImageView image = row.findViewById(R.id.img);
        // The picture must replace the default avatar, not merely be present.
        TestSupport.waitFor(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar);
    }

    @Test
    public void aLoaderGivenOnlyTheContextShowsARowsPicture() {
        ImageSpecialLoader loader = new ImageSpecialLoader(main);
        loader.setImgPath(main.getCacheDir() + "/plain/");
        ImageView image = new ImageView(main);
        // Uses row 0's logo URL from the adapter item, so the loader fetches the picture the list
        // shows.
        loader.loadImage(0, image, ((OrderInfo) list.getAdapter().getItem(0)).getLogoUrl());
        TestSupport.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aClearedBrowseCacheSkipsAFileThatDoesNotDecodeAndShowsTheNext() throws Exception {
        ImageBrowseManageUtil browser = new ImageBrowseManageUtil(main);
        browser.clearSpace();
        // A CopyOnWriteArrayList, because the callback runs on the loading thread while this
        // thread reads the list.
        List<String> loaded = new CopyOnWriteArrayList<>();
        browser.setLoadingCallback((key, bitmap) -> loaded.add(key));
        ImageView image = new ImageView(main);
        // Given a 50x50 size by hand, since nothing lays the view out in this test.
        image.layout(0, 0, 50, 50);
        // A path that doesn't exist; its key must still be reported before the next load is tried.
        browser.loadImage(image, "2", "/no/such.png");
        TestSupport.waitFor(() -> loaded.contains("/no/such.png"));
        browser.loadImage(image, "2", Flows.photo("browse.png").getPath());
        TestSupport.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void tickingTheFavouriteAddsItAndBackHandsItToTheList() throws Exception {
        ConsultcontextActivity article = open(0);
        View page = article.getWindow().getDecorView();
        assertEquals("如何绑定您的定位器", text(page, R.id.title));
        assertEquals("2015-03-02 09:30:00", text(page, R.id.text_2));
        WebView body = article.findViewById(R.id.web_context);
        // The body goes in as HTML, whole: as a data: URL (loadData) its colour's "#" would end it.
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<h3>绑定定位器</h3>") && html.endsWith("color:#888\">绑定成功后，设备会出现在设备列表和地图页面中。</p>"));
        CheckBox favourite = article.findViewById(R.id.check_favorite);
        assertFalse(favourite.isChecked());
        favourite.performClick();
        // The toast confirms the tick on screen, and the server query below confirms it was
        // stored.
        Flows.waitForToast("收藏成功！");
        // The member's first article now has COLLECTION "1" on the server.
        assertEquals("1", Flows.call("getInformation", "MNO", me.getMno()).getJSONArray("ds").getJSONObject(0)
                .getString("COLLECTION"));

        article.findViewById(R.id.ib_back).performClick();
        assertTrue(article.isFinishing());
        ShadowActivity page1 = shadowOf(article);
        // The page's result is handed to main by hand, with the page's own intent as the request.
        shadowOf(main).receiveResult(article.getIntent(), page1.getResultCode(), page1.getResultIntent());
        // Row 0 now carries the collection flag "1" taken from that result.
        assertEquals("1", ((OrderInfo) list.getAdapter().getItem(0)).getCollection());

        CheckBox again = open(0).findViewById(R.id.check_favorite);
        // Reopened, the box shows as ticked and is disabled, so it can't be unticked.
        assertTrue(again.isChecked());
        assertFalse(again.isEnabled());
    }
}
