/*
 * Shows a single localized warning label about the MP3 directory inside a nested panel. Both
 * constructors store the parent and show the same label, whose text comes from ResourceStrings.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelWarning extends JPanel implements ActionListener
{
	MacccGUI mParent;
	
	public PanelWarning(MacccGUI parent)
	{
	    // Delegates with a null bundle.
	    this(parent, null);
	}
	
	public PanelWarning(MacccGUI parent, ResourceBundle rb)
	{
		mParent=parent;
		
		JPanel levelOne=new JPanel();
		levelOne.add(new JLabel(ResourceStrings.get("MP3_DIR_WARNING")));
		add(levelOne);
	}
	
	public void actionPerformed(ActionEvent ae)
	{		
		if(ae.getSource()==null)
		{
			
		}
	}

}
