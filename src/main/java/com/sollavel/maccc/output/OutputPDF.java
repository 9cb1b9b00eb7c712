/*
 * Builds a one-page PDF CD cover from a vector of song and folder entries by drawing onto page 1
 * of a bundled template PDF. writePDF resets the static counters and stamps the template. It then
 * draws the header, the spine labels, the front and back song lists, the credit line and the
 * summary, all at absolute positions in points. The counters are filled only by writeFront, and
 * the helper is created in addMp3s, so the song lists must be drawn before writeSummary. Each step
 * catches its own exceptions and prints the stack trace instead of rethrowing.
 */
package com.sollavel.maccc.output;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.sollavel.maccc.gui.MP3Object;
import com.sollavel.maccc.utils.BrowserLauncher;
import com.sollavel.maccc.utils.ConfigProperties;

import java.awt.Color;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Vector;

public class OutputPDF extends Output {
 
  // ************ CFG ***************
  static final boolean DEBUG = false;  
  // Width/Height of PDF front
  static final int FRONTWIDTH = 342;
  static final int FRONTHEIGHT = 342;
  // Width/Height of PDF back
  static final int BACKWIDTH = 391;
  static final int BACKHEIGHT = 335;
  // BACK - bottom right cooridinates
  static final int BACKBOTTOMRIGHTX = 432;
  static final int BACKBOTTOMRIGHTY = 57;  
  // Margin from the edge
  static final int EDGE = 5;
  // Spacing between columns
  static final int COLUMNSPACE = 10;

  /**
   * Shared static totals for the summary line; they keep their values between calls until writePDF
   * resets them.
   */
  static int numfolders=0;
  static int numsongs=0;
  static int playtimeinmillis=0;  

  /**
   * Created per document in addMp3s from the item count; writeFront and writeBack read font sizes,
   * column counts and the same-front-and-back flag from it.
   */
  static OutputJewelPDFHelper helper;
  
  /**
   * Writes outputprefix + ".pdf" and, if LAUNCH_PDF is set, opens it; any failure is printed and
   * the method returns normally.
   */
  public static void writePDF(String outputprefix, Vector songnamesvector) {
      // init stats...
      numfolders=0;
      numsongs=0;
      playtimeinmillis=0;

      try {
        // use template
        URL template = ClassLoader.getSystemResource("template/cdtemplate.pdf");
        // The template is loaded from the classpath through the system class loader.
        PdfReader reader = new PdfReader(template);
        // Grab a page in the input file
        Rectangle psize = reader.getPageSize(1);
        // Create an iText Document which is an abstraction of a PDF but **NOT** a PDF
        Document document = new Document(psize);
        // Now create an instance of the PdfWriter class using the iText Document 
        // class and the filestream and save it to disk
        PdfWriter writer = PdfWriter.getInstance(document,
      		  new FileOutputStream(outputprefix + ".pdf"));

        // Open the Document for writing
        document.open();
        // Direct content lets every element be placed at fixed page coordinates instead of flowing
        // through the document.
        PdfContentByte cb = writer.getDirectContent();
        // assume just one page      
        PdfImportedPage page = writer.getImportedPage(reader, 1);
        // The template goes down first at the origin, so everything drawn later lies on top of it.
        cb.addTemplate(page, 0, 0);
        createHeader(writer, Output.title, Output.subTitle);
        // draw title and subtitle into the spines
        createSpine(writer, Output.title, Output.subTitle);
        // Must come before writeSummary, because the song, folder and playtime totals are counted
        // while the front list is built.
        addMp3s(writer, songnamesvector);
        createMacccInfo(writer);
        writeSummary(writer);
        // Closing writes the finished PDF to the file, so it has to happen before the file is
        // launched.
        document.close();

        if(ConfigProperties.getBoolean("LAUNCH_PDF")) {
          BrowserLauncher.openURL(outputprefix + ".pdf");
        }
        System.out.println("Successfully created PDF file.");
        System.out.println(outputprefix + ".pdf");
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
  }
  /**
   * Adds a header to the page...
   */
  private static void createHeader(PdfWriter writer, String title, String subtitle) {
    // Title font size in points; the subtitle uses the default Phrase font.
    int size = 30;
    PdfPTable headertable = new PdfPTable(1);
    Font font = FontFactory.getFont("Helvetica", size, Font.BOLD, Color.black);
    PdfPCell cell = new PdfPCell(new Phrase(title, font));
    // The title cell has no bottom border and the subtitle cell has no top border, so the two
    // stacked cells form one closed box.
    cell.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    headertable.addCell(cell);

    cell = new PdfPCell(new Phrase(subtitle));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
    headertable.addCell(cell);
    // A total width is required before rows can be written at an absolute position.
    headertable.setTotalWidth(300);
    // Row range 0 to -1 means all rows; the table's top-left corner is at (110, 725).
    headertable.writeSelectedRows(0,-1, 110, 725, writer.getDirectContent());
  }

/**
 * Renders "title subtitle" once into a template and places three rotated copies of it as images
 * along the spines.
 */
private static void createSpine(PdfWriter writer, String title, String subtitle) {
  try {
    PdfContentByte cb = writer.getDirectContent();
    int fontsize = 12;
    // The 20x20 size is temporary; width and height are set below once the text has been measured.
    PdfTemplate template = cb.createTemplate(20,20);
    BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
    BaseFont bfb = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
    // calculate string length, add both pieces in...
    // Measured with the same fonts and sizes used to draw it: title plus a space in bold 12, and
    // the subtitle in regular 10.
    float stringwidth = bfb.getWidthPoint(title + " ", fontsize) + bf.getWidthPoint(subtitle, fontsize - 2);

    template.beginText();
    template.setColorFill(Color.black);
    template.setFontAndSize(bfb,fontsize);
    // Places the text baseline 2 points above the template's bottom edge.
    template.setTextMatrix(0,2);
    template.showText(title + " ");
    template.setFontAndSize(bf, fontsize - 2); // make subtitle smaller
    template.showText(subtitle);
    template.endText();

    template.setWidth(stringwidth);
    // Height is fontsize + 2, i.e. 14 points.
    template.setHeight(fontsize + 2);

    Image img = Image.getInstance(template);
    // Scale template if too big...
      if(img.plainWidth() > 330) {
        img.scaleAbsoluteWidth(330);
    }
    // ****** Left Spine *****
    Image spine = Image.getInstance(img);
    // A 90-degree rotation makes the text read bottom to top; the left and right spines differ
    // only in x (73 and 505).
    spine.setAbsolutePosition(73, 60);
    spine.setRotationDegrees(90);
    cb.addImage(spine);

    // ****** Right Spine *****
    spine = Image.getInstance(img);
    spine.setAbsolutePosition(505, 60);
    spine.setRotationDegrees(90);
    cb.addImage(spine);

    // ****** TOP Spine *****
    spine = Image.getInstance(img);
    spine.setRotationDegrees(270);
    float x = 485;
    // At 270 degrees the text reads top to bottom, and starting at 390 minus the unrotated width
    // makes the label end at y = 390; e.g. width 200 gives y = 190.
    float y = 390 - spine.plainWidth();
    spine.setAbsolutePosition(x,y);
    cb.addImage(spine);
  }
  catch (Exception ex) {
    ex.printStackTrace();
    }
  }
  
   /**
   * Adds my signature, so others know it was generated with MACCC
   */
  private static void createMacccInfo(PdfWriter writer) {
    String s1 = "CD Cover created by MACCC";
    String s2 = "http://cdcover.example";
    String s3 = "Copyright 2002-2005 Alex Sample - info@cdcover.example";
    try {
      // Create the table
      PdfPTable infotable = new PdfPTable(2);
      infotable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      Font font = FontFactory.getFont("Helvetica", 10, Font.NORMAL, Color.black);

      PdfPCell cell = new PdfPCell(new Phrase(s1, font));
      cell.setBorder(Rectangle.NO_BORDER);
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      infotable.addCell(cell);

      Font lfont = FontFactory.getFont("Helvetica", 10, Font.NORMAL, Color.blue);
      Anchor anchor = new Anchor(s2, lfont);
      anchor.setReference(s2);
      anchor.setName("maccc");

      // Setting a URL on the chunk makes the text a clickable link in the PDF; a malformed URL
      // throws and is caught below.
      Chunk lchunk = new Chunk(s2, lfont).setAnchor(new URL(s2));
      cell = new PdfPCell(new Phrase(lchunk));
      cell.setBorder(Rectangle.NO_BORDER);
      infotable.addCell(cell);

      cell = new PdfPCell(new Phrase(s3, font));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setBorder(Rectangle.NO_BORDER);
      // Colspan 2 makes this cell fill the whole second row.
      cell.setColspan(2);
      infotable.addCell(cell);
      infotable.setTotalWidth(BACKWIDTH);
      infotable.writeSelectedRows(0,-1, 91, 775, writer.getDirectContent());
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * This code adds the songs to the CD...
   */
  private static void addMp3s(PdfWriter writer, Vector mp3vector) {
    // The helper is sized by the total entry count, folders included, and must exist before
    // writeFront and writeBack read it.
    helper = new OutputJewelPDFHelper(mp3vector.size());
    writeFront(writer, mp3vector);
    writeBack(writer, mp3vector);
  }
  
  /**
   * Adds the song list to the front (CD) cover...
   */
  private static void writeFront(PdfWriter writer, Vector mp3vector) {
    int fontsize = helper.getFrontFont();
    int colscount = helper.getFrontColumns();
    try {
      // Create the table...
      PdfPTable musictable = new PdfPTable(1);
      musictable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      musictable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
      musictable.getDefaultCell().setPadding(0);

      Font font = FontFactory.getFont("Helvetica", fontsize, Font.BOLD, Color.black);
      Font font2 = FontFactory.getFont("Helvetica", fontsize, Font.NORMAL, Color.black);
      
      for(int n=0; n<mp3vector.size(); n++) {
        MP3Object m = (MP3Object) mp3vector.elementAt(n);
        // indent as needed (or not)
        StringBuffer sb = new StringBuffer();
        // Indentation is two spaces per depth level, only when INDENT is enabled.
        if(ConfigProperties.getBoolean("INDENT")) {
          for(int x=0; x<m.getDepth(); x++) {
            sb.append("  ");
          }
        }
        // Folders are bold, with an optional yellow background; songs are regular. The summary
        // totals are counted only here, not in writeBack.
        if (m.isDir()) {
          numfolders++;
          Chunk ct = new Chunk(sb.toString() + m.getDisplayString(), font);
          if (ConfigProperties.getBoolean("PDF_DIR_HIGHLIGHT")) {
            ct.setBackground(Color.yellow);
          }
          musictable.addCell(new Phrase(ct));
        } else {
          numsongs++;
          playtimeinmillis += m.getPlaytimeMillis();
          musictable.addCell(new Phrase(sb.toString() + m.getDisplayString(), font2));
        }
      }
      
      int availablewidth = FRONTWIDTH - EDGE - EDGE;
      // For a front width of 342: 332 points are available, so 2 columns give (332-10)/2 = 161 and
      // 3 columns give (332-20)/3 = 104.
      int colwidth = (availablewidth - (colscount - 1) * COLUMNSPACE)/colscount;
      musictable.setTotalWidth(colwidth);
      PdfContentByte cb = writer.getDirectContent();
      int myx = 89 + 7;
      int myy = 670;
      int pos1 = 0;
      // Calculate where the column breaks will fall
      int bins = (mp3vector.size()/(2*colscount));
      if(helper.getSameFrontBack())
        bins = mp3vector.size();

      musictable.writeSelectedRows(pos1, bins , myx, myy, cb);
      if(colscount > 1)
        musictable.writeSelectedRows(bins, colscount > 2 ? bins*2+1 : mp3vector.size()/2, myx + colwidth + COLUMNSPACE, myy, cb);
      if(colscount > 2)
        musictable.writeSelectedRows(bins*2+1, mp3vector.size()/2, myx + 2*(colwidth + COLUMNSPACE), myy, cb);
      }
      catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Adds the song list to the back (CD) cover...
   */
  private static void writeBack(PdfWriter writer, Vector mp3vector) {
    int fontsize = helper.getBackFont();
    int colscount = helper.getBackColumns();
    try {
      // Create the table
      PdfPTable musictable = new PdfPTable(1);
      musictable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      musictable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
      musictable.getDefaultCell().setPadding(0);

      Font font = FontFactory.getFont("Helvetica", fontsize, Font.BOLD, Color.black);
      Font font2 = FontFactory.getFont("Helvetica", fontsize, Font.NORMAL, Color.black);

      // add songs/folders into the table
      for(int n=0; n<mp3vector.size(); n++) {
        MP3Object m = (MP3Object) mp3vector.elementAt(n);
        // indent as needed (or not)
        StringBuffer sb = new StringBuffer();
        if(ConfigProperties.getBoolean("INDENT")) {
          for(int x=0; x<m.getDepth(); x++) {
            sb.append("  ");
          }
        }
        if (m.isDir()) {
          Chunk ct = new Chunk(sb.toString() + m.getDisplayString(), font);
          if (ConfigProperties.getBoolean("PDF_DIR_HIGHLIGHT")) {
            ct.setBackground(Color.yellow);
          }
          musictable.addCell(new Phrase(ct));
        } else {
          musictable.addCell(new Phrase(sb.toString() + m.getDisplayString(), font2));
        }
      }
      int availablewidth = BACKWIDTH - EDGE - EDGE;
      // For the back: 391-10 = 381 points are available, so 2 columns give (381-10)/2 = 185.
      int colwidth = (availablewidth - (colscount - 1) * COLUMNSPACE)/colscount;
      // Calculate where the column breaks will fall
      int bins = (mp3vector.size()/(2*colscount));
      // where printing starts
      int pos2 = mp3vector.size()/2;
      if(helper.getSameFrontBack()) {
        bins = mp3vector.size();
        pos2 = 0;
      }  
      
      int myx = 96;
      // The back list's top-left corner is at (96, 387).
      int myy = 387;
      
      musictable.setTotalWidth(colwidth);
      PdfContentByte cb = writer.getDirectContent();
      int lastpage = mp3vector.size();
      if(colscount > 1)
        lastpage = pos2 + bins;
      
      musictable.writeSelectedRows(pos2, lastpage, myx, myy, cb);
      if(colscount > 1)
        musictable.writeSelectedRows(pos2 + bins, colscount > 2 ? pos2 + 2*bins+1 : mp3vector.size(), myx + colwidth + COLUMNSPACE, myy, cb);
      if(colscount > 2)
        musictable.writeSelectedRows(pos2 + 2*bins+1, mp3vector.size(), myx + 2*(colwidth + COLUMNSPACE), myy, cb);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Adds summary (# songs, etc...) to the back of the CD...
   */
  private static void writeSummary(PdfWriter writer) {
    // Relies on the totals counted in writeFront, so it must run after addMp3s.
    String summ = "" + numsongs + " Songs, " + numfolders  + " Folders, " + MP3Object.getDisplayTime(playtimeinmillis) + " Total Playtime";
    try {
      // Create the table
      PdfPTable musictable = new PdfPTable(1);
      Font font = FontFactory.getFont("Helvetica", 7, Font.BOLDITALIC, Color.black);
      PdfPCell cell = new PdfPCell(new Phrase(summ, font));
      cell.setBorder(Rectangle.NO_BORDER);
      cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
      musictable.addCell(cell);
      musictable.setTotalWidth(200);
      
      int myx = 275;
      // The row's top is 15 points above the back's bottom edge (57 + 15 = 72). Right-aligned in a
      // 200-wide table starting at x = 275, the text ends near x = 475.
      int myy = BACKBOTTOMRIGHTY + 15;
      musictable.writeSelectedRows(0, -1, myx, myy, writer.getDirectContent());
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
