// Stand-in for Google Mobile Ads' RewardItem, which no registry serves: the reward a video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
