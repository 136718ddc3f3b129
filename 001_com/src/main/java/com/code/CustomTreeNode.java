/*
 * A Swing tree node whose user object is the display name. Callers set its public fields to attach
 * the parent id, folder identifiers, folder type and folder info.
 */
package com.code;

import com.aspose.email.FolderInfo;

import javax.swing.tree.DefaultMutableTreeNode;

import microsoft.exchange.webservices.data.property.complex.FolderId;

public class CustomTreeNode extends DefaultMutableTreeNode {
	public String parentId;
	public FolderId filepath;
	public String graphfilepath;
	public String folderType;
	public FolderInfo folderInfo;

	public CustomTreeNode(String name) {
		super(name);
	}
}
