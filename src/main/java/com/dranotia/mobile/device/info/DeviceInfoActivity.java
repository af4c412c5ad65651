/*
 * Acts as a dispatcher: it reads the device id and type from its launch intent, picks the matching
 * printer, cloud or premise info activity, and forwards those two extras to it. It then finishes
 * itself so it never stays on the back stack.
 */
package com.dranotia.mobile.device.info;

import android.content.Intent;
import android.os.Bundle;

import app.log.FileLogger;

import com.dranotia.mobile.common.config.ConfigActivity;
import com.dranotia.mobile.device.info.printer.PrinterInfoActivity;
import com.dranotia.mobile.device.info.server.cloud.CloudInfoActivity;
import com.dranotia.mobile.device.info.server.premise.NortaViaActivity;

public class DeviceInfoActivity extends ConfigActivity
{
  private static final String TAG = "DeviceInfoActivity";

  private Intent createIntentForDeviceType(String deviceType)
  {
    Intent intent;

    // A type outside the three cases throws IllegalArgumentException, and a missing type makes the
    // string switch throw NullPointerException.
    switch (deviceType)
    {
      case "DEVICE_TYPE_PRINTER":
        intent = new Intent(this, PrinterInfoActivity.class);
        break;
      case "DEVICE_TYPE_LSP_CLOUD":
        intent = new Intent(this, CloudInfoActivity.class);
        break;
      case "DEVICE_TYPE_LSP_PREMISE":
        intent = new Intent(this, NortaViaActivity.class);
        break;
      default:
        throw new IllegalArgumentException("device type not supported");
    }

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    FileLogger.logUnfiltered(TAG, "");

    super.onCreate(savedInstanceState);

    final String deviceId = getIntent().getStringExtra("DEVICE_ID");
    final String deviceType = getIntent().getStringExtra("DEVICE_TYPE");
    Intent intent = createIntentForDeviceType(deviceType);

    // Only these two extras are copied; other extras on the incoming intent do not reach the
    // target.
    intent.putExtra("DEVICE_ID", deviceId);
    intent.putExtra("DEVICE_TYPE", deviceType);

    startActivity(intent);
    finish();
  }
}
