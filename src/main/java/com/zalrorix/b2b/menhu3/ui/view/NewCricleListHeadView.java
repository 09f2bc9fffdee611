/*
 * Builds a list header with two mutually exclusive tab buttons, an avatar and a background image.
 * A tap on either button reports 1 or 2 to the optional ChangeButListener and moves the selection
 * highlight, and an avatar tap opens MyHomePageActivity. initData puts placeholders in both
 * images, tags each view with its URL and starts async loads under the caller's TAG. Results are
 * posted back through mHandler, and each URL that gets shown is recorded in urlMap. recycleBitmaps
 * later hands that TAG and map to the loader, so initData should run before it.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrorix.android.util.AsyncTaskLoaderImage;
import com.zalrorix.android.util.BitmapUtil;
import com.zalrorix.b2b.menhu3.service.model.CricleMainListModel;
import com.zalrorix.b2b.menhu3.ui.activity.MyHomePageActivity;
import com.zalrorix.portals_package432.R;

import java.util.HashMap;
import java.util.Map;

public class NewCricleListHeadView extends LinearLayout {
	private View view;
	private ImageView bgImg, avatar;	
	private Button hotBut, attentionBut;
	/**
	 * Loader key supplied by initData and reused by recycleBitmaps; it stays null until initData
	 * has run.
	 */
	private String TAG;
	private Context context;
	/**
	 * URLs whose bitmaps were actually placed in a view; the shown code only ever stores true as
	 * the value.
	 */
	private Map<String, Boolean> urlMap;
	/**
	 * Bound to the thread that constructs the view, so loader callbacks that post here touch the
	 * ImageViews on that thread.
	 */
	private Handler mHandler = new Handler();
	
	private ChangeButListener butListener;
	
	public NewCricleListHeadView(Context context) {
		super(context);
		// initView runs before this.context is assigned, so it has to use its parameter and not
		// the field.
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	public NewCricleListHeadView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	private void initView(Context context) {
		view  =  LayoutInflater.from(context).inflate(R.layout.new_cricle_list_headview,this, true);
		hotBut = (Button)view.findViewById(R.id.hot_btn);
		attentionBut = (Button)view.findViewById(R.id.attention_btn);
		avatar = (ImageView)view.findViewById(R.id.avatar_img);
		bgImg = (ImageView)view.findViewById(R.id.cricle_main_bg_img);
		
		// The hot tab starts selected; after that, updateBtn keeps exactly one of the two tabs
		// selected.
		hotBut.setSelected(true);
		hotBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional, but the highlight still moves when none is set.
				if(butListener != null) {
					butListener.choiceBut(1);
				}
				updateBtn(v);
			}
		});
		
		attentionBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(butListener != null) {
					butListener.choiceBut(2);
				}
				updateBtn(v);
			}
		});
		
		avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NewCricleListHeadView.this.getContext(), MyHomePageActivity.class);
				NewCricleListHeadView.this.getContext().startActivity(intent);
			}
		});
	}
	
	/**
	 * Clears both tabs and then selects the tapped one; both shown callers pass hotBut or
	 * attentionBut.
	 */
	private void updateBtn(View v) {
		hotBut.setSelected(false);
		attentionBut.setSelected(false);
		v.setSelected(true);
	}
	
	public void initData(final CricleMainListModel model, String TAG) {
		this.TAG = TAG;
		
		// The placeholder goes in first so the old avatar is not shown while the new one loads,
		// and the URL tag is what the callback compares against.
		avatar.setImageResource(R.drawable.default_friend_head_icon);
		avatar.setTag(model.getIcon());
		AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG, model.getIcon(),
				new AsyncTaskLoaderImage.BitmapImageCallback() {
					@Override
					public void onImageLoaded(final Bitmap bitmap, final String url) {
						if (bitmap != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// Runs on the thread that created this view. The tag check
									// stops a stale download from overwriting a newer model's
									// image; a bitmap that recycleBitmaps freed while this waited
									// is left.
									if(url.equals(avatar.getTag().toString()) && !bitmap.isRecycled()){
										// Recording the URL lets recycleBitmaps hand this bitmap
										// back to the loader.
										urlMap.put(model.getIcon(), true);
										avatar.setImageBitmap(BitmapUtil.toRoundCorner(bitmap, -1, -1));
									}
								}
							});
						} else {
							// The loader calls back on its own thread, so this goes through
							// mHandler too.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									avatar.setImageResource(R.drawable.default_friend_head_icon);
								}
							});
						}
					}
				});
		
		// Same placeholder, tag and load sequence as the avatar, for the background image.
		bgImg.setImageResource(R.drawable.default_headview_bg);
		bgImg.setTag(model.getBackImg());
		AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG, model.getBackImg(),
				new AsyncTaskLoaderImage.BitmapImageCallback() {
					@Override
					public void onImageLoaded(final Bitmap bitmap, final String url) {
						if (bitmap != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// The tag check drops a background download that belongs to an
									// earlier initData call.
									if(url.equals(bgImg.getTag().toString())){
										urlMap.put(model.getBackImg(), true);
										bgImg.setImageBitmap(bitmap);
									}
								}
							});
						} else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									bgImg.setImageResource(R.drawable.default_headview_bg);
								}
							});
						}
					}
				});
	}
	
	public void goneView() {
		
	}
	
	/**
	 * Passes the TAG and the URLs that were shown to the loader; if initData never ran, TAG is
	 * null.
	 */
	public void recycleBitmaps(){
    	AsyncTaskLoaderImage.getInstance(context).recycleBooleanBitmaps(TAG, urlMap);
    }
	
	public void setChangeButListener(ChangeButListener butListener) {
		this.butListener = butListener;
	}
	
	/**
	 * choiceBut receives 1 from the hot tab's click handler and 2 from the attention tab's.
	 */
	public static interface ChangeButListener {
		void choiceBut(int state); // 1热门话题 2 我关注的话题
	}
}
