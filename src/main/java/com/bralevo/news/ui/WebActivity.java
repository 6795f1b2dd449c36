/*
 * Shows one web page in a WebView under a title bar whose back icon closes the screen. start packs
 * the URL and title into the Intent. initView reads the title and sets up the WebView, initData
 * loads the URL, and initListener attaches the two inner clients. ChromeClient moves the progress
 * bar and opens an image picker when the page asks for a file. It keeps the page's callback in a
 * field until onActivityResult returns the pick. WebPageClient shows the bar while a page loads
 * and asks the user what to do on a certificate error, and downloads are passed to another app.
 */
package com.bralevo.news.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.bralevo.news.R;

/**
 * 通用web展示类
 */

public class WebActivity extends BaseActivity implements DownloadListener {

	/**
	 * Key under which start stores the URL and initData reads it back; the title travels the same
	 * way under the literal key "title".
	 */
	private static final String EXTRA_WEB_URL = "web_url";
	private TitleBarBuilder titleBar; //标题栏
	@BindView(R.id.web_wv_content)
	WebView vWvContent;
	@BindView(R.id.web_pb_progress)
	ProgressBar vPbProgress;
	/**
	 * Single-file callback from an openFileChooser overload; it waits here until onActivityResult
	 * answers it, then goes back to null.
	 */
	public ValueCallback<Uri> uploadMessage;
	/**
	 * Multi-file callback from onShowFileChooser, held and cleared the same way.
	 */
	public ValueCallback<Uri[]> uploadMessageArray;
	/**
	 * The two request codes tell onActivityResult which of the two callbacks the returned pick
	 * belongs to.
	 */
	private final static int REQUEST_CODE_FILE = 1111;
	private final static int REQUEST_CODE_CHOOSER = 1112;

	@Override
	public int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	public void initData() {
		String webUrl = this.getIntent().getStringExtra(EXTRA_WEB_URL);
		vWvContent.loadUrl(webUrl);
	}

	@Override
	public void initView(View view) {
		String topTitle = this.getIntent().getStringExtra("title");
		//标题栏
		titleBar = TitleBarBuilder.create(this)
				.setLeftIcon(R.mipmap.ic_title_back)
				.setLeftClickListener(v -> {
					finish();
				})
				.setTitle(topTitle)
				.show();

		vWvContent.requestFocus();//聚焦显示
		vWvContent.setInitialScale(1);//启动自适应
		// Downloads are routed to onDownloadStart in this class instead of being handled by
		// WebView.
		vWvContent.setDownloadListener(this);//使用默认的Intent打开浏览器
		vWvContent.requestFocusFromTouch();
		vWvContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings webSettings = vWvContent.getSettings();
		//js 不需要无触摸去播放
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		//将图片调整到合适的webview大小
		webSettings.setUseWideViewPort(true);
		//文件不可直接访问
		webSettings.setAllowFileAccess(false);
		//JS支持
		webSettings.setJavaScriptEnabled(false);
		//设置h5页面显示的缩放控制条
		webSettings.setBuiltInZoomControls(false);
		//启用localstorage
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		//将图片调整到合适的webview大小
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
	}

	@Override
	public void initListener() {
		vWvContent.setWebChromeClient(new ChromeClient());
		vWvContent.setWebViewClient(new WebPageClient());
	}

	/**
	 * initView and initData read back both extras written here, so a key renamed here must be
	 * renamed there; a missing extra reads as null.
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRA_WEB_URL, url);
		intent.putExtra("title",title);
		context.startActivity(intent);
	}

	/**
	 * Hands the picked file, or null when the picker was cancelled, to the file input that opened
	 * it, so the upload completes and the page can open the picker again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
		if (requestCode == REQUEST_CODE_FILE && uploadMessage != null) {
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;
		} else if (requestCode == REQUEST_CODE_CHOOSER && uploadMessageArray != null) {
			// The multi-file callback takes an array, so one pick becomes a one-element array,
			// while a cancel or empty result still passes null.
			uploadMessageArray.onReceiveValue(result == null ? null : new Uri[]{result});
			uploadMessageArray = null;
		}
	}

	/**
	 * Opens the URL with ACTION_VIEW so another app handles it, ignoring user agent, disposition,
	 * MIME type and length. If no installed app can handle the URI, startActivity throws
	 * ActivityNotFoundException.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private class ChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			vPbProgress.setProgress(newProgress);

		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			uploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);  // 选择图片
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE);
		}

		/**
		 * acceptType and capture are ignored; only images are offered whatever the page asked for.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), REQUEST_CODE_FILE);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			uploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), REQUEST_CODE_FILE);
		}

		/**
		 * Returning true tells WebView the callback will be answered later, which onActivityResult
		 * does under REQUEST_CODE_CHOOSER; fileChooserParams is ignored.
		 */
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
			uploadMessageArray = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			Intent intent =  new Intent(Intent.ACTION_CHOOSER);
			intent.putExtra(Intent.EXTRA_INTENT,i);
			intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
			startActivityForResult(intent, REQUEST_CODE_CHOOSER);
			return true;
		}
	}

	private class WebPageClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			vPbProgress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			vPbProgress.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Holds the load on a dialog: the positive button calls proceed, and the negative
			// button or releasing the back key calls cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setMessage("ssl证书验证失败");
			builder.setPositiveButton("继续", (dialog, which) -> {
				handler.proceed();//用户选择继续加载
			});
			builder.setNegativeButton("取消", (dialog, which) -> {
				handler.cancel();//用户取消不安全链接
			});
			builder.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
				// Only the key-up of back is acted on, and returning true consumes it so the
				// dialog's own back handling does not also run.
				if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键取消
					handler.cancel();
					dialogInterface.dismiss();
					return true;
				}
				return false;
			});
			builder.create().show();
		}
	}
}
