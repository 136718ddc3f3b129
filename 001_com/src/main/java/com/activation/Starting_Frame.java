package com.activation;

import com.code.NEW_MAINFRAME;

/**
 * Holds the main frame that is open now.
 */
public class Starting_Frame {
	public static NEW_MAINFRAME mf;
}
