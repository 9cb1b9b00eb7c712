/*
 * Tests CurrentVersion.getNewVersion against a stub HTTP server run in a child JVM, which each
 * lookup reaches by setting the JVM's HTTP proxy properties.
 */
package com.sollavel.maccc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollavel.maccc.gui.Fixtures;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

public class VersionCheckTest {

	/** Asks for a new version, the stand-in version server publishing the given one. */
	static String check(String major, String minor) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process server = new ProcessBuilder(java, "stubs/VersionServer.java", "0", major, minor).start();
		try {
			// The stub prints this line only after it starts listening, so reading it also waits
			// until the server is ready.
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", line.replaceAll(".*:(\\d+) .*", "$1"));
			return CurrentVersion.getNewVersion();
		} finally {
			server.destroy();
		}
	}

	@Test(timeout = 60000)
	public void onlyANewerPublishedVersionIsReported() throws Exception {
		Fixtures.home(); // the jar's version is 1.0
		assertEquals("1.1", check("1", "1"));
		assertEquals("2.0", check("2", "0"));
		// A published version equal to the jar's own counts as not newer.
		assertNull(check("1", "0"));
		assertNull(check("0", "9"));
	}

	@Test(timeout = 60000)
	public void noServerMeansNoNewVersion() throws Exception {
		Fixtures.home();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Nothing is expected to answer on port 1, so the lookup fails and must yield null rather
		// than throw.
		System.setProperty("http.proxyPort", "1");
		assertNull(CurrentVersion.getNewVersion());
	}
}
