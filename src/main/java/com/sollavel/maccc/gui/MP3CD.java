/*
 * Scans a folder tree for .mp3 files and returns a flat Vector of MP3Object entries in scan order.
 * Within each folder the files come first, in case-insensitive name order; then each subfolder
 * appears as its own entry, followed by its contents. beginFindAllMP3Files resets the counters and
 * shows the progress window around the recursive scan, and setDirCount and setFileCount send each
 * counter change to that window. The counters and isGui are static, so all instances share them.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class MP3CD
{
	public static boolean DEBUG = false;
	public static int filecount = 0;
	public static int dircount = 0;
	public final static String fs = File.separator;	
	public static char underline = '_';
	public static char space = ' ';
	public static boolean isGui = true;
	/**
	 * Created only by setGui(true); while isGui is true, a scan needs setGui(true) to have run
	 * first.
	 */
	ProgressListener progressListener;

	String thesearchpath = null;

	public MP3CD(String searchpath)
	{
		setSearchPath(searchpath);
	}		

	/**
	 * Example: with FOLDER_NUMBER_START = 5, dircount becomes 4, and because it is incremented
	 * before use, the first folder gets number 5. A missing or non-numeric value gives dircount 0,
	 * so folders start at 1.
	 */
	public Vector beginFindAllMP3Files(String path)
	{
		setFileCount(0);
		String prop  = ConfigProperties.get("FOLDER_NUMBER_START");

		try
		{
			setDirCount(Integer.parseInt(prop));
			setDirCount(dircount - 1);
		}
		catch (Exception e)
		{
			setDirCount(0);
		}

		if (isGui)
		{
			progressListener.setVisible(true);
		}

		Vector v = findAllMP3Files(path);

		if (isGui)
		{
			progressListener.setVisible(false);
		}

		return v;
	}
	
	private void setDirCount(int val)
	{
		this.dircount = val;
		if (isGui)
		{
			this.progressListener.setDirs(this.dircount);
		}
	}

	private void setFileCount(int val)
	{
		this.filecount = val;
		if (isGui)
		{
			this.progressListener.setFiles(this.filecount);
		}
	}

	private Vector findAllMP3Files(String path)
	{
		if (DEBUG)
			System.out.println("in finadallmp3files - " + path);

		Vector all = new Vector();

		if (path == null)
		{
			return all;
		}

		//get all the files and dirs in this folder
		File f = new File(path);
		// list() returns null when the path is not a readable directory; both helpers then return
		// null, and this folder adds nothing.
		String[] filedirs = f.list();
		Vector dirList = getDirs(path, filedirs);
		Vector fileList = getFiles(path, filedirs);

		int foldertracknum = 0;

		if (fileList != null)
		{

			//do the files
			for (int i=0; i<fileList.size(); i++)
			{
				this.setFileCount(filecount + 1);

				// filecount numbers tracks across the whole scan, while foldertracknum restarts at 1
				// in each folder. Both advance even when the MP3Object fails, so numbers can skip.
				foldertracknum++;

				String fn = (String)fileList.elementAt(i);

				// The depth of the folder that contains the file, not one deeper.
				int depth = this.computeDepth(path);

				try
				{
					MP3Object o = new MP3Object(path + fs + fn);

					// The CD track number is the running count across the whole scan.
					o.setCDTrackNum(filecount + "");
					o.setFolderTrackNum(foldertracknum + "");
					o.setDepth(depth);

					all.addElement(o);
				}
				catch (Exception ex)
				{
					continue;
				}
			}
		}

		if (dirList != null)
		{
			for (int i=0; i<dirList.size(); i++)
			{
				String ds = (String)dirList.elementAt(i);

				//for each dir, add the dir name as a song
				//and add all the songs in the dir
				String fullname = path + fs + ds;

				// Folder numbers come from the shared running count, so they keep rising across
				// all levels of the tree.
				this.setDirCount(dircount + 1);

				int depth = this.computeDepth(path);

				try
				{
					// The folder itself becomes an entry, placed before its contents.
					MP3Object o = new MP3Object(fullname);
					o.setFolderTrackNum(dircount + "");
					o.setDepth(depth);
					all.addElement(o);

					Vector temp;

					temp = findAllMP3Files(path + fs + dirList.elementAt(i));

					for (int b=0; b<temp.size(); b++)
					{
						all.addElement(temp.elementAt(b));
					}
				}
				catch (Exception ex)
				{
					// Any failure ends the handling of this subfolder; its entry may already be in
					// the list without its contents.
					System.out.println("  Error reading " + path);
				}
			}
		}

		if (DEBUG)
		{
			Date date = new Date();
			System.out.println("finished scan at = " + date);
		}

		return all;
	}

	public Vector getDirs(String root, String[] arr)
	{
		if (DEBUG)
		{
			System.out.println("in getDirs - " + root);
		}

		if (arr == null)
		{
			return null;
		}

		Vector ret = new Vector();

		//do this weird sort to make it case insensitive
		Arrays.sort(arr, new IgnoreCaseComparator());

		File temp;

		for (int i=0; i<arr.length; i++)
		{
			temp = new File(root + fs + arr[i]);

			if (temp.isDirectory())
			{
				ret.addElement(arr[i]);
			}
		}

		return ret;
	}

	public Vector getFiles(String root, String[] arr)
	{
		if (DEBUG)
			System.out.println("in getFiles - " + root);

		if (arr == null)
		{
			return null;
		}

		Vector ret = new Vector();

		//do this weird sort to make it case insensitive
		Arrays.sort(arr, new IgnoreCaseComparator());

		File temp;

		for (int i=0; i<arr.length; i++)
		{
			temp = new File(root + fs + arr[i]);

			if (temp.isFile() == true)
			{
				// The extension check ignores case, so "Song.MP3" is accepted.
				if (arr[i].toLowerCase().endsWith(".mp3") == true)
				{
					ret.addElement(arr[i]);
				}
			}
		}

		return ret;
	}

	class IgnoreCaseComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			String a = (String)o1;
			String b = (String)o2;

			// Comparing upper-cased copies puts "abc" before "Bcd"; plain compareTo would put
			// "Bcd" first.
			return a.toUpperCase().compareTo(b.toUpperCase());
		}

		public boolean equals(Object o)
		{
			return false;
		}
	}

	public void setGui(boolean val)
	{
		this.isGui = val;
		if (this.isGui)
		{
			// Each call with true makes a fresh ProgressGUI.
			progressListener = new ProgressGUI();
		}
	}

	public void setSearchPath(String path)
	{
		thesearchpath = path;
	}

	public int getDirCount()
	{
		return dircount;
	}

	public int getFileCount()
	{
		return filecount;
	}

	/**
	 * Counts the separators after the search-path prefix, assuming path starts with it. Example:
	 * search path "/music" and path "/music/a/b" leave "/a/b", which gives 2; the search path
	 * itself gives 0.
	 */
	private int computeDepth(String path)
	{
		int cnt = 0;
		String newpath = path.substring(thesearchpath.length());
		int idx = newpath.indexOf(fs);

		while (idx != -1)
		{
			cnt++;
			newpath = newpath.substring(idx+1);
			idx = newpath.indexOf(fs);
		}

		return cnt;
	}
}
