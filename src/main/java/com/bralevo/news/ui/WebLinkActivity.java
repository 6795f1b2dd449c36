/*
 * Entry point for ACTION_VIEW links. It reads action, type_id and id from the URI's query and
 * starts the main screen. It then starts the matching detail screen after it and finishes itself.
 */
package com.bralevo.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;

/**
 * scheme跳转界面
 */

public class WebLinkActivity extends Activity {

	private static final String ACTION_OPEN_NEWS_DETAIL = "openNewsDetail";
	private static final String ACTION_OPEN_VIDEO_DETAIL = "openVideoDetail";
	private static final String ACTION_OPEN_SVIDEO_DETAIL = "openSVideoDetail";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			//获得scheme的uri
			Uri uri = getIntent().getData();
			if (null != uri )   {
				handleLink(uri);
			}

		}

	}

	private void handleLink(Uri uri) {
		//参数解析
		String action = uri.getQueryParameter("action");
		String typeId = uri.getQueryParameter("type_id");
		String id = uri.getQueryParameter("id");
		/***************逻辑跳转******************/
		Intent intent = new Intent(getContext(), MainActivity.class);
		// MainActivity is launched before the detail screen, so the detail screen is placed above
		// it.
		startActivity(intent);
		// An action that is absent or matches no case opens only the main screen.
		switch (action == null ? "" : action) {
			case ACTION_OPEN_NEWS_DETAIL:
				// For example, action=openNewsDetail with type_id equal to
				// NewsItem.TYPE_ID_PICTURE opens the picture details; any other or absent type_id
				// opens the article details. A missing id is passed on as null.
				if(NewsItem.TYPE_ID_PICTURE.equals(typeId)) {
					NewsPictureDetailsActivity.start(getContext(), id);
				} else {
					NewsDetailsActivity.start(getContext(), id);
				}
				break;
			case ACTION_OPEN_VIDEO_DETAIL:
				VideoDetailsActivity.startWithId(getContext(), id);
				break;
			case ACTION_OPEN_SVIDEO_DETAIL:
				ShortVideoSingleDetailsActivity.startWithId(getContext(), id);
				break;
		}

		// Runs after every branch, including no match, so this screen does not remain beneath the
		// ones it opened.
		finish();
	}

	private Context getContext(){
		return this ;
	}
}
