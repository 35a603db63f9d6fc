/*
 * Draws a sine signal, its sample points and an alias curve on a canvas. Callers pass data arrays
 * and visibility flags through setters and then repaint. paint lays out a grid inset by horzSpace
 * and vertSpace, puts the zero line at the vertical middle, and maps each value to pixels through
 * ymax. The signal and alias polylines share one set of x positions, so both arrays are read for
 * nPoints values.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class AliasPlot extends Canvas {
  Color plotColor  = Color.yellow;
  Color axisColor  = Color.red;
  Color gridColor  = Color.green;
  Color sampleColor= Color.green;
  Color aliasColor = Color.cyan;
  Color bgColor    = Color.black;
  int   vertSpace  = 10;
  int   horzSpace  = 10;
  int   vertIntervals = 8;
  int   horzIntervals = 10;
  /**
   * Set from the array lengths in setSignalData and setSamples; paint loops over these counts, so
   * the alias array must hold at least nPoints values.
   */
  int   nPoints;
  int   nSamples;
  float xmax = 0;
  /**
   * Value mapped to the top of the grid; paint divides the half-height by it, so it must be
   * positive before data is drawn.
   */
  float ymax = 0;
  private float[] signal;
  private float[] samples;
  private float[] alias;
  boolean showSignal = true;
  boolean showSamples = false;
  boolean showAlias = false;
  boolean showGrid = false;
  /**
   * Each color setter ignores null and keeps the current color.
   */
  public void setPlotColor(Color c) {
    if (c != null) {plotColor = c;}
  }
  public Color getPlotColor() {
    return plotColor;
  }
  public void setAxisColor(Color c) {
    if (c != null) {axisColor = c;}
  }
  public Color getAxisColor() {
    return axisColor;
  }
  public void setGridColor(Color c) {
    if (c != null) {gridColor = c;}
  }
  public Color getGridColor() {
    return gridColor;
  }
  public void setSampleColor(Color c) {
    if (c != null) {sampleColor = c;}
  }
  public Color getSampleColor() {
    return sampleColor;
  }
  public void setAliasColor(Color c) {
    if (c != null) {aliasColor = c;}
  }
  public Color getAliasColor() {
    return aliasColor;
  }
  public void setBgColor(Color c) {
    if (c != null) {bgColor = c;}
  }
  public Color getBgColor() {
    return bgColor;
  }
  /**
   * Spacing setters store the value unchecked; paint subtracts twice the margin from the canvas
   * size.
   */
  public void setVertSpace(int vs) {
    vertSpace = vs;
  }
  public int getVertSpace() {
   return vertSpace;
   }
  public void setHorzSpace(int hs) {
   horzSpace = hs;
   }
  public int getHorzSpace() {
   return horzSpace;
   }
  public int getVertIntervals() {
   return vertIntervals;
   }
  public void setVertIntervals(int v) {
   vertIntervals = v;
   }
  public int getHorzIntervals() {
   return horzIntervals;
   }
  public void setHorzIntervals(int h) {
   horzIntervals = h;
   }
  public void setYmax(float y) {
    ymax = y;
  }
  public float getYmax() {
    return ymax;
  }
  public void setSignalData(float[] yy) {
    nPoints = yy.length;
    signal = yy;
  }
  public void setSamples(float[] s) {
    nSamples = s.length;
    samples = s;
  }
  /**
   * Leaves nPoints unchanged, because paint reads the alias array with the signal's point count.
   */
  public void setAliasData(float[] yy) {
    alias = yy;
  }
  public void setSignalVisibility(boolean s) {
    showSignal = s;
  }
  public void setSamplesVisibility(boolean s) {
    showSamples = s;
  }
  public void setAliasVisibility(boolean a) {
    showAlias = a;
  }
  public void setGridVisibility(boolean g) {
    showGrid = g;
  }
  /**
   * Before any data is set both counts are zero, so only the axes are drawn. Example on a 600 by
   * 200 canvas with margins of 10: the grid spans x 10 to 590 and y 10 to 190, the zero line is at
   * y 100, and with ymax 1.2 the scale is 90 / 1.2 = 75 px per unit.
   */
  public void paint(Graphics g) {
    int     topOfGrid     = vertSpace;
    int     bottomOfGrid  = this.getSize().height - vertSpace;
    int     yOrigin       = (topOfGrid + bottomOfGrid) / 2;
    int     leftOfGrid    = horzSpace;
    int     rightOfGrid   = this.getSize().width - horzSpace;
    int     gridWidth     = rightOfGrid - leftOfGrid;
    int     gridHeight    = bottomOfGrid - topOfGrid;
    int     posGridHeight = gridHeight / 2;
    int     yhoriz;
    this.setBackground(bgColor);
    // With 500 points on a 580 px width each step is 1.16 px, and 32 samples sit 18.125 px apart,
    // so sample i falls on signal point i*500/32 when both arrays cover the same time span.
    float   dx    = (float)gridWidth / nPoints;
    float   sdx   = (float)gridWidth / nSamples;
    float   yVertScaleFactor = posGridHeight/ymax;
    int[]   xlook = new int[nPoints];
    int[]   ylook = new int[nPoints];
    int     j;
    for (j = 0; j < nPoints; j++) {
      xlook[j] = this.horzSpace + Math.round(j * dx);
    }
    int[]   sampleX = new int[nSamples];
    for (j = 0; j < nSamples; j++) {
      sampleX[j] = this.horzSpace + Math.round(j * sdx);
    }  
    g.setColor(axisColor);
    g.drawLine(horzSpace,topOfGrid,horzSpace,bottomOfGrid);
    g.drawLine(horzSpace,yOrigin,rightOfGrid,yOrigin);
    if (showGrid) {
     g.setColor(gridColor);
     // Splits the grid height into 40 slices and draws every second one, giving 20 dashes of 4.5
     // px on a 180 px grid.
     j = 40;
     int   skip    = 2;
     float yDelta    = (float)gridHeight / j;
    // dashed vertical line at each sample position
    for (int i = 1; i < nSamples; i++) {
       // Starts at 1 because sample 0 sits on the vertical axis at horzSpace.
       for (int jj = 0; jj < j; jj=jj+skip) {
        yhoriz = vertSpace + Math.round(jj * yDelta);
        g.drawLine(sampleX[i],yhoriz,sampleX[i],yhoriz + Math.round(yDelta));
       }
      }
     }
    if (showSignal) {
    g.setColor(plotColor);
    for (j = 0; j < nPoints; j++) {
      // Screen y grows downward, so scaled values are subtracted from the zero line; 1.0 at scale
      // 75 lands at y 25.
      ylook[j] = yOrigin - Math.round(signal[j]*yVertScaleFactor);
    }
    g.drawPolyline(xlook,ylook,nPoints);
   }
    if (showSamples) {
     g.setColor(sampleColor);
     for (j = 0; j < nSamples; j++) {
      int ysample = yOrigin - Math.round(samples[j]*yVertScaleFactor);
      // Draws a 5 by 5 square centered on the sample point.
      g.fillRect(sampleX[j]-2,ysample-2,5,5);
     }
    }
    if (showAlias) {
     g.setColor(aliasColor);
    for (j = 0; j < nPoints; j++) {
      // Reuses ylook and xlook, so the alias curve gets the same x positions as the signal.
      ylook[j] = yOrigin - Math.round(alias[j]*yVertScaleFactor);
    }
    g.drawPolyline(xlook,ylook,nPoints);
   }
    }
}
