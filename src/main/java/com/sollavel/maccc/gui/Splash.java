package com.sollavel.maccc.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Shows an image in the middle of the screen for a number of seconds.
 * The constructor blocks until the splash is closed.
 */
public class Splash extends JWindow {

  volatile boolean done;
  public static void main(String[] args) {
    if (args.length == 2) {
      int waitSeconds = Integer.parseInt(args[1]);
      new Splash(args[0], waitSeconds, true);
    }
    else {
      System.out.println("USAGE: java Splash image seconds");
    }
    System.exit(0);
  }

  /**
   * Returns only after done is set, by a click when wait is true or by the timer; with wait false
   * only the timer ends it.
   */
  public Splash(String imageLoc, int waitSeconds, boolean wait) {
    done = false; //boolean indicating if "done"
    // 3 seconds becomes 3000 ms; the int product overflows above about 2,147,483 seconds.
    int waitTime = waitSeconds * 1000; //converted into milliseconds
    // Looks the image up on the class path first, then as a file path.
    URL imagePath = ClassLoader.getSystemResource(imageLoc);
    ImageIcon image;
    if (imagePath != null) image = new ImageIcon(imagePath);
    else image = new ImageIcon(imageLoc); //try this too
    JLabel display = new JLabel(image);
    getContentPane().add(display, BorderLayout.CENTER);

    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension labelSize = display.getPreferredSize();
    setLocation(screenSize.width / 2 - (labelSize.width / 2),
      screenSize.height / 2 - (labelSize.height / 2));

    //add listener to close on click
    if (wait == true) {
      addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          done = true;
          setVisible(false);
          dispose();
        }
      });
    }

    //this will hide the window no matter when SwingUtilities.invokeAndWait is called
    final Runnable closerRunner = new Runnable() {
      public void run() {
        setVisible(false);
        dispose();
      }
    };

    Runnable waitRunner = new Runnable() {
      public void run() {
        try {
          Thread.sleep(waitTime);
          // done is set before the window is hidden, so the constructor can return while it is
          // still showing.
          done = true;
          // invokeAndWait runs the hiding on the event thread.
          SwingUtilities.invokeAndWait(closerRunner);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    };

    setVisible(true);
    Thread splashThread = new Thread(waitRunner, "SplashThread");
    splashThread.start();

    //delays indefinetly until true
    while(!done) try { Thread.sleep(50); } catch (InterruptedException e) {}
  }
}
