/*
 * Builds a settings page with three check boxes and an update button in one bordered sub-panel.
 * Each box is filled from ConfigProperties when the page is built. The boxes are written back only
 * when savePage is called, so toggling one changes no stored setting until then. The button runs a
 * version check at once and shows either the found version or an info popup.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelOptions extends JPanel implements ActionListener
{
	Component mParent;
	JCheckBox indent;
	JCheckBox updateCheck;
	JCheckBox splashCheck;
	JButton updateButton;
	
	public PanelOptions( Component parent )
	{
		mParent=parent;

		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

		JPanel levelOne=new JPanel();
		levelOne.setBorder(new TitledBorder(null,"",TitledBorder.LEFT,TitledBorder.TOP));
		levelOne.setLayout( new BoxLayout( levelOne ,BoxLayout.Y_AXIS ) );
		
		indent=new JCheckBox(ResourceStrings.get("INDENT"));
		indent.setToolTipText(ResourceStrings.get("TOOLTIP_INDENT"));
		levelOne.add(indent);
		// Each box is seeded from the ConfigProperties key it is later saved under, so savePage
		// and the constructor must keep the same key names.
		indent.setSelected(ConfigProperties.getBoolean("INDENT"));

		splashCheck=new JCheckBox(ResourceStrings.get("SHOW_SPLASH"));
		levelOne.add(splashCheck);
		splashCheck.setSelected(ConfigProperties.getBoolean("SHOW_SPLASH"));

		updateCheck=new JCheckBox(ResourceStrings.get("UPDATE_CHECK"));
		levelOne.add(updateCheck);
		updateCheck.setSelected(ConfigProperties.getBoolean("UPDATE_CHECK"));

		updateButton=new JButton(ResourceStrings.get("UPDATE_BUTTON"));
		levelOne.add(updateButton);
		updateButton.addActionListener(this);
		
		// Set the tooltips
		updateCheck.setToolTipText(ResourceStrings.get("TOOLTIP_UPDATE_CHECK"));
		splashCheck.setToolTipText(ResourceStrings.get("TOOLTIP_SHOW_SPLASH"));
		updateButton.setToolTipText(ResourceStrings.get("TOOLTIP_UPDATE_CHECK_NOW"));
		
		add(levelOne);

	}
	
	public void actionPerformed(ActionEvent ae)
	{		
		// Only the update button registers this listener, but the source check still keeps any
		// other source from starting a version check.
		if(ae.getSource()==updateButton)
		{
		    CurrentVersion cv = new CurrentVersion();         
		    // getNewVersion is called statically, and null means no newer version. The cv instance
		    // is used only to display a version that was found.
		    String newVersionStr=CurrentVersion.getNewVersion();          

            if (newVersionStr!=null)                //  if there's an update
            {
                cv.showNewVersion( newVersionStr );
            }
            else                                //  if there's no update
            {
                // The popup is parented to this panel's container, not to mParent.
                Popups p=new Popups(this.getParent());
                p.showInfoMessage(ResourceStrings.get("NO_NEW_VERSION"));
            }
		}
	}
	
	/**
	 * Copies the three box states into ConfigProperties under the same keys the constructor reads,
	 * so the next page built shows these choices again.
	 */
	public void savePage()
	{
	    ConfigProperties.setBoolean("INDENT",indent.isSelected());
	    ConfigProperties.setBoolean("UPDATE_CHECK",updateCheck.isSelected());
	    ConfigProperties.setBoolean("SHOW_SPLASH",splashCheck.isSelected());	   
	}
}
