/*
 * Sends a follow-type request between the stored user and another user and reads the JSON reply.
 * updateData stores the type and the other user's id. createReqParams adds the mode and, as
 * masterId, the user id kept in SharedPreferencesUtil. parseJson returns an ErrorModel when result
 * is 0, and otherwise a ResultModel carrying the raw result and message.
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

public class AttentionJsonHelper extends BaseMenHuJsonHelper implements CricleMainApiConstant{
	
	private Context context;
	public AttentionJsonHelper(Context context) {
		super(context);
		this.context = context;
	}
	
	private int type;
	private String salverId;
	
	public void updateData(int type, String salverId){
		this.type = type;
		this.salverId = salverId;
	}

	/**
	 * Returns the bundled comment_transpond_json raw resource as text rather than anything built
	 * from the fields.
	 */
	public String createJson() {
		InputStream stream = context.getResources().openRawResource(R.raw.comment_transpond_json);
		return LibIOUtil.convertStreamToStr(stream);
	}

	@Override
	public HashMap<String, String> createReqParams() {
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("mode", "qz1.9");
		reqParam.put("masterId", SharedPreferencesUtil.getUserId(context));
		reqParam.put("salverId", salverId);
		reqParam.put("type", ""+type);
		return super.createReqJson(reqParam);
	}

	@Override
	public Object parseJson(String json) {
		BaseModel model;
		try {
			JSONObject obj = new JSONObject(json);
			// A missing result counts as 1, so a reply without it becomes a ResultModel. For
			// example, {"msg":"ok"} gives a result string of "" and msg "ok".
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
