package com.prirotia.ethiovideos;

/**
 * A child row of ExpandableListMain: its name and the text it shows.
 */
public class Child {
	private String name;
	private String text1;

	public void setName(String name) {
		this.name = name;
	}
	public void setText1(String text1) {
		this.text1 = text1;
	}
	public String getText1() {
		return text1;
	}
}
