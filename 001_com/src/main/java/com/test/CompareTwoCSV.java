package com.test;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public class CompareTwoCSV {

	/**
	 * Shared by every readCSV call and never cleared, so values from earlier files stay in the
	 * list ahead of later ones.
	 */
	static ArrayList<String> list=new ArrayList<String>();
	public static void main(String[] args) {
		String filePath = "D:\\Sample mbox issue\\Thu Apr 10 23 30 45 IST 2025\\MBOX\\All mail Including Spam and Trash-002 (1)\\All mail Including Spam and Trash-002 (1).csv"; // Replace with your CSV file path
		readCSV(filePath);

	}

	/**
	 * This function just reads data from CSV
	 * @param filePath path of the CSV file to read
	 */
	public static void readCSV(String filePath) {
		try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
			String line;

			// A plain comma split: quoted fields holding commas break into several values, and
			// empty trailing fields are dropped by String.split.
			while ((line = br.readLine()) != null) {
				// Split CSV by comma
				String[] values = line.split(",");

				for (String value : values) {
					try {
						list.add(value.trim());
					}catch(Exception e) {
						e.printStackTrace();
					}
					// Print value
					System.out.print(value.trim() + "\t");
				}

				// New line after each row
				System.out.println();
			}

		} catch (Exception e) {
			// Any read failure is printed and swallowed, so values read before the failure stay in
			// the list.
			e.printStackTrace();
		}
	}
}
