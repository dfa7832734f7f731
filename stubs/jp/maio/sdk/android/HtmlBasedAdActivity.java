// Stand-in for maio's HtmlBasedAdActivity: used only as a type.
package jp.maio.sdk.android;

import android.app.Activity;

public class HtmlBasedAdActivity extends Activity {
}
