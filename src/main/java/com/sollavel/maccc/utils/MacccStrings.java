package com.sollavel.maccc.utils;

import java.util.ResourceBundle;

/**
 * Looks up localized strings in the messages resource bundle
 *  
 */
public class MacccStrings {

	  /* Create a resource bundle */
	  public static ResourceBundle bundle = ResourceBundle.getBundle("messages");	
	  public static final String thefile = "messages";


	/**
	 * A missing key returns the key itself, so callers always get some text to show.
	 */
	public static String get (String val)
	{
		try
		{
				return (bundle.getString(val));
		}
		catch(Exception e)
		{}
		return (val);
	}
}
