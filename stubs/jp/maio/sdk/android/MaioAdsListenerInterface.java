// Stand-in for maio's listener interface: used only as a type.
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
}
