/*
 * Bundles three view limits stored scaled by 120, six timestamps stored as given, and fixed action
 * intervals.
 */
package com.bratatra.cliente.world;

/**
 * Getters return the stored values; the equip, use and boat intervals (ms) are constants
 * independent of any field.
 */
public class ViewLimits
{
  private int minX;
  private int maxX;
  private int maxY;
  /**
   * Each time field is written and read unchanged; unlike the coordinate limits, no scaling is
   * applied.
   */
  private long timeA;
  private long timeB;
  private long timeC;
  private long timeD;
  private long timeE;
  private long timeF;

  public int getEquipInterval()
  {
    return 200;
  }

  public void setMinX(int pMinX)
  {
    // Each X/Y setter stores its argument times 120, so the getter returns the scaled value:
    // setMinX(3) makes getMinX return 360.
    minX = (pMinX * 120);
  }

  public void setTimeA(long pTimeA)
  {
    timeA = pTimeA;
  }

  public int getMinX()
  {
    return minX;
  }

  public void setMaxX(int pMaxX)
  {
    maxX = (pMaxX * 120);
  }

  public void setTimeB(long pTimeB)
  {
    timeB = pTimeB;
  }

  public int getMaxX()
  {
    return maxX;
  }

  public void setMaxY(int pMaxY)
  {
    // There is no Y minimum; maxY is the only vertical limit kept.
    maxY = (pMaxY * 120);
  }

  public void setTimeC(long pTimeC)
  {
    timeC = pTimeC;
  }

  public int getMaxY()
  {
    return maxY;
  }

  public void setTimeD(long pTimeD)
  {
    timeD = pTimeD;
  }

  public int getBoatInterval()
  {
    return 260;
  }

  public void setTimeE(long pTimeE)
  {
    timeE = pTimeE;
  }

  public int getUseInterval()
  {
    return 360;
  }

  public void setTimeF(long pTimeF)
  {
    timeF = pTimeF;
  }

  public long getTimeA()
  {
    return timeA;
  }

  public long getTimeB()
  {
    return timeB;
  }

  public long getTimeC()
  {
    return timeC;
  }

  public long getTimeD()
  {
    return timeD;
  }

  public long getTimeE()
  {
    return timeE;
  }

  public long getTimeF()
  {
    return timeF;
  }
}
