/*
 * Shows modal Swing dialogs over the parent component given to the constructor: errors,
 * information and yes/no questions. Error and info text is shown as passed, and only their titles
 * come from resource strings through getString. For questions, both the text and the title are
 * looked up as resource keys. showMessage builds its own dialog so that its height can follow the
 * label.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Popups {
	Component mParent;
	public Popups(Component parent) {
		mParent = parent;	
	}
	
	public void showError(String s) {
		showMessage(s, getString("ERROR"), JOptionPane.ERROR_MESSAGE);
	}
	
	public void showInfoMessage(String s) {
		showMessage(s, getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);			
	}
	
	public boolean showQuestion(String s) {
		return showQuestion(s, "QUESTION");
	}
	
	public boolean showQuestion(String s, String title) {
		String OPT_YES = getString("YES") ;
		String OPT_NO =  getString("NO") ; 
		// The first option, Yes, is both the default button and YES_OPTION. Choosing No or closing
		// the window gives a value other than YES_OPTION, and so false.
		int answer =JOptionPane.showOptionDialog( mParent
			, getString(s)
			, getString(title)
			, JOptionPane.YES_NO_OPTION
			, JOptionPane.QUESTION_MESSAGE
			, null , 
			new String[] {OPT_YES, OPT_NO}, OPT_YES);
		if (answer == JOptionPane.YES_OPTION) return true; 
		else return false;
	}
	
	private void showMessage(String s, String title, int type) {
		JLabel l = new JLabel(s);
		JOptionPane jop = new JOptionPane( l , type );
		JDialog dialog = jop.createDialog(mParent, title);
		//size the dialog to the pane's width and the label's height
		Dimension d = jop.getPreferredSize();
		Dimension dl = l.getPreferredSize();
		// Width comes from the option pane, height from the label plus a fixed 92 pixels, so a
		// label 16 pixels high gives a dialog 108 pixels high.
		dialog.setSize(d.width, dl.height + 92);
		
		// The dialog from createDialog is modal, so show blocks until the user closes it, and
		// dispose then frees it.
		dialog.show();
		dialog.dispose();
	}
	
	public String getString(String key) {
		return ResourceStrings.get(key);
	}
}
