// Stand-in for enjoy xbase's Badge (com.enjoy.xbase.badge, not served): a number shown over a view,
// with chained setters.
package com.enjoy.xbase.badge;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
