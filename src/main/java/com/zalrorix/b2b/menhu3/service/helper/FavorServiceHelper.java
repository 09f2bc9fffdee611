/*
 * Gives screens two services. The first is the category selection list, parsed from the same
 * bundled "board_info" resource as the board pages, minus the circle and product boards. The
 * second is per-user favourites, kept through FavorDBUtil. Each favourite method builds a fresh
 * FavorDBUtil for the user returned by LoginUtil at call time, so a change of login takes effect
 * on the next call.
 */
package com.zalrorix.b2b.menhu3.service.helper;

import android.content.Context;
import android.util.Log;

import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.b2b.menhu3.service.constant.BoardConstant;
import com.zalrorix.b2b.menhu3.service.db.FavorDBUtil;
import com.zalrorix.b2b.menhu3.service.model.BoardModel;
import com.zalrorix.b2b.menhu3.service.model.BoardModelList;
import com.zalrorix.b2b.menhu3.service.model.CategoryModel;
import com.zalrorix.b2b.menhu3.service.net.BoardXmlServiceHelper;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FavorServiceHelper {
	/**
	 * Used both to open resources and to look up the current user.
	 */
	private Context context;
	
	public FavorServiceHelper(Context context){
		this.context = context;
	}
	
	/**
	 * 获取 分类select 列表 (无论是登录还是没有登录都 要使用)
	 * @return
	 */
	public List<CategoryModel> getCategoryList(){
		ResourceUtil util = ResourceUtil.getInstance(context);
		InputStream stream = context.getResources().openRawResource(util.getRawId("board_info"));
		String str = LibIOUtil.convertStreamToStr(stream);
		BoardXmlServiceHelper helper = new BoardXmlServiceHelper(context);
		BoardModelList boardModelList = (BoardModelList) helper.parser(str);
		List<BoardModel> localModels = boardModelList.getBoardList();
		List<CategoryModel> categoryList = new ArrayList<CategoryModel>();
		int size = localModels.size();
		for (int i = 0; i < size; i++) {

			int selectionId = localModels.get(i).getBoardId();
			
			// The circle and product boards never appear in the category list.
			if(selectionId == BoardConstant.CIRCLE_ID || selectionId == BoardConstant.PRODUCT_ID){
				
			}else{
				categoryList.add(localModels.get(i).convertCategoryModel());
			}
		}
		
		// The parsed board list is emptied once converted. The returned categoryList is a separate
		// ArrayList, so it keeps its entries.
		localModels.clear();
		return categoryList;
	}
	
	
	/**
	 * 添加收藏
	 * @param typeId
	 * @param implementId
	 * @param contents
	 * @return
	 */
	public boolean favor(int typeId, long implementId, String contents){
		// Returns whatever FavorDBUtil.saveList reports; the user scope is read fresh on each
		// call.
		return FavorDBUtil.newInstance(context, LoginUtil.getUser(context)).saveList(typeId, implementId, contents);
	}
	/**
	 * 获取某个类型的 收藏列表
	 * @param typeId
	 * @return
	 */
	public List<String> getFavor(int typeId){
		return FavorDBUtil.newInstance(context, LoginUtil.getUser(context)).getList(typeId);
	}
	
	/**
	 * 删除某个收藏
	 * @param typeId
	 * @param implementId
	 * @return
	 */
	public boolean unFavor(int typeId, long implementId){
		return FavorDBUtil.newInstance(context, LoginUtil.getUser(context)).remove(typeId, implementId);
	}
	
	/**
	 * 清空某个类型的数据
	 * @param typeId
	 * @return
	 */
	public boolean clearFavor(int typeId){
		return FavorDBUtil.newInstance(context, LoginUtil.getUser(context)).removeList(typeId);
	}
	
	/**
	 * 是否已经收藏
	 * @param typeId
	 * @param implementId
	 * @return
	 */
	public boolean isFavor(int typeId, long implementId){
		// Writes the current user to the error log with an empty tag before checking the database.
		Log.e("", "isFavor0 "+LoginUtil.getUser(context));
		return FavorDBUtil.newInstance(context, LoginUtil.getUser(context)).isExist(typeId, implementId);
	}
}
