/*
 * Builds the About panel as a vertical stack. At the top are the splash image, the version line
 * and a homepage link; below them come the credits, the program links and a donation box. Visible
 * text comes from ResourceStrings, and the version comes from CurrentVersion. Each link is an
 * ActiveURL that takes a label and a target address.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.GridLayout;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class PanelAbout extends JPanel
{
	public PanelAbout ()
	{
		// With a vertical BoxLayout, the sub-panels appear top to bottom in the order they are
		// added.
		this.setLayout( new BoxLayout (this, BoxLayout.Y_AXIS));
		
		JPanel aboutpanel = new JPanel();
		JPanel logopanel = new JPanel();
		
		logopanel.setLayout( new BoxLayout( logopanel, BoxLayout.Y_AXIS ));
		// The two grid rows hold the version line and the homepage link.
		aboutpanel.setLayout (new GridLayout (2, 1));
		
		aboutpanel.add( new JLabel( "MACCC v" + CurrentVersion.getVersionString() 
			+ " " + ResourceStrings.get("COPYRIGHT"), SwingConstants.CENTER));
		aboutpanel.add( new ActiveURL( ResourceStrings.get("MACCC_HOMEPAGE"), "http://www.app-home.example"));

		// Add splash, etc.
		String namesplash = "images/splash.jpg";
		// The splash image is looked up through the system class loader. If it is not found there,
		// the same string is used as a file path.
		URL url = ClassLoader.getSystemResource( namesplash);
		ImageIcon icon = null;
		if (url != null)
			icon = new ImageIcon (url);
		else
			icon = new ImageIcon( namesplash);
		logopanel.add( new JLabel( icon, SwingConstants.CENTER));
		// The logo is added first, so the image sits above the version block.
		logopanel.add (aboutpanel);
		this.add (logopanel);
		
		// Credits panel
		addCreditsPanel();
		
		// Program homepages
		addLinksPanel();
		
		// Donate button		
		JPanel donatepanel = new JPanel();
		donatepanel.setBorder (new TitledBorder( null,
			ResourceStrings.get("DONATE"),
			TitledBorder.LEFT,
			TitledBorder.TOP));

		donatepanel.setLayout (new BoxLayout( donatepanel, BoxLayout.Y_AXIS));

		// The text area is 6 rows by 40 columns and wraps at word boundaries. It is read-only, and
		// with no highlighter, selected text is not highlighted.
		JTextArea donatetext = new JTextArea( ResourceStrings.get("DONATE_TEXT"), 
			6, 40);
		donatetext.setLineWrap (true);
		donatetext.setWrapStyleWord( true);
		donatetext.setEditable (false);
		donatetext.setHighlighter (null);
		// Using the look-and-feel "control" colour makes the text area blend with the panel behind
		// it.
		donatetext.setBackground (UIManager.getColor ("control"));
		donatepanel.add (donatetext);

		donatepanel.add ( new ActiveURL (
			ResourceStrings.get("DONATE_PAGE"), "http://www.app-home.example/donate"));

		this.add (donatepanel);
	}
	
	private void addCreditsPanel()
	{
		JPanel credpanel = new JPanel();

		credpanel.setBorder (new TitledBorder( null,
			ResourceStrings.get("CREDITS"),
			TitledBorder.LEFT,
			TitledBorder.TOP));
		
		// The six grid rows match the six credit links added below.
		credpanel.setLayout (new GridLayout (6, 1));
		credpanel.add( new ActiveURL (
				ResourceStrings.get("MP3_PARSING_PACKAGE_BY") + " by Sam Porter",
				"http://www.mp3-parser.example/mpegjava"));

		credpanel.add( new ActiveURL (
			ResourceStrings.get("PDF_OUTPUT_PACKAGE_BY") +
			" byiText", "http://www.lowagie.com/iText/"));
		
		credpanel.add( new ActiveURL (
			ResourceStrings.get("ICONS_BY") + " by Ximian, Inc.",
			"http://developer.ximian.com/themes/icons/ooo-icons.html"));
		
		credpanel.add( new ActiveURL (
			ResourceStrings.get("BITRATE_ICONS_BY") + " by Alex Martin", 
			"mailto:icons@artist.example"));
		
		credpanel.add( new ActiveURL (
			ResourceStrings.get("LOOK_BY") + " by JGoodies",
			"http://www.jgoodies.com"));

		credpanel.add( new ActiveURL (
			ResourceStrings.get("DIR_CHOOSER_BY") + " by L2FProd.com",
			"http://www.l2fprod.com/software/l2fprod-common"));

		this.add( credpanel);
	}

	
	private void addLinksPanel()
	{
		JPanel linkpanel = new JPanel();
		
		linkpanel.setBorder (new TitledBorder( null,
			ResourceStrings.get("LINKS"),
			TitledBorder.LEFT,
			TitledBorder.TOP));

		// The two grid rows hold the two program homepage links.
		linkpanel.setLayout( new GridLayout (2,1));
		String cdinsert = "CDInsert";
		JLabel cdinsertlabel = new JLabel( cdinsert, SwingConstants.RIGHT);
		linkpanel.add(
			new ActiveURL(cdinsert + " " + ResourceStrings.get("HOMEPAGE"), 
				"http://www.aczoom.com/tools/cdinsert/form.html"));

		String cdrlabel = "CDRLabel";
		JLabel cdrlabellabel = new JLabel( cdrlabel, SwingConstants.RIGHT);
		linkpanel.add( 
			new ActiveURL(cdrlabel + " " + ResourceStrings.get("HOMEPAGE"), 
				"http://www.cdrlabel.com"));
	
		this.add( linkpanel);
	}
}
