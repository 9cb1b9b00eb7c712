/*
 * Finds the running jar from the class path, records its directory as the program's home directory
 * and reads the major and minor version numbers from its manifest, all in the constructor.
 * getNewVersion compares those numbers with a version fetched from VERSIONURL and returns the
 * newer version text or null. showNewVersion displays such a result in a dialog. State lives in
 * static fields, so a CurrentVersion must be constructed before getMacccHomeDir, getVersionString
 * or getNewVersion give meaningful results.
 */
package com.sollavel.maccc.utils;

import com.sollavel.maccc.gui.ActiveURL;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Utilities for reading the current version from the manifest and checking it against 
 * the website to determine if a new version is available
 */
public class CurrentVersion implements ActionListener
{
	/**
	 * Read as properties text holding the maccc.major.version and maccc.minor.version keys.
	 */
	public static final String VERSIONURL = "http://www.vendor.example/app/version";	

	public static final String MAJOR = "Major-Version";
	public static final String MINOR = "Minor-version";
	public static final String JARNAME = "maccc.jar";
	
	/**
	 * Both remain 0 until a manifest is read successfully, so getVersionString then gives "0.0".
	 */
	static int minorVersion;
	static int majorVersion;
	
	public static final String FS = File.separator;	

	/**
	 * Null until readManifest runs; ConfigProperties builds its config file path from it.
	 */
	static String macccHomeDir;
	
	public CurrentVersion ()
	{
		readManifest();
	}
	
	private void readManifest()
	{
		try
		{
			Properties props = System.getProperties();
			String classpath = props.getProperty("java.class.path");
			String userdir = props.getProperty("user.dir");
			String pathtojar;
			
			// A class path containing a separator is taken as the jar's own path; otherwise it is
			// resolved against the working directory, e.g. maccc.jar run from dir gives dir + FS +
			// maccc.jar, with home directory dir.
			if (classpath.indexOf(FS) != /* not indexed*/ -1)
				pathtojar = classpath;
			else
				pathtojar = userdir + FS + classpath;		
			
			File f = new File(pathtojar);
			macccHomeDir = f.getParent();
			
			// This may be the first use of ConfigProperties; the home directory is already set by
			// then, so its one-time load builds the config path from it.
			if (ConfigProperties.debug())
			{
				System.out.println("macccHomeDir  = " + macccHomeDir);
				System.out.println("Path to jar = " + pathtojar);
			}
			
			JarFile jf = new JarFile(pathtojar);
			Manifest mf = jf.getManifest();
			jf.close();
			Attributes atts = mf.getMainAttributes();
			
			// A missing attribute or a failed parse lands in the catch below, so major may already
			// be set when minor fails.
			majorVersion  = Integer.parseInt(atts.getValue(MAJOR));
			minorVersion  = Integer.parseInt(atts.getValue(MINOR));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
		
	public static String getVersionString()
	{
		return (majorVersion + "." + minorVersion);
		
	}
	
	public static String getMacccHomeDir()
	{
		return (macccHomeDir);
	}
	
	public static String getNewVersion()
	{
		System.out.print(ResourceStrings.get("CHECKING") + ".....");

		String newversion = null;
		boolean isnewversion = false;
		
		try
		{
			Properties props = new Properties();
			URL url = new URL(VERSIONURL);
			InputStream in = url.openStream();
			props.load(in);
			in.close();
			
			String major  = props.getProperty("maccc.major.version");
			String minor  = props.getProperty("maccc.minor.version");
			
			// Minor numbers are compared only when the majors are equal, e.g. local 2.3 against
			// remote 2.4 gives "2.4", against 3.0 gives "3.0", and against 2.3 or 1.9 gives null.
			int imajor = Integer.parseInt(major);
			
			if (imajor > majorVersion)
				isnewversion = true;
			else
			{
				if (imajor == majorVersion)
				{
					if (Integer.parseInt(minor) > minorVersion)
						isnewversion = true;
				}
			}
			
			if (isnewversion)
			{
				newversion = major + "." + minor;
			}
			else
			{
				System.out.println(ResourceStrings.get("NO_NEW_VERSION"));
			}
				
		}
		catch (Exception e)
		{
			// Any failure, including a missing key that makes parseInt throw, returns null just as
			// when no newer version exists.
			System.out.println(ResourceStrings.get("NO_CHECK_VERSION"));
		}

		return (newversion);
	}
	

	
	public void showNewVersion (String ver)
	{	
		System.out.println("New version found: v" + ver);

		JPanel p = new JPanel();
		p.setLayout(new GridLayout(4,1));

		JLabel l = new JLabel(ResourceStrings.get("NEW_VERSION") + " " + ver + "!", JLabel.CENTER);
		Font f = l.getFont();
		String name = f.getName();
		int size = f.getSize();
		// Keeps the label's font family and size but makes it bold.
		l.setFont(new Font(name,Font.BOLD,size));		
		JLabel blank = new JLabel(" ");
		
		ActiveURL l2 = new ActiveURL(ResourceStrings.get("VISIT_SITE_FOR_DETAILS"),"http://app.vendor.example");	
		
		p.add(l);
		p.add(blank);
		p.add(l2);
	    
		JOptionPane.showMessageDialog(null, p, ResourceStrings.get("MACCC_NEW_VERSION"), JOptionPane.PLAIN_MESSAGE);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
	}	

	
	public static void main(String[] args)
	{
		
		// Constructing reads the manifest and sets the home directory, so the check compares
		// against those numbers.
		new CurrentVersion();
		
		String newversion = getNewVersion();
		System.out.println("newversion = " + newversion);
		System.out.println("majorversion = " + majorVersion);
		System.out.println("minorversion = " + minorVersion);
		
	}
	
}
