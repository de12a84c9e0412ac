/*
 * One dictionary node: a code, a name, and a mutable child list that Dics fills in place while
 * building the tree.
 */
package com.lanvelin.entity.system;

import java.util.ArrayList;
import java.util.List;

/** 字典节点 ct_dic：根节点是一个字典，childs 是它的条目 */
public class TreeNode {

	private String dicCode;
	private String dicName;
	private List<TreeNode> childs = new ArrayList<TreeNode>();

	public TreeNode(String dicCode, String dicName) {
		this.dicCode = dicCode;
		this.dicName = dicName;
	}

	public String getDicCode() {
		return dicCode;
	}

	public String getDicName() {
		return dicName;
	}

	public List<TreeNode> getChilds() {
		return childs;
	}
}
