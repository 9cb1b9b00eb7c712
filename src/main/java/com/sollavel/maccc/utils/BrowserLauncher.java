package com.sollavel.maccc.utils;

import java.io.IOException;

/**
 * Hands a URL or a file path to the desktop's own opener: the browser for a web address, the
 * viewer for a file such as the written PDF.
 */
public class BrowserLauncher {

	/**
	 * A failure to start the opener reaches the caller as the IOException.
	 */
	public static void openURL(String url) throws IOException {
		String os = System.getProperty("os.name").toLowerCase();
		String[] command;
		if (os.startsWith("windows"))
			command = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		else if (os.startsWith("mac"))
			command = new String[] {"open", url};
		else
			command = new String[] {"xdg-open", url};
		Runtime.getRuntime().exec(command);
	}
}
