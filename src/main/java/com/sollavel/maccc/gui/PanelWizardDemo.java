/*
 * Draws a fixed preview of two sample directories with three file labels each, to show how naming
 * options change a listing. Each setter stores one option and then calls updateDisplay.
 * updateDisplay rebuilds every label from scratch in a fixed order: file name pattern, directory
 * prefix, file sizes, directory sizes, capitalization, per-folder numbers, then indentation.
 * Because the labels are rebuilt each time, repeated calls combine options rather than stacking
 * text.
 */
package com.sollavel.maccc.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class PanelWizardDemo extends JPanel 
{
    public static final int USE_FILENAME=0;                 //  file.mp3
    public static final int USE_TRACKNAME=1;                //  Mr. Blue Sky
    public static final int USE_TRACKNAME_ARTIST=2;         //  Mr. Blue Sky - Electric Light Orchestra
    public static final int USE_ARTIST_TRACKNAME=3;         //  Electric Light Orchestra - Mr. Blue Sky
    
    JLabel dirOne;
    JLabel dirTwo;
    JLabel spacer;
    /**
     * Labels 0 to 2 sit under dirOne and 3 to 5 under dirTwo, which is the split updateDisplay
     * tests with i<3.
     */
    JLabel[] fileLabels;
    String[] fileLabelStrings;
    String[] dirLabelStrings;
    
    boolean mp3Size=false;
    String mp3SizePrefix="[";
    String mp3SizeSuffix="]";
    
    boolean dirSize=false;
    String dirSizePrefix="[";
    String dirSizeSuffix="]";

    String dirPrefix="";
    
    boolean capitalizeDirs=false;
    
    boolean indent=false;
    
    //  CDINSERT OPTIONS
    boolean useFilename=false;
    boolean useTrackname=false;
    boolean useTracknameArtist=true;
    boolean useArtistTrackname=false;
    boolean removeTrackNumbers=true;
    
    /**
     * Chooses one of the four label patterns. A value outside the four constants leaves the file
     * labels' old text, and the later steps append to it.
     */
    int displayType=USE_ARTIST_TRACKNAME;
    
    String id3Separator="-";
    
    
    boolean addNumbersByFolder=false;
    boolean addNumbersByCD=false;
    
    /**
     * Resets the file labels and directory names first, then applies each enabled option in order,
     * so order matters. With dirPrefix "cd-" and dirSize on, the first directory reads "cd-First
     * Dir [3.8M]". Capitalization, applied after that, turns it into "CD-FIRST DIR [3.8M]".
     */
    public void updateDisplay()
    {
        //SET DEFAULT LABELS
        for (int i=0; i<6; i++)
        {
            if (displayType==USE_FILENAME)
            {
                fileLabels[i].setText(fileLabelStrings[i]+"_"+"Filename");
            }
            else if (displayType==USE_TRACKNAME)
            {
                fileLabels[i].setText(fileLabelStrings[i]+"_"+"Trackname");
            }
            else if (displayType==USE_TRACKNAME_ARTIST)
            {
                // The first three files show the first directory's artist and the rest show the
                // second's.
                if (i<3)
                {
                    fileLabels[i].setText(fileLabelStrings[i]+"_"+"Trackname"+id3Separator+"First_Artist");
                }
                else
                {
                    fileLabels[i].setText(fileLabelStrings[i]+"_"+"Trackname"+id3Separator+"Second_Artist");
                }        
            }
            else if (displayType==USE_ARTIST_TRACKNAME)
            {
                if (i<3)
                {
                    fileLabels[i].setText("First_Artist"+id3Separator+fileLabelStrings[i]+"_"+"Trackname");
                }
                else
                {
                    fileLabels[i].setText("Second_Artist"+id3Separator+fileLabelStrings[i]+"_"+"Trackname");
                }
            }
        }

        dirOne.setText("First Dir");
        dirTwo.setText("Second Dir");

        //SET DIRECTORY PREFIX, IF APPLICABLE
        if (!dirPrefix.equals(""))
        {
            dirOne.setText(dirPrefix+dirOne.getText());
            dirTwo.setText(dirPrefix+dirTwo.getText());
        }
      

        
        if (mp3Size)
        {
            for (int i=0; i<6; i++)
            {
                // The fake sizes come from the index: label 0 gets 2.9M and label 5 gets 7.4M.
                fileLabels[i].setText(fileLabels[i].getText()+" "+mp3SizePrefix+(i+2)+"."+(9-i)+"M"+mp3SizeSuffix);
            }
        }

        if (dirSize)
        {
            dirOne.setText(dirOne.getText()+" "+dirSizePrefix+"3.8M"+dirSizeSuffix);
            dirTwo.setText(dirTwo.getText()+" "+dirSizePrefix+"3.8M"+dirSizeSuffix);
        }              

        if (capitalizeDirs)
        {
            dirOne.setText(dirOne.getText().toUpperCase());
            dirTwo.setText(dirTwo.getText().toUpperCase());
        }
        
        if (addNumbersByFolder)
        {
            for (int i=0; i<6; i++)
            {
                if (i<3)
                {
                    // Numbers restart for each folder: labels 0 to 2 get 1 to 3, and labels 3 to 5
                    // get i-2, which is also 1 to 3.
                    fileLabels[i].setText((i+1)+" "+fileLabels[i].getText());
                }
                else
                {
                    fileLabels[i].setText((i-2)+" "+fileLabels[i].getText());
                }
            }
        }
        
        // Indentation comes last, so the two spaces go before any track number.
        if (indent)
        {
            for (int i=0; i<6; i++)
            {
                fileLabels[i].setText("  "+fileLabels[i].getText());
            }
        }        
     
    }
    
    /**
     * The labels start with a space-separated placeholder. The updateDisplay call at the end
     * replaces it with the underscore form before the panel is shown.
     */
    public PanelWizardDemo()
    {
        fileLabelStrings=new String[]{"First","Second","Third","Fourth","Fifth","Sixth"};
        
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        setBorder(new TitledBorder("Preview"));
        setBackground(Color.white);
        
        fileLabels=new JLabel[6];
        for (int i=0; i<6; i++)
        {
            fileLabels[i]=new JLabel(fileLabelStrings[i]+" "+"Filename");
        }
        
        dirOne=new JLabel("First Dir");
        add(dirOne);
        add(fileLabels[0]);
        add(fileLabels[1]);
        add(fileLabels[2]);  
        
        // A blank label separates the two directory groups.
        spacer=new JLabel(" ");
        add(spacer);
        dirTwo=new JLabel("Second Dir");
        add(dirTwo);
        add(fileLabels[3]);
        add(fileLabels[4]);
        add(fileLabels[5]);
      
        updateDisplay();        
    }  
    
    public void setUseFilename()
    {
        displayType=USE_FILENAME;
        updateDisplay();
    }
    
    public void setUseTrackname()
    {
        displayType=USE_TRACKNAME;
        updateDisplay();
    }
    
    public void setUseTracknameArtist()
    {
        displayType=USE_TRACKNAME_ARTIST;
        updateDisplay();
    }
    
    public void setUseArtistTrackname()
    {
        displayType=USE_ARTIST_TRACKNAME;
        updateDisplay();
    }    

    
    public void setMp3Size(boolean b)
    {
        mp3Size=b;
        updateDisplay();
    }
    
    /**
     * Redraws only while sizes are shown, because the brackets appear nowhere else.
     */
    public void setMp3SizePrefix(String s)
    {
        mp3SizePrefix=s;
        if (mp3Size)
            updateDisplay();        
    }
    
    public void setMp3SizeSuffix(String s)
    {
        mp3SizeSuffix=s;
        if (mp3Size)
            updateDisplay();       
    }
    
    public void setDirSize(boolean b)
    {
        dirSize=b;
        updateDisplay();
    }
    
    /**
     * Like the file-size brackets, these redraw only when directory sizes are on.
     */
    public void setDirSizePrefix(String s)
    {
        dirSizePrefix=s;
        if (dirSize)
            updateDisplay();       
    }
    
    public void setDirSizeSuffix(String s)
    {
        dirSizeSuffix=s;
        if (dirSize)
            updateDisplay();        
    }   

    public void setCapitalizeDirs(boolean b)
    {
        capitalizeDirs=b;
        updateDisplay();
    }
    
    public void setIndent(boolean b)
    {
        indent=b;
        updateDisplay();
    }    
    
    public void setDirPrefix(String s)
    {
        dirPrefix=s;
        updateDisplay();        
    }    
    
    public void setAddNumbersByFolder(boolean b)
    {
        addNumbersByFolder=b;
        updateDisplay();
    }
    
    /**
     * Shows the preview, then turns options on one at a time with two-second pauses. Each step
     * builds on the ones before it.
     */
    public static void main(String[] args)
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {}        
        
        PanelWizardDemo pwd=new PanelWizardDemo();
        
        JFrame jf=new JFrame("TESTING");
        jf.getContentPane().setLayout(new BorderLayout());
        jf.getContentPane().add(pwd,BorderLayout.CENTER);
        jf.pack();
        jf.show();
        
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            
        }
        pwd.setMp3Size(true);
        // These setters redraw at once because sizes were just turned on.
        pwd.setMp3SizePrefix("[");
        pwd.setMp3SizeSuffix("]");
        
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            
        }
        pwd.setDirSize(true);
        pwd.setDirSizePrefix("(");
        pwd.setDirSizeSuffix(")");   
        
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            
        }
        pwd.setCapitalizeDirs(true);
                
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            
        }
        pwd.setIndent(true);  
        
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            
        }
        pwd.setAddNumbersByFolder(true);          
    }
}
