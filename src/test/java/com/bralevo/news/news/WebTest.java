/*
 * Tests the web screens, the links into the app, and the map screen. WebActivity is reached from
 * AboutActivity or started with a URL and a title, and its WebView's clients are driven by hand
 * through Robolectric shadows: page start and finish, downloads, file choosers. WebLinkActivity is
 * built with an ACTION_VIEW intent for a link and must finish after starting MainActivity and,
 * when the link names an action, the matching news screen. The map test asks the map fragment for
 * its map and checks the one marker and the camera target.
 */
package com.bralevo.news.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.WebActivity;
import com.bralevo.news.ui.WebLinkActivity;
import com.bralevo.news.ui.map.MapsActivity;
import com.bralevo.news.ui.mine.AboutActivity;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages (the About pages), links into the app, and the map screen. */
public class WebTest extends NewsAppTest {

    @Test
    public void aboutPageOpensInTheWebScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_tv_about_us).performClick();
        WebActivity web = started(WebActivity.class);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.base_title_txt_center)).getText().toString());
        WebView page = web.findViewById(R.id.web_wv_content);
        // The About page URL is built on the local test server's port.
        assertEquals("http://127.0.0.1:" + port + "/Web/About/index.html", shadowOf(page).getLastLoadedUrl());

        // the progress bar shows while the page loads
        View progress = web.findViewById(R.id.web_pb_progress);
        // The page-start and page-finish callbacks are fired by hand; the progress bar must be
        // visible after the first and gone after the second.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aDownloadInAPageOpensOutsideTheApp() {
        String link = "http://127.0.0.1:" + port + "/Web/Public/download.html";
        WebActivity.start(caller(), link, "下载新版本");
        WebActivity web = started(WebActivity.class);
        WebView page = web.findViewById(R.id.web_wv_content);
        // The arguments are URL, user agent, content disposition, MIME type and length; the page's
        // own link is used as the download URL.
        shadowOf(page).getDownloadListener().onDownloadStart(link, "", "", "application/octet-stream", 0);
        // The download must leave the app as an ACTION_VIEW intent carrying that same URL.
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void pickedFileOrCancelGoesBackToThePageFileInput() {
        WebActivity.start(caller(), "http://127.0.0.1:" + port + "/Web/About/index.html", "关于我们");
        WebActivity web = started(WebActivity.class);
        WebView page = web.findViewById(R.id.web_wv_content);
        List<Uri[]> answers = new ArrayList<>();

        // answers::add serves as the page's file callback; the picker intent that WebActivity
        // starts is then answered by hand.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        Intent picker = shadowOf(web).getNextStartedActivity();
        shadowOf(web).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // A cancelled pick must still answer the callback, with null, so the page is not left
        // waiting.
        assertNull(answers.get(0));

        // the page's next file input opens the picker again, and the picked file reaches it
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        picker = shadowOf(web).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // A picked file reaches the second callback as a one-element array holding the returned
        // URI.
        assertArrayEquals(new Uri[]{photo}, answers.get(1));
    }

    private static WebLinkActivity follow(String link) {
        return Robolectric.buildActivity(WebLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void newsLinkOpensTheMainScreenAndTheNewsItNames() {
        // type_id 2 opens the plain details screen for 104, while type_id 1 in the picture link
        // test opens the picture screen for 113.
        WebLinkActivity link = follow("com.bralevo.news://open?action=openNewsDetail&id=104&type_id=2");
        assertTrue(link.isFinishing());
        // the last started comes first: the article, then the main screen beneath it
        NewsDetailsActivity details = started(NewsDetailsActivity.class);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TextView title = details.findViewById(R.id.news_details_header_tv_title);
        // The article's own title arriving shows that the id from the link reached the details
        // screen.
        settle(() -> "城市开通首条无人驾驶公交线路".contentEquals(title.getText()));
    }

    @Test
    public void linkWithoutAnActionOpensOnlyTheMainScreen() {
        WebLinkActivity link = follow("com.bralevo.news://open?id=104");
        assertTrue(link.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without an action, MainActivity is the only screen started.
        assertNull(nextStarted());
    }

    @Test
    public void pictureNewsLinkOpensThePictureScreen() {
        follow("com.bralevo.news://open?action=openNewsDetail&id=113&type_id=1");
        Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsPictureDetailsActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("113", picture.getStringExtra("id"));
    }

    @Test
    public void mapShowsItsMarker() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // Each pass lets the main looper run, first so the map fragment is set up and then so the
        // getMapAsync callback fills map.
        pass(10);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        pass(10);
        List<MarkerOptions> markers = map.get().getMarkers();
        // The screen adds exactly one marker; its title and latitude are checked, along with the
        // longitude the camera is moved to.
        assertEquals(1, markers.size());
        assertEquals("Marker in Sydney", markers.get(0).getTitle());
        assertEquals(-34, markers.get(0).getPosition().latitude, 0);
        assertEquals(151, map.get().getCameraTarget().longitude, 0);
    }
}
