/*
 * Shows a fixed folder as a Swing tree: main checks that the path is an existing directory, then
 * addNodesToTree walks it depth first, adding a node for each subfolder and each .mbx file, and
 * the tree is shown in a scrollable window.
 */
package com.test;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class ReadMboxFile {
	public static void main(String[] args) {
		// Specify the directory to display the file structure
		String directoryPath = "C:\\Users\\demo\\Desktop\\SampleAccount_Sun Oct 20 21 12 13 IST 2024"; // Change this to your desired folder path
		File rootDir = new File(directoryPath);

		if (rootDir.exists() && rootDir.isDirectory()) {
			DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(rootDir.getName());
			addNodesToTree(rootDir, rootNode);

			JFrame frame = new JFrame("MBOX File Browser");
			JTree tree = new JTree(rootNode);
			JScrollPane scrollPane = new JScrollPane(tree);
			frame.add(scrollPane);
			// Closing the window ends the program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setPreferredSize(new Dimension(400, 600));
			frame.pack();
			frame.setVisible(true);
		} else {
			System.out.println("The specified directory does not exist or is not a directory.");
		}
	}

	public static void addNodesToTree(File dir, DefaultMutableTreeNode parentNode) {
		File[] files = dir.listFiles();
		// listFiles returns null for an unreadable folder, which then stays an empty node.
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					DefaultMutableTreeNode dirNode = new DefaultMutableTreeNode(file.getName());
					parentNode.add(dirNode);
					addNodesToTree(file, dirNode); // Recursively add subdirectories and files
				} else {
					// The check ignores case, so Inbox.MBX is listed; every subfolder still gets a
					// node even with no .mbx file inside.
					if (file.isFile() && file.getName().toLowerCase().endsWith(".mbx")) { // Check for .mbx files
						DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode(file.getName());
						parentNode.add(fileNode);
					}
				}
			}
		}
	}
}
