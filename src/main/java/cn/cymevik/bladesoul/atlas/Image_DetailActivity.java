/*
 * Shows an article's pictures full-screen in a gallery. onCreate reads either the intent's data
 * string or a "content_url" extra, then starts LoadDetailTask with a three-slot string array and a
 * PrefetchThread alongside it. Helper listener and handler classes receive this activity and work
 * on its package-visible fields: gallery, the caches, imageUrls, imageCount and articleId. zoom
 * and toggleControls respond to the controls. buildImageUrls, loadReplyCount and loadTid derive
 * picture links and article data from those fields. saveBitmap writes a JPEG to external storage.
 */
package cn.cymevik.bladesoul.atlas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cymevik.bladesoul.R;
import cn.cymevik.bladesoul.download.ImageDownloader;
import cn.cymevik.bladesoul.lib.MyGallery;
import cn.cymevik.bladesoul.lib.ImageApi;
import cn.cymevik.bladesoul.lib.ZoomableImageView;
import cn.cymevik.bladesoul.news.NewsDetailActivity;
import cn.cymevik.bladesoul.util.AppUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.WeakHashMap;

import org.json.JSONArray;

public class Image_DetailActivity extends Activity {
	/**
	 * Shadowed by a local variable of the same name inside zoom.
	 */
	int position = 0;
	String contentFile;
	ImageButton smallImgsButton;
	private ImageButton selectButton;
	TextView locationText;
	GridView gridView;
	/** 图片文字描述区域 **/
	TextView descText;
	/** 大图浏览滚动器 **/
	MyGallery gallery;
	/**
	 * Source links; buildImageUrls reads its first imageCount entries into imageUrlsCache.
	 */
	JSONArray imageUrls;
	private JSONArray imageUrlsCache;
	String contentUrl;
	String contentUrlValue;
	int imageCount;
	/**
	 * Static, so every onCreate overwrites it for all instances; zoom uses half of each screen
	 * dimension as its pivot.
	 */
	public static int screenWidth;
	public static int screenHeight;
	ImageDownloader downloader;
	WeakHashMap imageCache = new WeakHashMap();
	/**
	 * Keyed by gallery position; zoom looks up the selected position here before falling back to
	 * zoomView.
	 */
	WeakHashMap zoomCache = new WeakHashMap();
	private AdapterView.OnItemSelectedListener itemSelectedListener = new GalleryItemSelectedListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new GalleryItemClickListener(this);
	ProgressDialog loadingDialog;
	ImageApi adHelper;
	Toast toast;
	private RelativeLayout topBar;

	private View.OnClickListener selectClickListener = new SelectClickListener(this);
	View.OnClickListener clickListener = new DetailClickListener(this);
	ZoomableImageView zoomView;
	private Button zoomOutButton;
	private Button zoomInButton;
	/**
	 * Its parity decides whether toggleControls shows or hides the controls.
	 */
	private int clickCount = 0;

	Button shareButton;
	String articleId;
	/**
	 * articleSign stays null; articleSignValue copies the static NewsDetailActivity.sign at
	 * construction, so later changes to that static are not seen.
	 */
	String articleSign,articleSignValue = NewsDetailActivity.sign;
	String imageHost = "http://images.example/";
	private String jsonHost = "http://mobile.example/json/";
	/**
	 * Also copied once, at construction.
	 */
	long articleTime = NewsDetailActivity.time;

	Handler uiHandler = new DetailHandler(this);

	View rootView;
	Bitmap currentBitmap = null;
	int lastPosition = -1;

	int tid;

	ImageDetailInfo detailInfo;
	/**
	 * Set to true only when the activity is opened with a data string.
	 */
	boolean hasIntentData = false;

	/**
	 * gallery must already be assigned (onCreate does this) before the first line here runs.
	 */
	final void initViews() {
		this.gallery.setVerticalFadingEdgeEnabled(false);
		this.gallery.setHorizontalFadingEdgeEnabled(false);
		this.gallery.setOnItemClickListener(this.itemClickListener);
		this.smallImgsButton = (ImageButton) findViewById(R.id.show_small_imgs);
		this.smallImgsButton.setOnClickListener(this.clickListener);
		this.backButton = (ImageButton) findViewById(R.id.btn_pictures_back);
		this.backButton.setOnClickListener(this.clickListener);
		this.selectButton = (ImageButton) findViewById(R.id.select);
		this.locationText = (TextView) findViewById(R.id.image_loc);
		this.gallery.setOnItemSelectedListener(this.itemSelectedListener);
		this.zoomOutButton = ((Button) findViewById(R.id.btn_zoom_out));
		this.zoomInButton = ((Button) findViewById(R.id.btn_zoom_in));
		this.zoomOutButton.setOnClickListener(this.clickListener);
		this.zoomInButton.setOnClickListener(this.clickListener);
		this.selectButton.setOnClickListener(this.selectClickListener);
		this.topBar = ((RelativeLayout) findViewById(R.id.img_top));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		screenWidth = AppUtil.getScreenWidth(this);
		screenHeight = AppUtil.getScreenHeight(this);
		this.setContentView(R.layout.imag_detail);
		this.loadingDialog = AppUtil.createProgressDialog(this, "数据加载中...");
		this.gallery = ((MyGallery) findViewById(R.id.gallery1));
		this.descText = ((TextView) findViewById(R.id.image_desc));
		this.descText.setBackgroundColor(0);

		Intent intent = getIntent();
		String imgUrlData = intent.getDataString();
		System.out.println("//////////imgUrlData ="+imgUrlData+"//////////////////");
		if(imgUrlData != null){
			// Drops the first nine characters; a shorter string throws
			// StringIndexOutOfBoundsException.
			imgUrlData = imgUrlData.substring(9);
			System.out.println("//////////imgUrlData ="+imgUrlData+"//////////////////");
			this.hasIntentData = true;
			// For example, a remainder of "123&abc" gives articleId "123", a URL of jsonHost +
			// "123.js" and a second slot of "abc". With no '&', or with only a trailing one, the
			// second slot is null.
			String[] values = imgUrlData.split("&");
			if (values.length >1) {
				articleId = values[0];
				String api_url = jsonHost + articleId + ".js";
				new LoadDetailTask(this).execute(new String[] { api_url,values[1], null });
			}else{
				articleId = values[0];
				String api_url = jsonHost + articleId + ".js";
				new LoadDetailTask(this).execute(new String[] { api_url, null, null });
			}
		} else {
			// This path needs extras containing "content_url"; without extras, getExtras returns
			// null and this throws.
			this.contentUrlValue = this.getIntent().getExtras()
					.getString("content_url");
			new LoadDetailTask(this).execute(new String[] { null, null, null });
		}
		// Started in both paths, so it runs at the same time as LoadDetailTask.
		new PrefetchThread(this).start();

	}

	protected void onResume() {
		super.onResume();
		a.a.b.f.a(this);
	}

	protected void onPause() {
		super.onPause();
		a.a.b.f.b(this);
	}

	private ImageButton backButton;
	/**
	 * 缩放图片
	 * 
	 * @param factor
	 */
	final void zoom(float factor) {
		// New scale is factor times the current scale, pivoted at the screen centre. For example,
		// scale 1.5 with factor 1.25 on a 1080x1920 screen gives 1.875 around (540, 960). If there
		// is no cached view and zoomView is null, this throws.
		int position = this.gallery.getSelectedItemPosition();
		ZoomableImageView zoomImg = (ZoomableImageView) this.zoomCache
				.get(position);
		if (zoomImg == null) {
			zoomImg = this.zoomView;
		}
		zoomImg.zoomTo(factor * zoomImg.getScale(), screenWidth / 2,
				screenHeight / 2, uiHandler);
	}

	/**
	 * 显示或隐藏界面控件
	 */
	final void toggleControls() {
		// The first call makes the count 1, which is odd, so the controls are shown; the next call
		// hides them, and so on.
		this.clickCount++;
		System.out.println("=====clickNunm====" + this.clickCount);
		if (this.clickCount % 2 == 0) {
			this.topBar.setVisibility(View.GONE);
			this.descText.setVisibility(View.GONE);
			this.zoomOutButton.setVisibility(View.GONE);
			this.zoomInButton.setVisibility(View.GONE);
		} else {
			this.topBar.setVisibility(View.VISIBLE);
			this.descText.setVisibility(View.VISIBLE);
			this.zoomOutButton.setVisibility(View.VISIBLE);
			this.zoomInButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 调整高清图链接。
	 */
	final JSONArray buildImageUrls() {
		// Returns the previous cache, which may be null, when there is no source array or the
		// count is 0 or less.
		if ((this.imageUrls == null) || (this.imageCount <= 0)) {
			return this.imageUrlsCache;
		}
		this.imageUrlsCache = new JSONArray();
		for (int i = 0; i < this.imageCount; i++) {
			// replaceAll takes a regex, so each '.' matches any character. For example,
			// "a_lit.jpg" becomes "a_picset_lit.jpg". optString returns "" for a missing index, so
			// a count larger than the array adds empty entries.
			String adjustUrl = this.imageUrls.optString(i).replaceAll(
					"_lit.jpg", "_picset_lit.jpg");
			this.imageUrlsCache.put(adjustUrl);
		}
		return this.imageUrlsCache;
	}

	/**
	 * 获取回复人数
	 */
	final String loadReplyCount() {
		// Builds the info query from articleId, the copied sign and time, then asks
		// ImageApi.getJsonValue for "reply_num" with "data". A null result becomes "0".
		String info_url = "http://replies.example/index.php?c=interface_app&m=get_info&aid="
				+ this.articleId + "&sign=" + articleSignValue + "&time=" + articleTime;

		// 取得文章评论个数
		String response = ImageApi.getJsonValue(info_url,
				"reply_num", "data");
		if (response == null) {
			response = "0";
		}
		return response;
	}

	/**
	 * Uses the same query as loadReplyCount. A missing tid sends message 6 and falls back to 0. A
	 * non-numeric value makes parseInt throw NumberFormatException.
	 */
	final int loadTid() {
		String info_url = "http://replies.example/index.php?c=interface_app&m=get_info&aid="
				+ this.articleId + "&sign=" + articleSignValue + "&time=" + articleTime;
		String responseT = ImageApi.getJsonValue(info_url,
				"tid", "data");
		if (responseT == null) {
			uiHandler.sendEmptyMessage(6);
			responseT = "0";
		}
		this.tid = Integer.parseInt(responseT);
		Log.i("tid", String.valueOf(this.tid));
		return this.tid;
	}

	/**
	 * 保存图片到SD卡
	 * 
	 * @param bmp
	 * @param path
	 * @param name
	 * @throws IOException
	 */
	public void saveBitmap(Bitmap bmp, String path, String name)
			throws IOException {
		// path and name are joined directly, so path needs a trailing separator, for example
		// "/sdcard/imgs/" + "a.jpg". An existing file is truncated by FileOutputStream. The
		// finally block closes the stream even if compress throws. Without an SD card, only a
		// toast is shown and nothing is thrown.
		if (AppUtil.hasSdCard()) {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}// 创建文件夹
			File file = new File(path + name);
			file.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} else {
			Toast.makeText(this, "SD卡不存在。", Toast.LENGTH_LONG).show();
		}
	}
}
