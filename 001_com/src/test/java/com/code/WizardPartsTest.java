package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.cells.SaveFormat;

class WizardPartsTest {

	@TempDir
	Path dir;

	@Test
	void mailFolderGetsTheMailCsvHeader() throws Exception {
		Office_To_CSV csv = new Office_To_CSV(null, null, "IPF.Note");
		Path out = dir.resolve("Inbox.csv");
		csv.getWorkbook().save(out.toString(), SaveFormat.CSV);
		assertEquals("Date,Subject,Body,From,To,CC:,Bcc,Attachment path,Categories",
				Files.readAllLines(out).get(0));
	}

	@Test
	void unknownFolderClassGetsNoWorkbook() throws Exception {
		assertNull(new Office_To_CSV(null, null, "IPF.Journal").getWorkbook());
	}

	@Test
	void refreshTokenIsTakenFromTheSignInCache() {
		String cache = "{\"AccessToken\":{\"k\":{\"secret\":\"at-1\"}},"
				+ "\"RefreshToken\":{\"k\":{\"credential_type\":\"RefreshToken\",\"secret\":\"rt-1\"}}}";
		assertEquals("rt-1", GetAccessToken.getTokenRefreshFromTokenCache(cache));
	}

	@Test
	void deviceCodeSignInKeepsItsOwnTokenCache() {
		GetAccessToken2.setTokenCacheString("{\"cache\":2}");
		assertEquals("{\"cache\":2}", GetAccessToken2.getTokenCacheString());
	}
}
