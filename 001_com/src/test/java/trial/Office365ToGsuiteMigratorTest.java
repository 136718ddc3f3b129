package trial;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.code.GetAccessToken;

import host.OfficeHost;

// An Office 365 folder copied to Gmail through the local host: the Graph token of the client secret sign-in, and the
// service account key that the migrator reads from its (Windows) path, one file name in the working directory here.
@Tag("office")
class Office365ToGsuiteMigratorTest {
	static final String SECRET = "app-secret";
	static final File KEY = new File("C:\\Users\\Admin\\Downloads\\service-account-key.p12");
	static OfficeHost host;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("Inbox"));
		Files.writeString(dir.resolve("Inbox/1.eml"), "From: bob@example.test\nTo: alice@example.test\nSubject: Hello\n"
				+ "Date: Mon, 7 Jul 2025 10:00:00 +0000\n\nHello Alice\n");
		// more than the 100 messages of one page
		Files.createDirectories(dir.resolve("Archive"));
		for (int i = 1; i <= 101; i++) {
			Files.writeString(dir.resolve("Archive/" + i + ".eml"), "From: bob@example.test\nTo: alice@example.test\nSubject: Note "
					+ i + "\n\nNote\n");
		}
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "privatekey", "-keyalg", "RSA",
				"-dname", "CN=service-account", "-storetype", "PKCS12", "-keystore", KEY.getPath(), "-storepass", "notasecret")
				.inheritIO().start().waitFor();
		host = new OfficeHost(SECRET, new File(System.getProperty("jdk.net.hosts.file")).getParentFile());
		host.addUser("alice@example.test", "alice-password", dir.toFile());
		host.gmail.trust(KEY);
		host.start(443, 80);
	}

	@AfterAll
	static void stop() {
		host.stop();
		KEY.delete();
	}

	@BeforeEach
	void signIn() throws Exception {
		// a token that an earlier host in this JVM issued is not this host's
		java.lang.reflect.Field cached = GetAccessToken.class.getDeclaredField("cachedToken");
		cached.setAccessible(true);
		cached.set(null, null);
		GetAccessToken.getGraphClientUsingTenant("app-id", "tenant", SECRET, "");
	}

	@Test
	void copiesTheFolderUnderItsLabelAndReusesTheLabel() throws Exception {
		Office365ToGsuiteMigrator.migrateFolder(GetAccessToken.AccessTokenValue, "alice@example.test", "inbox");
		Office365ToGsuiteMigrator.migrateFolder(GetAccessToken.AccessTokenValue, "alice@example.test", "inbox");

		String gmail = host.gmail.list("migration-user@company.example");
		assertEquals(1, gmail.split("Migrated-Inbox", -1).length - 1, gmail);
		assertEquals(2, gmail.split("Gmail message: Hello \\[\"Label_", -1).length - 1, gmail);
	}

	@Test
	void copiesEveryPageOfALargeFolder() throws Exception {
		Office365ToGsuiteMigrator.migrateFolder(GetAccessToken.AccessTokenValue, "alice@example.test", "archive");

		String gmail = host.gmail.list("migration-user@company.example");
		assertEquals(101, gmail.split("Gmail message: Note ", -1).length - 1, gmail);
	}
}
