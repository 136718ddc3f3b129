package com.code;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Shared look of the wizard's small dialogs: the arrow bullet icon and the plain button style.
 */
public class UtilityClass {

	public static ImageIcon arrowIcon = new ImageIcon(UtilityClass.class.getResource("/arrow.png"));

	public static void applyStyledButtonProperties(JButton button) {
		button.setBackground(All_Data.color2);
		button.setForeground(Color.WHITE);
		button.setFocusPainted(false);
		button.setBorderPainted(false);
		button.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
}
