/*
 * Loads one page of the circle's main feed. updateData sets the page, page size and feed type.
 * createReqParams adds the enterprise id from the companyid string and the user from LoginUtil.
 * parseJson turns a result of 0 into an ErrorModel. Any other reply builds a CricleMainListModel
 * with the header icon, background image, posts with their images and comments, and a has-more
 * flag. A successful reply that carries a userId also stores it through SharedPreferencesUtil.
 * That stored id is what AttentionJsonHelper and DeleteWeiboJsonHelper send, so their requests use
 * the id from the latest feed reply.
 */
package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.b2b.menhu3.service.constant.CricleMainApiConstant;
import com.zalrorix.b2b.menhu3.service.model.CricleMainListModel;
import com.zalrorix.b2b.menhu3.service.model.MainWeiboModel;
import com.zalrorix.b2b.menhu3.service.model.WeiboCommentModel;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;
import com.zalrorix.b2b.menhu3.ui.util.SharedPreferencesUtil;
import com.zalrorix.portals_package432.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CricleMainListJsonHelper extends BaseMenHuJsonHelper implements CricleMainApiConstant{
	
	/**
	 * Holds the Context passed to super, for resources and user lookups.
	 */
	private Context context;
	public CricleMainListJsonHelper(Context context) {
		super(context);
		this.context = context;
	}
	
	private int page;
	private int pageSize;
	private int type;
	
	/**
	 * Must run before createReqParams; unset values go out as "0".
	 */
	public void updateData(int page, int pageSize, int type){
		this.page = page;
		this.pageSize = pageSize;
		this.type = type;
	}

	public String createJson() {
		InputStream stream = context.getResources().openRawResource(R.raw.cricle_main_list_json);
		return LibIOUtil.convertStreamToStr(stream);
	}

	@Override
	public HashMap<String, String> createReqParams() {
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("mode", "qz1.0");
		// The enterprise id comes from the companyid string in the base library's resources.
		reqParam.put("enterId", context.getString(com.zalrorix.base.android.R.string.companyid));
		reqParam.put("type", ""+type);
		reqParam.put("nowPage", ""+page);
		reqParam.put("count", ""+pageSize);
		// The user here comes from LoginUtil, while the follow and delete requests use the id
		// stored from this reply.
		reqParam.put("userId", LoginUtil.getUser(context));
		return super.createReqJson(reqParam);
	}

	@Override
	public Object parseJson(String json) {
		try {
			JSONObject obj;
			CricleMainListModel cricleMainListModel;
            // Only the JSON parse and the result check sit in this inner block. A parse failure
            // returns null before any model is built.
            try {
            	obj = new JSONObject(json);
    			int rs = obj.optInt("result", 1);
    			if(rs == 0){
    				ErrorModel model = new ErrorModel();
    				model.setIsError(true);
    				model.setMsg(obj.optString("msg",""));
    				return model;
    			}else{
    				
    			    // The stored id is overwritten only when the key exists; a reply without
    			    // userId leaves the earlier value in place.
    			    if(obj.has("userId")){
    			    	SharedPreferencesUtil.saveUserId(context, obj.optString("userId"));
    			    }
    				
    				cricleMainListModel = new CricleMainListModel();
    			}
			} catch (Exception e) {
				return null;
			}
			
			
			// A missing icon or background image becomes "".
			cricleMainListModel.setIcon(obj.optString("icon"));
			cricleMainListModel.setBackImg(obj.optString("backImg"));

			List<MainWeiboModel> weiboList = null;
			MainWeiboModel weiboModel = null;
			JSONObject jsonObject = null;
			// Without a "list" array the post list is null, not empty.
			JSONArray jsonArray = obj.optJSONArray("list");
			if(jsonArray!=null){
				weiboList = new ArrayList<MainWeiboModel>();
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					jsonObject = jsonArray.optJSONObject(i);
					
					weiboModel = new MainWeiboModel();
					weiboModel.setId(jsonObject.optString("id"));
					weiboModel.setMasterId(jsonObject.optString("masterId"));
					// Only the exact text "yes" counts as followed.
					String isFollow = jsonObject.optString("isFollow");//是否关注
					if(isFollow.equals("yes"))
						weiboModel.setFollow(true);
					else
						weiboModel.setFollow(false);
					weiboModel.setName(jsonObject.optString("name"));
					weiboModel.setIcon(jsonObject.optString("icon"));
					weiboModel.setDetail(jsonObject.optString("detail"));
					weiboModel.setPost(jsonObject.optString("post"));
					List<String> imgList = null;
					// A missing images array leaves the list null. Each element is turned into
					// text with toString, so a number such as 5 becomes "5".
					JSONArray imageArray = jsonObject.optJSONArray("images");
					if(imageArray!=null){
						imgList = new ArrayList<String>();
						int imgLength = imageArray.length();
						for (int j = 0; j < imgLength; j++) {
							imgList.add(imageArray.get(j).toString());
						}
					}		
					weiboModel.setImages(imgList);
					weiboModel.setDate(jsonObject.optString("date"));
					
					List<WeiboCommentModel> commentList = null;
					WeiboCommentModel weiboCommentModel = null;
					JSONObject commentObject = null;
					// Inline comments carry only name and detail, with no time as in the comment
					// list reply.
					JSONArray commentArray = jsonObject.optJSONArray("comments");
					if(commentArray!=null){
						commentList = new ArrayList<WeiboCommentModel>();
						int commentLength = commentArray.length();
						for(int k = 0; k < commentLength; k++){
							commentObject = commentArray.optJSONObject(k);
							
							weiboCommentModel = new WeiboCommentModel();
							weiboCommentModel.setName(commentObject.optString("name"));
							weiboCommentModel.setDetail(commentObject.optString("detail"));
							commentList.add(weiboCommentModel);
						}
					}		
					weiboModel.setCommentList(commentList);
					
					weiboList.add(weiboModel);
				}
			}		
			cricleMainListModel.setWeiboList(weiboList);
			
			// A missing hasNext gives "" and therefore no further pages.
			String hasNext = obj.optString("hasNext");
			if(hasNext.equals("yes"))
				cricleMainListModel.setHasMore(true);
			else
				cricleMainListModel.setHasMore(false);
			return cricleMainListModel;
		} catch (Exception e) {}
		return null;
	}

}
