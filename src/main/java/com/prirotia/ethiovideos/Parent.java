package com.prirotia.ethiovideos;

import java.util.ArrayList;

/**
 * A group row of ExpandableListMain: its position name, its title and its child rows (null for the
 * groups that have none).
 */
public class Parent {
	private String name;
	private String text1;
	private ArrayList<Child> children;

	public void setName(String name) {
		this.name = name;
	}
	public void setText1(String text1) {
		this.text1 = text1;
	}
	public String getText1() {
		return text1;
	}
	public void setChildren(ArrayList<Child> children) {
		this.children = children;
	}
	public ArrayList<Child> getChildren() {
		return children;
	}
}
