/*
 * Fetches one page of comments on a post as JSON. updateData stores the page number, page size and
 * post id. createReqParams sends them as nowPage, count and id. parseJson returns an ErrorModel
 * for result 0, and otherwise a CommentListModel holding each comment's name, detail and time plus
 * a has-more flag.
 */
package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.b2b.menhu3.service.constant.CricleMainApiConstant;
import com.zalrorix.b2b.menhu3.service.model.CommentListModel;
import com.zalrorix.b2b.menhu3.service.model.WeiboCommentModel;
import com.zalrorix.portals_package432.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListJsonHelper extends BaseMenHuJsonHelper implements CricleMainApiConstant{
	
	public CommentListJsonHelper(Context context) {
		super(context);
		// Assigns the context field inherited from BaseMenHuJsonHelper, since this class declares
		// none.
		this.context = context;
	}
	
	private int page;
	private int pageSize;
	private String weiboId;
	
	/**
	 * Must run before createReqParams, or page and count go out as "0" and id as null.
	 */
	public void updateData(int page, int pageSize, String weiboId){
		this.page = page;
		this.pageSize = pageSize;
		this.weiboId = weiboId;
	}

	public String createJson() {
		InputStream stream = context.getResources().openRawResource(R.raw.comment_list_json);
		return LibIOUtil.convertStreamToStr(stream);
	}

	@Override
	public HashMap<String, String> createReqParams() {
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("mode", "qz1.1");
		reqParam.put("nowPage", ""+page);
		reqParam.put("count", ""+pageSize);
		reqParam.put("id", weiboId);
		return super.createReqJson(reqParam);
	}

	@Override
	public Object parseJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// A missing result defaults to 1, so only an explicit 0 produces an ErrorModel.
			int rs = obj.optInt("result", 1);
			if(rs == 0){
				ErrorModel model = new ErrorModel();
				model.setIsError(true);
				model.setMsg(obj.optString("msg",""));
				return model;
			}else{
				CommentListModel commentListModel = new CommentListModel();
			
				try {
					List<WeiboCommentModel> commentList = null;
					WeiboCommentModel weiboCommentModel = null;
					JSONObject jsonObject = null;
					// Without a "list" array the comment list stays null rather than empty.
					JSONArray jsonArray = obj.optJSONArray("list");
					if(jsonArray!=null){
						commentList = new ArrayList<WeiboCommentModel>();
						int size = jsonArray.length();
						for (int i = 0; i < size; i++) {
							// If an entry is not a JSON object, the lookup gives null, the next
							// call throws, and the method returns null.
							jsonObject = jsonArray.optJSONObject(i);
							
							weiboCommentModel = new WeiboCommentModel();
							weiboCommentModel.setName(jsonObject.optString("name"));
							weiboCommentModel.setDetail(jsonObject.optString("detail"));
							weiboCommentModel.setTime(jsonObject.optString("time"));
							commentList.add(weiboCommentModel);
						}
					}		
					commentListModel.setCommentList(commentList);
				
					// Only the exact string "yes" means more pages remain; a missing key gives ""
					// and so false.
					if(obj.optString("hasNext").equals("yes"))
						commentListModel.setHasMore(true);
					else
						commentListModel.setHasMore(false);
					return commentListModel;
				} catch (Exception e) {

				}
			}
		} catch (Exception e) {
		}
		return null;
	}

}
