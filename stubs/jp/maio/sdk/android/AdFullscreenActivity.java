// Stand-in for maio's AdFullscreenActivity: used only as a type.
package jp.maio.sdk.android;

import android.app.Activity;

public class AdFullscreenActivity extends Activity {
}
