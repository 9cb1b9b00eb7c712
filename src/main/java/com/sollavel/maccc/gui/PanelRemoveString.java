/*
 * Removes one piece of text from the display strings of the MP3Object entries handed in by
 * setMP3Objects. Pressing the button or Enter in the text field runs the removal over all the
 * entries. The edited array and the same row indexes are then handed back to the MacccGUI parent.
 * setMP3Objects must be called before any action, because the removal reads both arrays.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelRemoveString extends JPanel implements ActionListener
{
	JLabel title;
	JTextField removeString;
	JButton goButton;
	
	MacccGUI mParent;
	
	MP3Object[] mp3objects;
	/**
	 * rows and mp3objects are walked with the same index up to rows.length, so mp3objects needs at
	 * least as many entries as rows.
	 */
	int[] rows;

    public PanelRemoveString(MacccGUI parent)
    {
        super();
        mParent = parent;
		setLayout(new BorderLayout(20,20));

		JPanel levelOne=new JPanel();
		levelOne.setBorder(new TitledBorder(null,"",TitledBorder.LEFT,TitledBorder.TOP));
		levelOne.setLayout( new BoxLayout( levelOne ,BoxLayout.Y_AXIS ) );

		title = new JLabel(ResourceStrings.get("REMOVE_TEXT_LABEL"));
		removeString=new JTextField(20);
		removeString.setToolTipText(ResourceStrings.get("TOOLTIP_REMOVE_STRING_FIELD"));
		// Listening on the field makes Enter do the same as the button.
		removeString.addActionListener(this);
		goButton=new JButton(ResourceStrings.get("REMOVE_TEXT"));
		goButton.setToolTipText(ResourceStrings.get("TOOLTIP_REMOVE_STRING_BUTTON"));
		goButton.addActionListener(this);
		

		levelOne.add(title);
		levelOne.add(removeString);
		levelOne.add(goButton);		
		add(levelOne,BorderLayout.CENTER);
		
    }
    
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource()==goButton)
        {
            removeCharsFromDisplayString(removeString.getText());
        }
        else if (ae.getSource()==removeString)
        {
            removeCharsFromDisplayString(removeString.getText());
        }
    }
    
    public void setMP3Objects(MP3Object[] mp3s, int[] fileRows)
    {
        mp3objects=mp3s;
        rows=fileRows;
    }
    
    /**
     * Removes only the first case-insensitive match in each display string; strings with no match
     * are set back unchanged. For example, removing "the " from "The Song" matches at index 0 and
     * leaves "Song". Empty input matches at index 0, and substring(0) returns the whole string, so
     * nothing changes.
     */
    private void removeCharsFromDisplayString(String r)
    {
        int removeLength=r.length();
        for (int i=0; i<rows.length; i++)
        {
            String display=mp3objects[i].getDisplayString();
            String tempString=display;
            
            //LOOK FOR String IN DISPLAY
            int index=display.toLowerCase().indexOf(r.toLowerCase());
            
            if (index!=-1)              // found the string
            {
                String s1;
                String s2;
                if (index==0)
                {
                    // A match at the start needs only the text that follows it.
                    tempString=display.substring(removeLength);
                }
                else
                {
                    s1=display.substring(0,index);

                    // Joins the text before and after the match; removing "xx" at index 3 from
                    // "abcxxdef" gives "abc" + "def".
                    s2=display.substring(index+removeLength,display.length());

                    tempString=s1+s2;
                }   
            }
            mp3objects[i].setDisplayString(tempString);
        }  
        // Passes the edited array and the unchanged rows back to the parent.
        mParent.setMP3Objects(mp3objects, rows);
    }
    
    /**
     * Shows the panel alone in a frame with no parent and no MP3 data set.
     */
    public static void main(String[] args)
    {
        PanelRemoveString prswd=new PanelRemoveString(null);
        
        JFrame jf=new JFrame("TESTING");
        jf.getContentPane().setLayout(new BorderLayout());
        jf.getContentPane().add(prswd,BorderLayout.CENTER);
        jf.pack();
        jf.show();
    }
    
}
