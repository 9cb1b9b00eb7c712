/*
 * Builds the output settings page: a destination directory with a browse dialog, an output file
 * name, a grid of format check boxes, and a PDF options block with title and subtitle fields. The
 * directory, file name and every check box are seeded from ConfigProperties in the constructor and
 * written back only by savePage. Title and subtitle get fresh defaults each time and are read
 * through getTitle and getSubTitle, which cut them to fixed lengths. actionPerformed keeps the
 * dependent controls enabled only while their parent format, PDF or CDI, is selected.
 */
package com.sollavel.maccc.gui;

import com.l2fprod.common.swing.JDirectoryChooser;
import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelOutput extends JPanel implements ActionListener
{
	Component mParent;
	JButton obrowse;
	JLabel sourceLabel;
	JTextField source;
	JTextField dest;
	JTextField outfile;
	JCheckBox pdfout;
	JCheckBox textout;
	JCheckBox cdiout;
	JCheckBox cdisite;
	JCheckBox launchPdf;
	JCheckBox highlightPdf;
	JCheckBox cdrout;
	JCheckBox htmlout;
	JTextField titleText;
	JTextField subtitleText;
	
	
	public PanelOutput(Component parent)
	{
	    mParent=parent;
	    
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		
		JPanel levelOne=new JPanel();
		levelOne.setBorder(new TitledBorder(null,ResourceStrings.get("OUTPUT_DIR"),TitledBorder.LEFT,TitledBorder.TOP));
		// The 15 columns set only the preferred width; the text length is not limited.
		dest=new JTextField(15);						
		levelOne.add(dest);
		obrowse=new JButton(ResourceStrings.get("BROWSE"));
		obrowse.setToolTipText(ResourceStrings.get("TOOLTIP_BROWSE"));
		obrowse.addActionListener(this);
		levelOne.add(obrowse);
		dest.setText(ConfigProperties.get("OUTPUTDIR"));

		add(levelOne);

		levelOne=new JPanel();
		levelOne.setBorder(new TitledBorder(null,ResourceStrings.get("OUTPUT_FILENAME"),TitledBorder.LEFT,TitledBorder.TOP));
		outfile=new JTextField(10);
		outfile.setText(ConfigProperties.get("OUTFILE"));
		outfile.setToolTipText(ResourceStrings.get("TOOLTIP_OUTFILE"));
		levelOne.add(outfile);
		add(levelOne);

		levelOne=new JPanel();
		// The grid asks for 5 rows and 1 column, but six boxes are added. GridLayout then works
		// out (6+5-1)/5 = 2 columns to fit them.
		GridLayout formatsLayout=new GridLayout(5,1);
		formatsLayout.setVgap(5);
		levelOne.setLayout(formatsLayout);
		levelOne.setBorder(new TitledBorder(null,ResourceStrings.get("OUTPUT_FORMATS"),TitledBorder.LEFT,TitledBorder.TOP));
		
		// The initial true state is overwritten below by the stored values.
		pdfout=new JCheckBox(ResourceStrings.get("OUTPUT_PDFFORMAT"),true);
		pdfout.setToolTipText(ResourceStrings.get("TOOLTIP_OUTPUT_PDFFORMAT"));
		// Only pdfout and cdiout get this listener, because they are the boxes that enable or
		// disable other controls.
		pdfout.addActionListener(this);
		textout=new JCheckBox(ResourceStrings.get("OUTPUT_TEXTFORMAT"),true);
		textout.setToolTipText(ResourceStrings.get("TOOLTIP_OUTPUT_TEXTFORMAT"));
		cdiout=new JCheckBox(ResourceStrings.get("OUTPUT_CDIFORMAT"),true);
		cdiout.setToolTipText(ResourceStrings.get("TOOLTIP_OUTPUT_CDIFORMAT"));
		cdiout.addActionListener(this);
		cdisite = new JCheckBox(ResourceStrings.get("LAUNCH_CDINSERT"), true);
		cdisite.setToolTipText(ResourceStrings.get("TOOLTIP_LAUNCH_CDINSERT"));
		launchPdf = new JCheckBox(ResourceStrings.get("LAUNCH_PDF"), true);
		launchPdf.setToolTipText(ResourceStrings.get("TOOLTIP_LAUNCH_PDF"));
		highlightPdf = new JCheckBox(ResourceStrings.get("HIGHLIGHT_PDF"), true);
		highlightPdf.setToolTipText(ResourceStrings.get("TOOLTIP_HIGHLIGHT_PDF"));
		cdrout=new JCheckBox(ResourceStrings.get("OUTPUT_CDRFORMAT"),true);
		cdrout.setToolTipText(ResourceStrings.get("TOOLTIP_OUTPUT_CDRFORMAT"));
		htmlout=new JCheckBox(ResourceStrings.get("OUTPUT_HTMLFORMAT"),true);
		htmlout.setToolTipText(ResourceStrings.get("TOOLTIP_OUTPUT_HTMLFORMAT"));
		
		levelOne.add(pdfout);
		levelOne.add(cdrout);
		levelOne.add(htmlout);
		levelOne.add(textout);
		levelOne.add(cdiout);
		levelOne.add(cdisite);
		
	
		pdfout.setSelected(ConfigProperties.getBoolean("OUTPUTPDF"));
		textout.setSelected(ConfigProperties.getBoolean("OUTPUTTXT"));
		cdiout.setSelected(ConfigProperties.getBoolean("OUTPUTCDI"));
		cdisite.setSelected(ConfigProperties.getBoolean("LAUNCH_CDI_SITE"));
		launchPdf.setSelected(ConfigProperties.getBoolean("LAUNCH_PDF"));
		highlightPdf.setSelected(ConfigProperties.getBoolean("PDF_DIR_HIGHLIGHT"));
		cdrout.setSelected(ConfigProperties.getBoolean("OUTPUTCDR"));
		htmlout.setSelected(ConfigProperties.getBoolean("OUTPUTHTML"));

		// Dependent controls start enabled or disabled to match the loaded parent boxes, the same
		// rule actionPerformed applies on later clicks.
		cdisite.setEnabled(cdiout.isSelected());
		launchPdf.setEnabled(pdfout.isSelected());
		highlightPdf.setEnabled(pdfout.isSelected());
		
		add(levelOne);
		
		// createSpinePanel must run before the next two lines because it creates titleText and
		// subtitleText; calling setEnabled on them earlier would throw NullPointerException.
		add(createSpinePanel());
		titleText.setEnabled(pdfout.isSelected());
		subtitleText.setEnabled(pdfout.isSelected());
	}
	
	/**
	 * Places launchPdf and highlightPdf, then the title and subtitle label/field pairs, in a 3x2
	 * grid. It needs launchPdf and highlightPdf to be built already, and mParent must be a
	 * MacccGUI or the cast throws ClassCastException. Calling it again replaces the titleText and
	 * subtitleText references.
	 */
	public JPanel createSpinePanel()
	{
	    JPanel spinePanels=new JPanel();
	    spinePanels.setLayout(new GridLayout(3,2));
		spinePanels.setBorder(new TitledBorder(null,ResourceStrings.get("PDF_OPTIONS"),TitledBorder.LEFT,TitledBorder.TOP));	    
		
		spinePanels.add(launchPdf);
		spinePanels.add(highlightPdf);
		
		spinePanels.add(new JLabel(ResourceStrings.get("OUTPUT_TITLE")));
		Date d = new Date();
		// Date.getMonth() is zero-based
		String myDate = (d.getMonth() + 1) + "-" + (d.getYear() + 1900);
		// The 17 columns match the length getTitle cuts the title to.
		titleText=new JTextField("MP3CD-" + myDate, 17);
		spinePanels.add(titleText);
		
		spinePanels.add(new JLabel(ResourceStrings.get("OUTPUT_SUBTITLE")));
		// The subtitle defaults to the parent's directory string, and its 44 columns match the cut
		// in getSubTitle.
		subtitleText=new JTextField(((MacccGUI)mParent).getMP3DirectoriesString(), 44);
		spinePanels.add(subtitleText);
        	    
	    return spinePanels;
	}
	
	public void actionPerformed(ActionEvent ae)
	{		
		// The browse button opens the chooser; each format box toggles only the controls that
		// depend on it.
		if(ae.getSource()==obrowse) chooseDir();
		else if (ae.getSource()==cdiout)
		{
			cdisite.setEnabled(cdiout.isSelected());
		}
		else if (ae.getSource()==pdfout)
		{
			launchPdf.setEnabled(pdfout.isSelected());
			highlightPdf.setEnabled(pdfout.isSelected());
			titleText.setEnabled(pdfout.isSelected());
			subtitleText.setEnabled(pdfout.isSelected());
		}
	}
	
	
    /**
     * Keeps the first 17 characters, so a 20-character title loses its last 3; shorter text is
     * returned as it is.
     */
    public String getTitle()
    {
    	String rval = titleText.getText();
    	if(rval.length()>17)
    		rval = rval.substring(0,17);
    	return rval;
    }
    
    /**
     * Same rule with a limit of 44 characters: a 50-character subtitle keeps characters 0 to 43.
     */
    public String getSubTitle()
    {
    	String rval = subtitleText.getText();
    	if(rval.length()>44)
    		rval = rval.substring(0,44);
    	return rval;
    } 	
	
	public String getOutputFilename()
	{
	    return outfile.getText();
	}
	
	public String getDestDir()
	{
	    return dest.getText();
	}
	
	/**
	 * Title and subtitle are not saved; they are rebuilt from defaults each time the page is
	 * built.
	 */
	public void savePage()
	{
	    ConfigProperties.set("OUTPUTDIR",dest.getText());
	    ConfigProperties.set("OUTFILE",outfile.getText());
	    
	    ConfigProperties.setBoolean("OUTPUTPDF",pdfout.isSelected());
	    ConfigProperties.setBoolean("OUTPUTTXT",textout.isSelected());	   
	    ConfigProperties.setBoolean("OUTPUTCDI",cdiout.isSelected());
	    ConfigProperties.setBoolean("LAUNCH_CDI_SITE",cdisite.isSelected());
	    ConfigProperties.setBoolean("LAUNCH_PDF",launchPdf.isSelected());
	    ConfigProperties.setBoolean("PDF_DIR_HIGHLIGHT",highlightPdf.isSelected());
	    ConfigProperties.setBoolean("OUTPUTCDR",cdrout.isSelected());
	    ConfigProperties.setBoolean("OUTPUTHTML",htmlout.isSelected());
	}
	
	private void chooseDir() 
	{
		// The chooser starts from whatever path is currently typed in dest.
		JDirectoryChooser chooser=new JDirectoryChooser( dest.getText() );
		chooser.setMultiSelectionEnabled(false);
		chooser.setDialogTitle(ResourceStrings.get("OUTPUT_DIR"));
		int rval=chooser.showOpenDialog( this );
		
		// Cancelling or closing the dialog leaves dest unchanged.
		if(rval==JFileChooser.APPROVE_OPTION)
		{
			String dName= chooser.getSelectedFile().getPath();
			dest.setText(dName);
		}
	}

}
