/*
 * Shows a post at the top of its comment list: the text, the date, an optional forwarded block,
 * and up to three images. The comment and forward buttons open TransmitCommentActivity with
 * submit_type 1 or 2 and the post id. A tap on an image opens ShowPicActivity with the URL at that
 * image's index. initData loads the images asynchronously under TAG, posts the results through
 * mHandler and records the URLs it shows in urlMap, which the loader receives again on detach. The
 * click handlers read fields that initData sets, so initData has to run first.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrorix.android.util.AsyncTaskLoaderImage;
import com.zalrorix.b2b.menhu3.service.model.UserWeiboModel;
import com.zalrorix.b2b.menhu3.ui.activity.ShowPicActivity;
import com.zalrorix.b2b.menhu3.ui.activity.TransmitCommentActivity;
import com.zalrorix.portals_package432.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboCommentHeadView extends LinearLayout {
	private View view;
	private TextView detail, date, post; // 内容 日期 出处
	private ImageView img1, img2, img3; // 图片
	private Button commentBtn, transmitBtn; // 评论转发
	
	private Handler mHandler = new Handler();
	/**
	 * Loader key set by initData and used again in onDetachedFromWindow.
	 */
	private String TAG;
	private Context context;
	/**
	 * URLs whose bitmaps were shown, which are released when the view is detached.
	 */
	private Map<String, Boolean> urlMap;
	private UserWeiboModel userWeiboModel;
	/**
	 * String form of the model id, sent as the weibo_id extra by both buttons.
	 */
	private String weiboId;
	
	public WeiboCommentHeadView(Context context) {
		super(context);
		// initView runs before this.context is set and uses only its parameter.
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	public WeiboCommentHeadView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	private void initView(Context context) {
		view  =  LayoutInflater.from(context).inflate(R.layout.weibo_comment_headview,this, true);
		// initViews has to bind the fields before the listeners below are attached to them.
		initViews(view);
		
		commentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						WeiboCommentHeadView.this.getContext(),
						TransmitCommentActivity.class);
				// submit_type 1 comes from the comment button; the forward button sends 2.
				intent.putExtra("submit_type", 1);
				intent.putExtra("weibo_id", weiboId);
				WeiboCommentHeadView.this.getContext().startActivity(intent);
			}
		});
		
		img1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiboCommentHeadView.this.getContext(), ShowPicActivity.class);
				// userWeiboModel is null until initData runs, and index 0 exists only when img1
				// was made visible, because GONE views receive no clicks.
				intent.putExtra("show_pic", userWeiboModel.getImages().get(0));
				WeiboCommentHeadView.this.getContext().startActivity(intent);
			}
		});
		
		img2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiboCommentHeadView.this.getContext(), ShowPicActivity.class);
				intent.putExtra("show_pic", userWeiboModel.getImages().get(1));
				WeiboCommentHeadView.this.getContext().startActivity(intent);
			}
		});
		
		img3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiboCommentHeadView.this.getContext(), ShowPicActivity.class);
				intent.putExtra("show_pic", userWeiboModel.getImages().get(2));
				WeiboCommentHeadView.this.getContext().startActivity(intent);
			}
		});
		
		transmitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						WeiboCommentHeadView.this.getContext(),
						TransmitCommentActivity.class);
				intent.putExtra("submit_type", 2);
				intent.putExtra("weibo_id", weiboId);
				WeiboCommentHeadView.this.getContext().startActivity(intent);
			}
		});
	}
	
	/**
	 * Public, so calling it again rebinds every field to the given view's children.
	 */
	public void initViews(View view) {
		detail = (TextView) view.findViewById(R.id.weibo_detail_text);
		date = (TextView) view.findViewById(R.id.weibo_date_text); 
		post = (TextView) view.findViewById(R.id.weibo_post_text);
		
		img1 = (ImageView) view.findViewById(R.id.weibo_pic1_img); 
		img2 = (ImageView) view.findViewById(R.id.weibo_pic2_img); 
		img3 = (ImageView) view.findViewById(R.id.weibo_pic3_img); 
		
		commentBtn = (Button) view.findViewById(R.id.weibo_comment_btn);
		transmitBtn = (Button) view.findViewById(R.id.weibo_transmit_btn);
	}
	
	public void initData(UserWeiboModel userWeiboModel, String TAG) {
		this.TAG = TAG;
		this.userWeiboModel = userWeiboModel;
		// With no post, the forwarded block and its arrow are hidden; with one, they are shown.
		if(TextUtils.isEmpty(userWeiboModel.getPost())) {
			detail.setTextColor(context.getResources().getColor(R.color.cricle_weibo_detail_color));
			post.setVisibility(View.GONE);
			// The lookups are made on this header, so the ids must be in weibo_comment_headview.
			findViewById(R.id.image_sanjiao).setVisibility(View.GONE);
			findViewById(R.id.transmit_layout).setVisibility(View.GONE);
		} else {
			detail.setTextColor(context.getResources().getColor(R.color.cricle_weibo_comment_detail_color));
			post.setVisibility(View.VISIBLE);
			findViewById(R.id.image_sanjiao).setVisibility(View.VISIBLE);
			findViewById(R.id.transmit_layout).setVisibility(View.VISIBLE);
			post.setText(userWeiboModel.getPost());
		}
		detail.setText(userWeiboModel.getDetail());
		
		// Concatenation turns the id into text; for example, id 42 becomes "42".
		weiboId = userWeiboModel.getId() + "";
		date.setText(userWeiboModel.getDate() );
		// All three images are hidden first and then shown only up to the list size; two URLs
		// leave img1 and img2 visible and img3 gone.
		img1.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
		img3.setVisibility(View.GONE);
		final List<String> imgList = userWeiboModel.getImages();
		// A null list leaves all three images hidden and skips loading.
		if(imgList != null) {
			if(imgList.size() > 0) {
				img1.setVisibility(View.VISIBLE);
				img1.setImageResource(R.drawable.default_75_57);
				// The tag holds the URL so that a late callback for a previous model is ignored.
				img1.setTag(imgList.get(0));
				AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG,
						imgList.get(0), new AsyncTaskLoaderImage.BitmapImageCallback() {
							@Override
							public void onImageLoaded(final Bitmap bitmap, final String url) {
								if (bitmap != null) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											if(url.equals(img1.getTag().toString())){
												// imgList is final so the posted runnable can
												// capture it; index 0 is the URL this load started
												// with.
												urlMap.put(imgList.get(0), true);
												img1.setImageBitmap(bitmap);
											}
										}
									});
								} else {
									// The loader calls back on its own thread, so this goes
									// through mHandler too.
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											img1.setImageResource(R.drawable.default_75_57);
										}
									});
								}
							}
						});
			}
			if(imgList.size() > 1) { 
				img2.setVisibility(View.VISIBLE);
				img2.setImageResource(R.drawable.default_75_57);
				img2.setTag(imgList.get(1));
				AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG,
						imgList.get(1), new AsyncTaskLoaderImage.BitmapImageCallback() {
							@Override
							public void onImageLoaded(final Bitmap bitmap, final String url) {
								if (bitmap != null) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											// Same stale-result check as img1.
											if(url.equals(img2.getTag().toString())){
												urlMap.put(imgList.get(1), true);
												img2.setImageBitmap(bitmap);
											}
										}
									});
								} else {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											img2.setImageResource(R.drawable.default_75_57);
										}
									});
								}
							}
						});
			}
			if(imgList.size() > 2) {
				img3.setVisibility(View.VISIBLE);
				img3.setImageResource(R.drawable.default_75_57);
				img3.setTag(imgList.get(2));
				AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG,
						imgList.get(2), new AsyncTaskLoaderImage.BitmapImageCallback() {
							@Override
							public void onImageLoaded(final Bitmap bitmap, final String url) {
								if (bitmap != null) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											// Same stale-result check as img1.
											if(url.equals(img3.getTag().toString())){
												urlMap.put(imgList.get(2), true);
												img3.setImageBitmap(bitmap);
											}
										}
									});
								} else {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											img3.setImageResource(R.drawable.default_75_57);
										}
									});
								}
							}
						});
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching hands the shown URLs to the loader under TAG, which is null if initData never
		// ran.
		AsyncTaskLoaderImage.getInstance(context).recycleBooleanBitmaps(TAG, urlMap);
	}
}
