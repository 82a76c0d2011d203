/*
 * Callback reporting a new top banner position and whether it loops.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

public interface BenefitPluspageTopBannerPositionAndLoopingChangeListener
{
    public void onChange(int position,
                         boolean isLooping);
}
