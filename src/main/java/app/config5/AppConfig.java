/*
 * Keeps one lazily created instance whose printer-info action string is rebuilt from the app id
 * when it is constructed and on each setAppId call.
 */
package app.config5;

public class AppConfig {
  private static AppConfig instance;
  private String _actionPrinterInfo;
  private String _appId = "com.example.mobile.common";

  private AppConfig() {
    updateActionPrinterInfo(_appId);
  }

  public static AppConfig getInstance() {
    if (instance == null) {
      instance = new AppConfig();
    }
    return instance;
  }

  public void setAppId(String appId) {
    _appId = appId;
    updateActionPrinterInfo(appId);
  }

  private void updateActionPrinterInfo(String appId) {
    String actionBase = appId;
    // With the default id this gives com.example.mobile.common.PRINTER_INFO_ACTION.
    String actionPrinterInfo = actionBase + ".PRINTER_INFO_ACTION";

    _actionPrinterInfo = actionPrinterInfo;
  }
}
