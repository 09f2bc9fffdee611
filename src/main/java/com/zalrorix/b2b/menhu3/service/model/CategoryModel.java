/*
 * Carries a category's id and name; BoardModel.convertCategoryModel fills it from a board,
 * widening the int board id to this long id.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * A category that favourites and titles are kept under.
 */
public class CategoryModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private long categoryId;
	private String categoryName;

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
