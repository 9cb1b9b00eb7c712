/*
 * Edits the global directory options: capitalising directory names, adding the MP3 count, and
 * adding a prefix. The values are loaded from ConfigProperties when the panel is built and written
 * back only when saveValues is called. Clicking the capitalise box pushes its state to the preview
 * panel straight away. The prefix box enables or greys out the prefix text field.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelConfigDir extends JPanel
					implements ActionListener
{
	Component mParent;
	JPanel leftpanel;
	JPanel rightpanel;

    // Checkbox for capitalizing directories
    JCheckBox	capitalize;

    // check box for adding number to dirs
    JCheckBox	addNum;

    // checkbox for using prefix
    JCheckBox   addprefix;

    // text field for dir prefix
    JTextField  prefix;
    
    JRadioButton trackname;
    JRadioButton trackartist;
    JRadioButton artisttrack;
    JRadioButton files;
    JRadioButton id3tag;


    /**
     * The enabled colour is taken from the text field's own default. The disabled colour is taken
     * from the panel, so a greyed field blends in.
     */
    Color enabledBackground;
    Color disabledBackground;
    
	PanelWizardDemo preview;
	
	
	/**
	 * Checkboxes are set with setSelected after their listeners are attached. This does not fire
	 * actionPerformed, so the preview is not told the loaded capitalise state here.
	 */
	public PanelConfigDir( PanelWizardDemo previewpanel)
	{
		preview = previewpanel;
		setLayout( new BoxLayout ( this, BoxLayout.Y_AXIS));
        setBorder( new TitledBorder( null,
		                 ResourceStrings.get("GLOBAL_DIR_OPTIONS"),
		                 TitledBorder.LEFT,
		                 TitledBorder.TOP));

	    capitalize = new JCheckBox (ResourceStrings.get("CAP_DIR_NAMES"));
	    capitalize.setToolTipText( ResourceStrings.get("TOOLTIP_CAP_DIR_NAMES"));
	    capitalize.addActionListener( this);
	    add( capitalize);
		
		addNum = new JCheckBox (ResourceStrings.get("ADD_MP3_COUNT_TO_DIRS"));
        addNum.setToolTipText( ResourceStrings.get("TOOLTIP_ADD_MP3_COUNT_TO_DIRS"));
		add( addNum);     
		
		// Add prefix checkbox
		addprefix = new JCheckBox (ResourceStrings.get("ADD_DIR_PREFIX"));
		addprefix.setToolTipText( ResourceStrings.get("TOOLTIP_ADD_DIR_PREFIX"));
        addprefix.addActionListener (this);
		add( addprefix);
		// The argument is a preferred width of three columns, not a limit on how many characters
		// can be typed.
		prefix = new JTextField( 3);
		add( prefix);

		//Initialize
		capitalize.setSelected( ConfigProperties.getBoolean( "CAP_DIR_NAMES"));
		addNum.setSelected( ConfigProperties.getBoolean( "ADD_COUNT_TO_DIRS"));
		addprefix.setSelected( ConfigProperties.getBoolean( "ADD_PREFIX_TO_DIRS"));
		String prefixtext = ConfigProperties.get( "DIR_PREFIX");
		// A missing DIR_PREFIX key leaves the field empty.
		if (prefixtext == null)
			prefixtext = "";
		prefix.setText( prefixtext);

		// Both colours are captured before enableField, the first call that changes the field's
		// background.
		enabledBackground = prefix.getBackground();
		disabledBackground = getBackground();
		// Brings the field's enabled state into line with the loaded prefix checkbox.
		enableField (addprefix, prefix);
	}


    public void actionPerformed( ActionEvent event)
    {
    	// The source is compared by identity. Only addprefix and capitalize have this panel
    	// registered as a listener.
    	if (event.getSource() == addprefix)
    	{
			enableField( addprefix, prefix);
    	}
    	else if (event.getSource() == capitalize)
    	{
    		preview.setCapitalizeDirs (capitalize.isSelected());
    	}
    }

    /**
     * The component is enabled when the box is ticked, and its background is switched to match.
     */
    private void enableField( AbstractButton box, JComponent component)
	{
		boolean selected = box.isSelected();
		component.setEnabled( selected);
		if (selected)
			component.setBackground (enabledBackground);
		else
			component.setBackground (disabledBackground);
    }
    
    /**
     * The prefix text is saved even when the prefix box is off, so ticking the box again later
     * brings it back.
     */
    public void saveValues()
    {
    	ConfigProperties.setBoolean( "CAP_DIR_NAMES", capitalize.isSelected());
		ConfigProperties.setBoolean( "ADD_COUNT_TO_DIRS", addNum.isSelected());
		ConfigProperties.setBoolean( "ADD_PREFIX_TO_DIRS", addprefix.isSelected());
		String prefixtext = prefix.getText();
		if (prefixtext == null)
			prefixtext = "";
		ConfigProperties.set( "DIR_PREFIX", prefixtext);
    }	
	
	/**
	 * Test harness that shows the panel on the left and the preview it drives in the centre.
	 */
	public static void main( String[] args)
	{
		new CurrentVersion();
		PanelWizardDemo preview = new PanelWizardDemo();
		PanelConfigDir panel = new PanelConfigDir (preview);
		JFrame frame = new JFrame( panel.getClass().getName());
		frame.getContentPane().setLayout (new BorderLayout());
		frame.getContentPane().add( panel, BorderLayout.WEST);
		frame.getContentPane().add( preview, BorderLayout.CENTER);
		frame.pack();
		frame.show();
	}
}
