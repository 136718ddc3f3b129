package com.code;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class MySQLConnection {

	// The licence database settings; a JVM setting of the same name (-Dlicensedb.url=...) overrides each
	public static Connection getConnection() throws SQLException {
		Properties settings = new Properties();
		try (InputStream in = MySQLConnection.class.getResourceAsStream("/licensedb.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new SQLException(e);
		}
		return DriverManager.getConnection(setting(settings, "licensedb.url"), setting(settings, "licensedb.user"),
				setting(settings, "licensedb.password"));
	}

	private static String setting(Properties settings, String name) {
		return System.getProperty(name, settings.getProperty(name));
	}
}
