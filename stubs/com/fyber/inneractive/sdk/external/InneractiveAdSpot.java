// Stand-in for DT Exchange's ad spot (not served as a jar a Maven build can read): used only as a field type.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
}
