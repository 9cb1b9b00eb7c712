/*
 * Stand-in for the version server behind CurrentVersion.VERSIONURL, which can't be had here.
 * It serves, on 127.0.0.1, the properties document that CurrentVersion.getNewVersion reads,
 * publishing the version it is started with (port 0 takes a free port; the line it prints
 * names the port):
 *
 *     java stubs/VersionServer.java PORT MAJOR MINOR
 *
 * The program reaches it through the JVM's own proxy settings, so VERSIONURL stays as it is:
 *
 *     java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -jar target/maccc.jar
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class VersionServer {

	public static void main(String[] args) throws Exception {
		final byte[] body = ("maccc.major.version=" + args[1] + "\nmaccc.minor.version=" + args[2] + "\n")
				.getBytes("ISO-8859-1");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		// As the proxy of the program's request, it answers whatever address is asked for.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Version server on 127.0.0.1:" + server.getAddress().getPort() + " publishes "
				+ args[1] + "." + args[2]);
	}
}
