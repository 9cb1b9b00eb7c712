/*
 * Shows the scan counts in an undecorated window centred on the screen, with an indeterminate
 * progress bar beneath one line of text. Each setFiles or setDirs call stores its count and
 * rebuilds the whole line from both counts and resource strings, so either call may come first.
 * setVisible is inherited from JWindow and completes the ProgressListener contract.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.UIManager;

/**
 * Shows the scan progress in a small window in the middle of the screen
 */
public class ProgressGUI extends JWindow implements ProgressListener {
	JProgressBar progress;
	JLabel upperText;
	int dirCount = 0;
	int fileCount = 0;
	
	//test
	public static void main(String[] args) {
		
		// Manual test that sends 200 updates 10 ms apart, then disposes the window and exits two
		// seconds later.
		ProgressGUI p = new ProgressGUI();
		p.setVisible(true);
		int count = 0;
		int dirs = 0;
		while(count < 200) {
			try { Thread.sleep(10); } catch (Exception e){};
			p.setFiles(count);
      count++;
			if (count%12 == 0) p.setDirs(++dirs);
		}
		while(true) {
		  try  {
			  Thread.sleep(2000);
			  p.dispose();
			  System.out.println("DISPOSED");
			  Thread.sleep(2000);
			  System.exit(0);
			  }
			catch (Exception e) {
			
			}
		}
	}

	public ProgressGUI() {
		try {
			// Set before any component is created so that the label and bar take the system look;
			// if it fails, the default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {}
		
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		// Placeholder text that pack uses to size the window; the first update replaces it with
		// real counts.
		upperText = new JLabel("Found 00 directories and 000 MP3s" );
		content.add(upperText);
		progress = new JProgressBar();
		progress.setIndeterminate(true);
		content.add(progress);
		getContentPane().add(content, BorderLayout.CENTER);
		
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize = content.getPreferredSize();
		// The window is centred on the content size, so a 1920x1080 screen and 300x40 content
		// place it at (810, 520).
		setLocation(screenSize.width/2 - (labelSize.width/2),
			screenSize.height/2 - (labelSize.height/2));
	}
	
	private String getString() {
		StringBuffer sb = new StringBuffer(ResourceStrings.get("FOUND")
																			+" ");
		sb.append(dirCount);
		sb.append(" ");
		sb.append(ResourceStrings.get("DIRECTORIES_AND") + " ");
		sb.append(fileCount);
		sb.append(" ");
		sb.append(ResourceStrings.get("FILES"));
		return sb.toString();
	}
	
	private void setString() {
	  // The value wraps within 0 to 99, so file 250 sets 50.
	  progress.setValue(fileCount % 100) ;
	  upperText.setText(getString());
	}
	
	public void setFiles(int count) {
		fileCount = count;
		setString();
	}
	public void setDirs(int count) {
		dirCount = count;
		setString();
	}

}
