/*
 * A header for a friend's page list, showing the friend's avatar and background image and a follow
 * button. initData stores the friend's id and name for the avatar click, shows placeholder images,
 * and loads both real images through the shared async loader under the caller's TAG. Loader
 * callbacks post to a handler, and a bitmap is applied only if the view's tag still equals the
 * loaded url. Every url applied is recorded in urlMap, which recycleBitmaps hands back to the
 * loader. The follow button only forwards to the registered RelationListener, and
 * updateAttentionViews sets its label.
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
import com.zalrorix.b2b.menhu3.service.model.MyHomePageListModel;
import com.zalrorix.b2b.menhu3.ui.activity.UserInfoActivity;
import com.zalrorix.portals_package432.R;

import java.util.HashMap;
import java.util.Map;

public class FriendPageListHeadView extends LinearLayout{
	private View view;
	//关注按钮
	private Button relationBtn;
	//头像
	private ImageView avatar;
	//背景图
	private ImageView bgImg;
	private String TAG;
	/**
	 * Bound to the looper of the thread that constructs the view, so posted runnables update the
	 * image views on that thread, not on the loader's thread.
	 */
	private Handler mHandler = new Handler();
	private RelationListener relationListener;
	private String userId,userName;
	private Context context;
	/**
	 * Holds the urls whose bitmaps were actually shown. A repeated url just overwrites its entry
	 * with true.
	 */
	private Map<String, Boolean> urlMap;
	public FriendPageListHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView runs before this.context is assigned, so it uses its parameter rather than the
		// field.
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	public FriendPageListHeadView(Context context) {
		super(context);
		initView(context);
		this.context = context;
		urlMap = new HashMap<String, Boolean>();
	}
	
	
	
	private void initView(Context context){
		view = LayoutInflater.from(context).inflate(R.layout.friend_page_list_headview, this, true);
		relationBtn = (Button)view.findViewById(R.id.friend_relation_btn);
		avatar = (ImageView) view.findViewById(R.id.avatar_img);
		bgImg = (ImageView) view.findViewById(R.id.cricle_main_bg_img);
		
		relationBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A click with no listener registered does nothing.
				if(relationListener != null){
					relationListener.doRelation();
				}
			}
		});
		avatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens user info with loadInfoType 2. userId and userName come from the last
				// initData call and are null before the first one.
				Intent intent = new Intent(getContext(), UserInfoActivity.class);
				intent.putExtra("userIDStr", userId);
				intent.putExtra("loadInfoType", 2);
				intent.putExtra("friendNameTitle", userName);
				getContext().startActivity(intent);
			}
		});
	}
	
	/**
	 * recycleBitmaps uses the TAG stored here, so this call must come first.
	 */
	public void initData(final MyHomePageListModel model,String TAG,String userId,String userName){
		this.TAG = TAG;
		this.userId = userId;
		this.userName = userName;
		avatar.setImageResource(R.drawable.default_friend_head_icon);
		// The tag is set before the load starts, so the callback can tell whether the view still
		// expects this url.
		avatar.setTag(model.getIcon());
		AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG, model.getIcon(), new AsyncTaskLoaderImage.BitmapImageCallback() {
			
			@Override
			public void onImageLoaded(final Bitmap bitmap, final String url) {
				if (bitmap != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// If initData has run again with a different icon, the tag no longer
							// matches and this older bitmap is dropped.
							if (url.equals(avatar.getTag().toString())) {
								urlMap.put(model.getIcon(), true);
								avatar.setImageBitmap(BitmapUtil.toRoundCorner(bitmap, -1, -1));
							}
						}
					});
				} else {
					// On a failed load the placeholder is restored without any tag check.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							avatar.setImageResource(R.drawable.default_friend_head_icon);
						}
					});
				}
			}
		});
		bgImg.setImageResource(R.drawable.default_headview_bg);
		// The same tag-then-load sequence as the avatar, applied to the background image and its
		// placeholder.
		bgImg.setTag(model.getBackImg());
		AsyncTaskLoaderImage.getInstance(context).loadAsync(TAG, model.getBackImg(), new AsyncTaskLoaderImage.BitmapImageCallback() {
			
			@Override
			public void onImageLoaded(final Bitmap bitmap, final String url) {
				if (bitmap != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// This check drops late results for a background that has since been
							// replaced.
							if (url.equals(bgImg.getTag().toString())) {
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
	
	/**
	 * true shows the cancel-follow text and false shows the follow text; the listener decides
	 * which state applies.
	 */
	public void updateAttentionViews(boolean isFollow){
		if (isFollow) {
			relationBtn.setText(context.getString(R.string.cricle_cancel_attention_friend_text));
		}else {
			relationBtn.setText(context.getString(R.string.cricle_friend_cricle_attention));
		}
	}
	
	public void setRelationListener(RelationListener relationListener) {
		this.relationListener = relationListener;
	}
	
	public interface RelationListener{
		public void doRelation();
	}  
	
	public void recycleBitmaps(){
		// Passes the shown urls to the loader under the same TAG used when loading them.
		AsyncTaskLoaderImage.getInstance(context).recycleBooleanBitmaps(TAG, urlMap);
	}

}
