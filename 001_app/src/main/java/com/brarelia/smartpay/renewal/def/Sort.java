package com.brarelia.smartpay.renewal.def;

/**
 * The main screen's pages, and the kinds of friend lists on the friends page.
 */
public enum Sort {
    financy, life, myBenefit, friends,
    friends_type1, friends_type2, friends_type3, friends_type4, friends_type5
}
