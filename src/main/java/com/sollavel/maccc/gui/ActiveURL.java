/*
 * A panel holding one borderless button that works as a hyperlink: a click opens destURL through
 * BrowserLauncher. The panel listens to the button's mouse events and changes the text colour for
 * the idle, hover and pressed states. mouseButtonHeld and mouseEntered remember press and hover
 * between events, so a later release or entry can choose the right colour.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.BrowserLauncher;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ActiveURL extends JPanel implements MouseListener
{
	/**
	 * Both constructors replace this default with their URL argument.
	 */
	String destURL = "http://www.vendor-site.example";
	Font linkFont;
	Color inactiveColor = Color.blue;
	Color activeColor = Color.green.darker();
	Color clickedColor = Color.red;	
	Color backgroundColor;
	boolean mouseButtonHeld = false;
	boolean mouseEntered = false;	

	JButton button;
	
	public void setButtonFont(Font f)
	{
		button.setFont(f);
	}
	
	/**
	 * Only the inactive colour is applied at once, because it is the resting colour; the active
	 * and clicked colours show only at the next mouse event.
	 */
	public void setInactiveColor(Color c)
	{
		inactiveColor = c;	
		button.setForeground(inactiveColor);
	}
	
	public void setActiveColor(Color c)
	{
		activeColor = c;
	}
	
	public void setClickedColor(Color c)
	{
		clickedColor = c;
	}	

	public ActiveURL(String buttonText)
	{
		// The button text also serves as the URL to open.
		this (buttonText, buttonText);	
	}
	
	public ActiveURL(String buttonText, String urlName)
	{
		destURL = urlName;
		
		// The button takes the panel's own background, so with its border hidden it reads as plain
		// link text.
		backgroundColor = this.getBackground();		
		button = new JButton(buttonText);	
		button.addMouseListener(this);
		button.setFocusPainted(false);
		button.setBorderPainted(false);
		button.setText(buttonText);
		button.setForeground(inactiveColor);
		button.setBackground(backgroundColor);
		button.setToolTipText(urlName);
				
		
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);		
		GridBagConstraints gbc = new GridBagConstraints();


		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(button, gbc);
		add(button);
	}
	
	public void mousePressed(MouseEvent e)
	{
		mouseButtonHeld = true;
		button.setBackground(backgroundColor);
		button.setForeground(clickedColor);
	}		

	/**
	 * On release the colour returns to hover if the pointer is still on the button, and to
	 * inactive otherwise.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (mouseEntered)
		{			
			button.setForeground(activeColor);
		}
		else
		{
			button.setForeground(inactiveColor);
		}
		
		mouseButtonHeld = false;
	}		
	
	/**
	 * An IOException from the launcher is only printed, and the text keeps the clicked colour
	 * until the next enter or exit event.
	 */
	public void mouseClicked(MouseEvent e)
	{
		try
		{
			button.setForeground(clickedColor);
			BrowserLauncher.openURL(destURL);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	public void mouseEntered(MouseEvent e)
	{
		mouseEntered = true;		

		//If user moved onto the button without holding the mouse button		
		if (!mouseButtonHeld)
		{
			button.setForeground(activeColor);
		}		
		//else user just held mouse button down elsewhere
		//and dragged onto button		
		else
		{
			button.setForeground(clickedColor);
		}
	}	
	
	/**
	 * Leaving always resets to inactive, even while the button is held.
	 */
	public void mouseExited(MouseEvent e)
	{		
		mouseEntered = false;
		button.setForeground(inactiveColor);
	}	
}
