// Stand-in for the Google Mobile Ads SDK, which is not served here and no ad service is rebuilt:
// only the members that VideoAdBanner uses.
package com.google.android.gms.ads;

/**
 * Has no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
