package com.sollavel.maccc.gui;

import bravano.mpeg.ID3Tag;
import bravano.mpeg.ID3Tagger;
import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a fresh program home, MP3 files written frame by frame, and a hand that answers
 * the program's dialogs.
 */
public class Fixtures {

	/**
	 * Makes a temporary folder the program's home, as the jar's folder is when it is started:
	 * a maccc.jar of version 1.0 and, when settings are given, a config.properties holding them.
	 */
	public static File home(String... settings) throws Exception {
		File home = Files.createTempDirectory("maccc-home").toFile();
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue(CurrentVersion.MAJOR, "1");
		main.putValue(CurrentVersion.MINOR, "0");
		File jar = new File(home, CurrentVersion.JARNAME);
		new JarOutputStream(new FileOutputStream(jar), manifest).close();
		if (settings.length > 0)
			Files.write(new File(home, "config.properties").toPath(), String.join("\n", settings).getBytes());
		System.setProperty("java.class.path", jar.getPath());
		new CurrentVersion();
		ConfigProperties.readConfigProps();
		return home;
	}

	/** The main panel on the folder, shown in a frame as main shows it. */
	static MacccGUI gui(File folder) {
		MacccGUI gui = new MacccGUI(folder.getPath());
		JFrame frame = new JFrame();
		frame.getContentPane().add(gui);
		frame.setSize(1000, 700);
		frame.setVisible(true);
		return gui;
	}

	public static File folder() throws Exception {
		return Files.createTempDirectory("maccc-music").toFile();
	}

	public static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	/**
	 * Writes an MPEG-1 Layer III file at 128 kbps that lasts the given seconds, with an ID3v1 tag
	 * when title is not null.
	 */
	public static File mp3(File dir, String name, String title, String artist, int track, int seconds)
			throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		// 16000 bytes a second, plus the 8 bytes the prober counts as header
		byte[] data = new byte[16000 * seconds + 8];
		data[0] = (byte) 0xFF;
		data[1] = (byte) 0xFB;
		data[2] = (byte) 0x90;
		data[3] = (byte) 0x64;
		Files.write(f.toPath(), data);
		if (title != null) {
			ID3Tag tag = new ID3Tag();
			tag.setSong(title);
			tag.setArtist(artist);
			tag.setTrack(track);
			ID3Tagger.writeTag(f, tag);
		}
		return f;
	}

	/**
	 * Waits on another thread for the next option dialog, presses its button with the given text
	 * and completes with the dialog's message.
	 */
	public static CompletableFuture<String> answer(final String button) {
		final CompletableFuture<String> message = new CompletableFuture<String>();
		Thread t = new Thread(() -> {
			while (!message.isDone()) {
				for (Window w : Window.getWindows()) {
					JOptionPane pane = find(w, JOptionPane.class);
					AbstractButton b = find(w, AbstractButton.class, x -> button.equals(x.getText()));
					if (w instanceof JDialog && w.isShowing() && pane != null && b != null) {
						Object m = pane.getMessage();
						// an option dialog clears its answer when its shown event comes: click after that
						try { Thread.sleep(300); } catch (InterruptedException e) { return; }
						message.complete(m instanceof JLabel ? ((JLabel) m).getText() : String.valueOf(m));
						SwingUtilities.invokeLater(b::doClick);
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		t.setDaemon(true);
		t.start();
		return message;
	}

	public static <T> T find(Component c, Class<T> type) {
		return find(c, type, x -> true);
	}

	/** The first component of the type in the tree under c that passes the test, or null. */
	public static <T> T find(Component c, Class<T> type, Predicate<? super T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}
}
