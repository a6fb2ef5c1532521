// Stand-in for Audience Network (an ad service, not rebuilt here): what its listeners are handed.
package com.facebook.ads;

public interface Ad {
}
