/*
 * Carries a printer's colour flag and supply levels as a Serializable value, so it can be passed
 * as an Intent extra and read back by the supplies fragment. Only the colour flag and the four
 * cartridge levels have accessors, and every field starts at false or 0.
 */
package printer.supplies;

import java.io.Serializable;

/**
 * 打印机耗材传递类
 */
public class PrinterSupplies implements Serializable {

  /**
   * Decides whether the supplies view model copies the cyan, magenta and yellow levels.
   */
  private boolean isColor = false;
  private boolean wasteTonerBottle = false;
  private boolean fuser = false;
  private boolean transferModule = false;
  private boolean staples = false;

  /**
   * Levels are stored exactly as given, with no range check.
   */
  private int blackCartridge = 0;
  private int cyanCartridge = 0;
  private int magentaCartridge = 0;
  private int yellowCartridge = 0;

  private int blackPhotoconductor = 0;
  private int cyanPhotoconductor = 0;
  private int magentaPhotoconductor = 0;
  private int yellowPhotoconductor = 0;

  private int blackDeveloper = 0;
  private int cyanDeveloper = 0;
  private int magentaDeveloper = 0;
  private int yellowDeveloper = 0;

  public PrinterSupplies() {
  }

  public int getBlackCartridge() {
    return blackCartridge;
  }

  public int getCyanCartridge() {
    return cyanCartridge;
  }

  public int getMagentaCartridge() {
    return magentaCartridge;
  }

  public int getYellowCartridge() {
    return yellowCartridge;
  }

  public boolean isColor() {
    return isColor;
  }

  public void setBlackCartridge(int cartridgeLvl) {
    blackCartridge = cartridgeLvl;
  }

  public void setColor(boolean isColor) {
    this.isColor = isColor;
  }

  public void setCyanCartridge(int cartridgeLvl) {
    cyanCartridge = cartridgeLvl;
  }

  public void setMagentaCartridge(int cartridgeLvl) {
    magentaCartridge = cartridgeLvl;
  }

  public void setYellowCartridge(int cartridgeLvl) {
    yellowCartridge = cartridgeLvl;
  }
}
