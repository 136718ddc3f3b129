/*
 * A command-line check that sends a GET request with fixed order and activation parameters to each
 * of three activation endpoints and prints the reply. For each endpoint it turns off caching and
 * prints the cache flag. It reads the body only when the HTTP status message equals "ok", ignoring
 * case. It then prints the body's last line as an integer.
 */
package com.code;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;

public class ConnectionToG_suit {

	
	@SuppressWarnings("deprecation")
	public static void main(String[] args) throws IOException, ParseException {
		String[] toolsURI={
			"https://brand-one.orders-host.example/activation-tool/brand-one-office-365-backup-and-restore-activation.php?",
			"https://brand-one.orders-host.example/activation-tool/brand-two-office-365-backup-software-activation.php?",
			"https://www.orders-host.example/activation-tool/brand-three-office-365-backup-and-restore-tool-activation.php?"
		};

		// Queries each activation endpoint and prints the numeric response
		for (int i=0;i<3;i++)
		{
			// Each base string already ends in "?", so the query parameters are appended directly.
			URL url = new URL(toolsURI[i]+"order_no=YOUR_ORDER_NO&activation_key=YOUR_ACTIVATION_KEY&type=1");
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);
			conn.setRequestMethod("GET");
			System.out.println(conn.getUseCaches());
			String responsemessage = conn.getResponseMessage();
			
			if(responsemessage.equalsIgnoreCase("ok"))
			{
				InputStream inputStream = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String inputLine; 
				String response = "";
				// Each line overwrites the previous one, so only the last line of the body is
				// kept.
				while ((inputLine = in.readLine()) != null) 
					    response = inputLine;

				// A non-numeric or empty last line throws NumberFormatException out of main, and
				// the remaining endpoints are not queried.
				int urlresponse = Integer.valueOf(response);
				System.out.println(urlresponse);
			}
		}
	}

}
