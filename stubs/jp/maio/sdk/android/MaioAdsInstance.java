// Stand-in for maio's MaioAdsInstance: used only as a type.
package jp.maio.sdk.android;

public class MaioAdsInstance {
}
