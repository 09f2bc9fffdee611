/*
 * A banner ad strip that shows or hides itself depending on which board is selected. Callers pass
 * a board id to updateView. That finds the banner container, copies the ad settings from string
 * resources into shared constants, and requests a banner sized to the full screen width and 50
 * high. It then decides visibility from a per-board resource label, where only the exact text
 * "show" makes the view visible. The close button hides the whole view until a later updateView
 * runs the visibility check again.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrorix.ad.action.Action_ADInvoker;
import com.zalrorix.ad.constant.ADConstant;
import com.zalrorix.android.util.LogUtil;
import com.zalrorix.b2b.menhu3.service.constant.BoardConstant;
import com.zalrorix.portals_package432.R;

public class ADView extends RelativeLayout {

	private Context mContext;
	private LinearLayout banner;
	private int selectId;
	public ADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ADView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.ad_view, this, true);

	}
	
	/**
	 * initAd must run before isShowAd, and the ad request is made even when the board ends up
	 * hidden.
	 */
	public void updateView(int selectId){
		this.selectId = selectId;
		initAd();
		isShowAd();
	}
	
	private void advertiseBanner() {
		// These are static fields read by the ad library, so every ADView overwrites the same
		// values just before it makes a request.
		ADConstant.NODE_CONTENT_APP_ID = mContext.getString(R.string.appid);
		ADConstant.NETSTYLE_URL = mContext.getString(R.string.ad_url);
		// 获取屏幕像素
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// 广告请求者
		Action_ADInvoker invoker = new Action_ADInvoker();
		String enterId = mContext.getString(com.zalrorix.base.android.R.string.companyid);
		// The width is the display width in pixels and 50 is the requested height. The enterprise
		// id comes from a separate base resource package.
		invoker.requestShow(banner, width, 50, enterId, mContext);
	}
	
	private void initAd() {
		banner = (LinearLayout)findViewById(R.id.banner);
		advertiseBanner();
		findViewById(R.id.bannerclose).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides this whole view, not just the banner container.
				ADView.this.setVisibility(View.GONE);
			}
		});
	}
	
	private void isShowAd(){
		boolean isShow = false;
		// The label resource numbers don't follow case order; for example RECRUIT_ID reads
		// ad_lable8 while CIRCLE_ID reads ad_lable5. An id with no case leaves isShow false, which
		// hides the view.
		switch (selectId) {
		case BoardConstant.INDUSTRY_INFO_ID:
			if (mContext.getString(R.string.ad_lable1).equals("show")) {
				isShow = true;
			}
			break;
		case BoardConstant.YELLOW_PAGE_ID:
			if (mContext.getString(R.string.ad_lable2).equals("show")) {
				isShow = true;
			}
			break;

		case BoardConstant.SUPPLY_BUSINESS_ID:
			if (mContext.getString(R.string.ad_lable3).equals("show")) {
				isShow = true;
			}
			break;
		
		case BoardConstant.EXHIBITION_ID:
			if (mContext.getString(R.string.ad_lable4).equals("show")) {
				isShow = true;
			}
			break;	
			
		case BoardConstant.RECRUIT_ID:
			if (mContext.getString(R.string.ad_lable8).equals("show")) {
				isShow = true;
			}
			break;		
		case BoardConstant.CIRCLE_ID:
			if (mContext.getString(R.string.ad_lable5).equals("show")) {
				isShow = true;
			}
			break;
		case BoardConstant.PRODUCT_ID:
			if (mContext.getString(R.string.ad_lable6).equals("show")) {
				isShow = true;
			}
			break;
			
		}
		LogUtil.i("ADView", "selectId = "+selectId+",isShow = "+isShow);
		// GONE also frees the layout space, so a hidden ad leaves no gap.
		setVisibility(isShow ? View.VISIBLE : View.GONE);
		
		
	}
	
	
}
