/*
 * Builds the home screen's board pages. It reads the bundled raw resource "board_info" as text,
 * parses it with BoardXmlServiceHelper into board models, and appends five fixed navigation
 * boards. It then splits the combined list into at most two pages of boards.
 */
package com.zalrorix.b2b.menhu3.service.helper;

import android.content.Context;

import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.b2b.menhu3.service.constant.BoardConstant;
import com.zalrorix.b2b.menhu3.service.model.BoardModel;
import com.zalrorix.b2b.menhu3.service.model.BoardModelList;
import com.zalrorix.b2b.menhu3.service.net.BoardXmlServiceHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BoardServiceHelper implements BoardConstant{

	/**
	 * The result is never empty: the five navigation boards are always added, so the first page
	 * holds at least five entries.
	 */
	public static List<List<BoardModel>> getBoardList(Context context){
		ResourceUtil util = ResourceUtil.getInstance(context);
		InputStream stream = context.getResources().openRawResource(util.getRawId("board_info"));
		String str = LibIOUtil.convertStreamToStr(stream);
		BoardXmlServiceHelper helper = new BoardXmlServiceHelper(context);
		BoardModelList boardModelList = (BoardModelList) helper.parser(str);
		List<BoardModel> list = boardModelList.getBoardList();
		
		//增加首页五个导航模块
		BoardModel boardModel = new BoardModel();
		boardModel.setBoardId(SEARCH_ID);//负数视为导航模块（区别自定义模块）
		boardModel.setBoardName(context.getResources().getString(util.getStringId("home_search")));
		list.add(boardModel);
		BoardModel boardModel2 = new BoardModel();
		boardModel2.setBoardId(PERSONAL_ID);
		boardModel2.setBoardName(context.getResources().getString(util.getStringId("home_personal")));
		list.add(boardModel2);
		BoardModel boardModel3 = new BoardModel();
		boardModel3.setBoardId(MESSAGE_ID);
		boardModel3.setBoardName(context.getResources().getString(util.getStringId("home_message")));
		list.add(boardModel3);
		BoardModel boardModel4 = new BoardModel();
		boardModel4.setBoardId(SETTING_ID);
		boardModel4.setBoardName(context.getResources().getString(util.getStringId("home_setting")));
		list.add(boardModel4);
		BoardModel boardModel5 = new BoardModel();
		boardModel5.setBoardId(MORE_ID);
		boardModel5.setBoardName(context.getResources().getString(util.getStringId("home_more")));
		list.add(boardModel5);
		//增加首页五个导航模块 End
		
		List<List<BoardModel>> boardListList = new ArrayList<List<BoardModel>>();
		List<BoardModel> boardList1 = new LinkedList<BoardModel>();
        int size = list.size();
        
       
        // The first six boards form page one and everything else goes to page two, however many
        // that is. For example, 4 XML boards plus 5 navigation boards gives 9, split into pages of
        // 6 and 3; 20 boards gives pages of 6 and 14.
        if(size>6){
           	boardList1.addAll(list.subList(0, 6));        	
        	List<BoardModel> boardList2 = new LinkedList<BoardModel>();
        	boardList2.addAll(list.subList(6, size));
        	boardListList.add(boardList1);
        	boardListList.add(boardList2);
        }else{
        	// With six or fewer boards, one page is returned, for example 1 XML board plus 5 gives
        	// a single page of 6.
        	boardList1.addAll(list.subList(0, size));
        	boardListList.add(boardList1);
        }        
		return boardListList;
	}
}
