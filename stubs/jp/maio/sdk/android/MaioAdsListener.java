// Stand-in for maio's MaioAdsListener: used only as a type.
package jp.maio.sdk.android;

public abstract class MaioAdsListener implements MaioAdsListenerInterface {
}
