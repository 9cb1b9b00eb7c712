/*
 * Looks up label layout numbers for a given size from the jewelcase.properties resource, which is
 * loaded once when the class is first initialized. Each helper picks one comma-separated entry and
 * splits it into, in order, front font, back font, front column count and back column count. It
 * also compares the size with the shared limit to decide whether front and back use the same
 * layout; the getters just return these stored values.
 */
package com.sollavel.maccc.output;

import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

public class OutputJewelPDFHelper {

  int frontFont;
  int backFont;
  int frontCols;
  int backCols;
  static int sameLimit;
  boolean same;

  public static final String FILENAME = "jewelcase.properties";
  static Properties configProps;
  static {
    readProps();
    // A missing or non-numeric samelimit entry makes parseInt throw here, so the class fails to
    // initialize.
    sameLimit = Integer.parseInt((String) configProps.get("samelimit"));
  }

  /**
   * Constructor for OutputJewelPDFHelper.
   * 
   */
  public OutputJewelPDFHelper(int size) {
    setupVars(size);
  }

  public int getFrontFont() {
    return frontFont;
  }

  public int getBackFont() {
    return backFont;
  }

  public int getFrontColumns() {
    return frontCols;
  }

  public int getBackColumns() {
    return backCols;
  }

  public boolean getSameFrontBack() {
    return same;
  }

  private void setupVars(int size) {
    String s;
    // Sizes above 279 all use the 279 entry. Smaller sizes count upward from the request, so with
    // entries only for 100 and 150, a size of 120 uses the 150 entry.
    if (size <= 279) {
      // use the nearest configured size at or above the requested one
      int current = size;
      while (true) {
        s = configProps.getProperty(String.valueOf(current));
        if (s != null)
          break;
        else
          current++;
      }
    } else
      s = configProps.getProperty(String.valueOf(279));

    StringTokenizer st = new StringTokenizer(s, ",");
    frontFont = Integer.parseInt(st.nextToken());
    backFont = Integer.parseInt(st.nextToken());
    frontCols = Integer.parseInt(st.nextToken());
    backCols = Integer.parseInt(st.nextToken());

    // A size equal to sameLimit still counts as the same layout.
    if (size > sameLimit)
      same = false;
    else
      same = true;
  }

  private static void readProps() {
    configProps = new Properties();
    try {
      InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream("resources/" + FILENAME);
      configProps.load(in);
      in.close();
    } catch (Exception ex) {
      System.out.println("File error - unable to load " + FILENAME);
    }
  }
}
