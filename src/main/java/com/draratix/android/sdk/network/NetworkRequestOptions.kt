package com.draratix.android.sdk.network

/**
 * Options of a request made by NetworkController.
 */
internal class NetworkRequestOptions
