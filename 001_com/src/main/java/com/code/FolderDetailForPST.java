package com.code;

import com.aspose.email.FolderInfo;

/**
 * Pairs a folder path with the folder details it belongs to; both are set once in the constructor.
 */
public class FolderDetailForPST {

	private String pathOfFolder;
	private FolderInfo folderDetail;
	
	public String getPathOfFolder() {
		return pathOfFolder;
	}
	public FolderInfo getFolderDetail() {
		return folderDetail;
	}

	public FolderDetailForPST(String pathOfFolder, FolderInfo folderDetail) {
		this.pathOfFolder = pathOfFolder;
		this.folderDetail = folderDetail;
	}

}
