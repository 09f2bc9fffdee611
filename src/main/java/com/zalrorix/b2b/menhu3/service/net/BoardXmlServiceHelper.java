/*
 * Turns the board XML into a BoardModelList by walking pull-parser events. A section start tag
 * opens a new BoardModel, the id and name tags fill it, and the section end tag appends it, so the
 * list keeps file order. Any parse error goes up to the base parser method, which returns null.
 */
package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import com.zalrorix.b2b.menhu3.service.constant.BoardConstant;
import com.zalrorix.b2b.menhu3.service.model.BoardModel;
import com.zalrorix.b2b.menhu3.service.model.BoardModelList;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the board sections of res/raw/board_info; the board list is local, so nothing is sent.
 */
public class BoardXmlServiceHelper extends BaseXmlServiceHelper implements BoardConstant {

	public BoardXmlServiceHelper(Context context) {
		super(context);
	}

	@Override
	public String createReqParam() {
		return null;
	}

	@Override
	protected Object myParser(XmlPullParser parser) throws Exception {
		BoardModelList boardModelList = new BoardModelList();
		List<BoardModel> boardList = new ArrayList<BoardModel>();
		BoardModel boardModel = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if (SECTION.equals(tag)) {
					boardModel = new BoardModel();
				} else if (ID.equals(tag)) {
					// The id and name fill the section most recently opened, so they must follow a
					// section start tag; a non-numeric id throws, and the whole parse yields null.
					boardModel.setBoardId(Integer.parseInt(parser.nextText().trim()));
				} else if (NAME.equals(tag)) {
					boardModel.setBoardName(parser.nextText().trim());
				}
			} else if (eventType == XmlPullParser.END_TAG && SECTION.equals(parser.getName())) {
				boardList.add(boardModel);
			}
			eventType = parser.next();
		}
		boardModelList.setBoardList(boardList);
		return boardModelList;
	}
}
