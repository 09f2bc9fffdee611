/*
 * Holds the board sections in the order the parser met them; the list stays null until
 * setBoardList is called.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

import java.util.List;

/**
 * The sections of the home board.
 */
public class BoardModelList extends BaseModel {

	private static final long serialVersionUID = 1L;

	private List<BoardModel> boardList;

	public List<BoardModel> getBoardList() {
		return boardList;
	}

	public void setBoardList(List<BoardModel> boardList) {
		this.boardList = boardList;
	}
}
