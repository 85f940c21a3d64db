package com.common.valueObject;

/**
 * An id with an amount, e.g. an equipment id and its count. The id stays null until set.
 */
public class KeyValueBean {
	private String id;
	private int value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
