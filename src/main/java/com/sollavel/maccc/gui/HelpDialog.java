/*
 * Opens a 600x600 window that shows maccchelp.html, loaded from the classpath by the system class
 * loader, in a read-only HTML pane. Clicked links open in the same pane, and the window becomes
 * visible as soon as it is constructed.
 */
package com.sollavel.maccc.gui;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HelpDialog extends JFrame implements HyperlinkListener
{
   private JEditorPane jed;

   HelpDialog()
   {
      try 
      {
    	 ClassLoader cl = ClassLoader.getSystemClassLoader();
    	 URL url = cl.getResource("maccchelp.html");
         
         jed = new JEditorPane(url);
      }
      catch (Exception e) 
      {
         System.out.println(e);
         // Any exception while loading falls back to an empty pane, so the window still opens.
         jed = new JEditorPane();
      }
      jed.setEditable(false);
      jed.setContentType("text/html");
      jed.addHyperlinkListener(this);
      JScrollPane jsp = new JScrollPane(jed);
      getContentPane().add(jsp);
      setSize(600, 600);
      setTitle("MACCC Help");
      setVisible(true);
   }

   public void hyperlinkUpdate(HyperlinkEvent hle) 
   {
      // Only clicks (ACTIVATED) change the page, not hover events; if loading fails, the current
      // page stays.
      if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
      {
         try 
         {
            jed.setPage(hle.getURL());
         }
         catch (Exception e) { }
      }
   }
}
