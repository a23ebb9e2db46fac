/*
 * Stand-in for yzq's zxing CaptureActivity (QR code scanner): a plain Activity with no camera,
 * so it scans nothing; leaving it returns RESULT_CANCELED and no "codedContent".
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
