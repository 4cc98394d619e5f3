// Stand-in for the Google Mobile Ads SDK (see AdError).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
