package com.ErrorLogs;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ErrorLogs {

	public static void exception(Logger logger, Throwable e) {
		logger.log(Level.SEVERE, e.getMessage(), e);
	}
}
