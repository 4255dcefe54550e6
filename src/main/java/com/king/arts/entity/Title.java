package com.king.arts.entity;

import java.io.Serializable;

/**
 * One article's title, passed from the article list to the reader; the reader moves its id as it
 * pages.
 */
public class Title implements Serializable {
	private int id;
	private final int subId;
	private final String title;

	public Title(int id, int subId, String title) {
		this.id = id;
		this.subId = subId;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSubId() {
		return subId;
	}

	public String getTitle() {
		return title;
	}
}
