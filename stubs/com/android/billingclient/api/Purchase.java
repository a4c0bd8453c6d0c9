package com.android.billingclient.api;

/**
 * Stand-in for the store billing library's purchase record; the store cannot be reached here.
 * The code reads no member of it, and nothing here makes a purchase: unpaid.
 */
public final class Purchase {
}
