// Stand-in for Meta Audience Network's banner view (not served as a jar a Maven build can read): used only as a field type.
package com.facebook.ads;

public class AdView {
}
