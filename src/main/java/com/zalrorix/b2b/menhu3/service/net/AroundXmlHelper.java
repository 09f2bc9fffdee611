/*
 * Requests enterprises near a location and parses the XML reply. updateData must be called first
 * to set the coordinates, distance and type. createReqParam then puts those together with the mode
 * and the portal id, read from the "companyid" resource, and passes the map to the base class for
 * encoding. myParser walks the pull-parser events and fills a YellowPageModelList with a result
 * flag, a message and one YellowPageModel per enterprise element.
 */
package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.b2b.menhu3.service.constant.BaseMenhuApiConstant;
import com.zalrorix.b2b.menhu3.service.constant.YellowPageApiConstant;
import com.zalrorix.b2b.menhu3.service.model.YellowPageModel;
import com.zalrorix.b2b.menhu3.service.model.YellowPageModelList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AroundXmlHelper extends BaseXmlServiceHelper implements YellowPageApiConstant,BaseMenhuApiConstant{

	public AroundXmlHelper(Context context) {
		super(context);
	}
	
	private double lng;
	private double lat;
	private String dist;
	private String type;
	
	/**
	 * Must run before createReqParam; otherwise the coordinates are sent as "0.0" and the distance
	 * and type as null.
	 */
	public void updateData(double lng, double lat,String dist,String type){
		this.lng = lng;
		this.lat = lat;
		this.dist = dist;
		this.type = type;
	}

	@Override
	public String createReqParam() {
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("mode", "portal2.9");
		reqParam.put("portal_id", ResourceUtil.getInstance(context).getString("companyid"));
		reqParam.put("distance",dist);
		reqParam.put("enter_type",type);
		// The doubles become text by concatenation, for example 120.5 becomes "120.5".
		reqParam.put("lng",""+lng);
		reqParam.put("lat",""+lat);
		return super.createReqParam(reqParam);
	}

	@Override
	protected Object myParser(XmlPullParser parser) throws Exception {
		// Holds the name of the element whose text is being read. It is reset to "" at each end
		// tag, so whitespace between elements matches no field.
		String tag = "";
		YellowPageModelList yellowPageModelList = new YellowPageModelList();
		List<YellowPageModel> yellowPageList = null;
		YellowPageModel yellowPageModel = null;
		int eventType;
		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					parser.nextTag();
					break;

				case XmlPullParser.START_TAG:
					tag = parser.getName();
					// An enterprisePage_list start tag creates the list, and an enterprise start
					// tag creates the model that the following text events fill.
					if("enterprisePage_list".equals(tag)){
						yellowPageList = new ArrayList<YellowPageModel>();
					}else if("enterprise".equals(tag)){
						yellowPageModel = new YellowPageModel();
					}
					break;

				case XmlPullParser.END_TAG:
					tag = parser.getName();
					// Each enterprise is added when its end tag arrives, then the model is cleared
					// for the next one.
					if("enterprise".equals(tag)){
						yellowPageList.add(yellowPageModel);
						yellowPageModel = null;
					}else if("enterprisePage_list".equals(tag)){
						// The list is attached to the result only when its end tag is reached.
						yellowPageModelList.setYellowPageList(yellowPageList);
					}
					tag = "";
					break;

				case XmlPullParser.TEXT:
					String text = parser.getText();
					// Only the exact text "yes" marks success; any other value, such as "no" or
					// "Yes", sets the error flag.
					if ("result".equals(tag)) {
						if(text.equals("yes")){
							yellowPageModelList.setIsError(false);
						}else{
							yellowPageModelList.setIsError(true);
						}
					} else if ("msg".equals(tag)) {
						yellowPageModelList.setMsg(text);
					}else
					if ("id".equals(tag)) {
						// A non-numeric id throws, and the catch below turns the whole parse into
						// null.
						yellowPageModel.setId(Long.parseLong(text));
					} else if ("name".equals(tag)) {
						yellowPageModel.setName(text);
					} else if ("img_url".equals(tag)) {
						yellowPageModel.setImgUrl(text);
					} else if ("intro".equals(tag)) {
						yellowPageModel.setIntro(text);
					} else if ("lat".equals(tag)) {
						yellowPageModel.setLat(text);
					} else if ("lng".equals(tag)) {
						yellowPageModel.setLng(text);
					} else if ("IsVip".equals(tag)) {
						if(text.equals("yes")){
							yellowPageModel.setVip(true);
						}else{
							yellowPageModel.setVip(false);
						}
					}
					break;
				}
				eventType = parser.next();
			}
			return yellowPageModelList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
