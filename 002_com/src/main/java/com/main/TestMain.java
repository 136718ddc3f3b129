/*
 * Opens a demo window that places several custom widgets from the components package at fixed
 * pixel positions: a gradient button, a text field, a label and a plain button. main schedules
 * construction on the Swing event thread, and the constructor builds the whole layout. Each widget
 * gets its colours and other properties through its own setters before it is added to an inner
 * white panel.
 */
package com.main;

import components.Button;
import components.GradientButton;
import components.Label;
import components.TextField;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TestMain extends JFrame {

	private JPanel contentPane;
	private TextField textField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components should be created on the event dispatch thread, so the frame is built
		// inside invokeLater rather than directly in main.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					TestMain frame = new TestMain();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public TestMain() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 389);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout nothing is arranged automatically; each child appears only where its
		// setBounds call places it.
		contentPane.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// At 434x339 the panel fills most of the 450x389 frame, which also has to fit the window
		// decorations and the 5-pixel empty border.
		panel.setBounds(0, 0, 434, 339);
		contentPane.add(panel);
		panel.setLayout(null);
		
		GradientButton btnNewButton = new GradientButton("New button");
		btnNewButton.setGradientColor2(Color.ORANGE);
		btnNewButton.setGradientColor1(new Color(255, 153, 51));
		btnNewButton.setShadowColor(Color.GREEN);
		btnNewButton.setRippleColor(Color.ORANGE);
		btnNewButton.setForeground(Color.WHITE);
		btnNewButton.setBackground(new Color(255, 102, 153));
		btnNewButton.setBounds(265, 195, 135, 38);
		panel.add(btnNewButton);
		
		textField = new TextField();
		textField.setShadowColor(Color.GREEN);
		textField.setBounds(52, 131, 275, 53);
		panel.add(textField);
		// Under the null layout the bounds set above decide the width, so this column count only
		// alters the preferred size.
		textField.setColumns(10);
		
		Label lblNewLabel = new Label("New label");
		lblNewLabel.setForeground(Color.WHITE);
		lblNewLabel.setRound(40);
		lblNewLabel.setGradientColor2(new Color(255, 255, 0));
		lblNewLabel.setGradientColor1(Color.ORANGE);
		lblNewLabel.setShadowColor(new Color(0, 51, 51));
		lblNewLabel.setBounds(10, 0, 424, 110);
		panel.add(lblNewLabel);
		
		Button btnNewButton_1 = new Button("New button");
		btnNewButton_1.setFont(new Font("Tahoma", Font.BOLD, 11));
		btnNewButton_1.setRequestFocusEnabled(false);
		btnNewButton_1.setRolloverEnabled(false);
		btnNewButton_1.setBackgroundColor(Color.WHITE);
		btnNewButton_1.setShadowColor(Color.ORANGE);
		btnNewButton_1.setRippleColor(Color.RED);
		btnNewButton_1.setForeground(Color.BLACK);
		btnNewButton_1.setBackground(Color.WHITE);
		btnNewButton_1.setHoverColor(new Color(255, 255, 0));
		btnNewButton_1.setBounds(281, 263, 119, 38);
		panel.add(btnNewButton_1);
	}
}
