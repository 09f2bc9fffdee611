/*
 * Deletes one post by id and reads the JSON reply. updateData stores the post id. createReqParams
 * sends it with the mode and the user id stored by SharedPreferencesUtil. parseJson returns an
 * ErrorModel when result is 0, and otherwise a ResultModel with the raw result and message.
 */
package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.b2b.menhu3.service.constant.CricleMainApiConstant;
import com.zalrorix.b2b.menhu3.service.model.ResultModel;
import com.zalrorix.b2b.menhu3.ui.util.SharedPreferencesUtil;
import com.zalrorix.portals_package432.R;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class DeleteWeiboJsonHelper extends BaseMenHuJsonHelper implements CricleMainApiConstant{
	
	private Context context;
	public DeleteWeiboJsonHelper(Context context) {
		super(context);
		this.context = context;
	}
	
	private String weiboId;
	
	public void updateData(String weiboId){
		this.weiboId = weiboId;
	}

	/**
	 * Returns the same bundled comment_transpond_json resource as the follow helper, independent
	 * of the post id.
	 */
	public String createJson() {
		InputStream stream = context.getResources().openRawResource(R.raw.comment_transpond_json);
		return LibIOUtil.convertStreamToStr(stream);
	}

	@Override
	public HashMap<String, String> createReqParams() {
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("mode", "qz1.11");
		// This is the id saved from the last feed reply that included one.
		reqParam.put("userId", SharedPreferencesUtil.getUserId(context));
		reqParam.put("id", weiboId);
		return super.createReqJson(reqParam);
	}

	@Override
	public Object parseJson(String json) {
		BaseModel model;
		try {
			JSONObject obj = new JSONObject(json);
			// A missing result defaults to 1, so only an explicit 0 is treated as failure.
			int rs = obj.optInt("result", 1);
			if(rs == 0){
				ErrorModel errorModel = new ErrorModel();
				errorModel.setIsError(true);
				errorModel.setMsg(obj.optString("msg",""));
				model = errorModel;
			}else{
				model= new ResultModel();
				((ResultModel)model).setRs(obj.optString("result"));
				((ResultModel)model).setMsg(obj.optString("msg"));
			}
			return model;
		} catch (Exception e) {}
		return null;
	}

}
