package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * A section of the home board.
 */
public class BoardModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private int boardId;
	private String boardName;

	public int getBoardId() {
		return boardId;
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	/**
	 * The category of this board: its id and name.
	 */
	public CategoryModel convertCategoryModel() {
		CategoryModel categoryModel = new CategoryModel();
		// The int id widens to the category's long id; every call returns a new CategoryModel.
		categoryModel.setCategoryId(boardId);
		categoryModel.setCategoryName(boardName);
		return categoryModel;
	}
}
