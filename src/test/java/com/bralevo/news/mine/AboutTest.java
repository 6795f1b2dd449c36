/*
 * Tests AboutActivity through MineTestSupport's click and await. The version row must open an
 * update dialog whose submit sends the user to a download page in a browser. Each information row
 * must start WebActivity with its title and a URL that really answers.
 */
package com.bralevo.news.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.ui.WebActivity;
import com.bralevo.news.ui.mine.AboutActivity;
import com.dev.base.ResourceIds;
import com.dev.base.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About: the version check offers the newer version, and the five rows open their web pages. */
public class AboutTest extends MineTestSupport {

    @Test
    public void versionCheckOffersTheNewerVersion() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.about_fl_version);
        // The version check is asynchronous, so the test waits until the latest dialog is the
        // update dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "1.1" is the newer version that the server answers with.
        assertEquals("1.1", ((TextView) dialog.findViewById(ResourceIds.id.update_tv_version)).getText().toString());

        click(dialog.findViewById(ResourceIds.id.update_btn_submit));
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Submitting hands the download to a VIEW intent instead of downloading in the app.
        assertTrue(download.getDataString().endsWith("/Web/Public/download.html"));
    }

    @Test
    public void rowsOpenTheirWebPages() throws IOException {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // rows and titles are matched by index.
        int[] rows = {R.id.about_tv_about_us, R.id.about_tv_join_us, R.id.about_tv_contact_us, R.id.about_tv_agreement, R.id.about_tv_private};
        String[] titles = {"关于我们", "加入我们", "联系我们", "用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
            // Opens a real HTTP connection to each page. Passing the URL as the assertion message
            // makes a failure name the page that did not return 200.
            HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("web_url")).openConnection();
            assertEquals(web.getStringExtra("web_url"), 200, page.getResponseCode());
            page.disconnect();
        }
    }
}
