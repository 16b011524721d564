// Stand-in for the AppLovin SDK configuration handed to the initialisation listener.
package com.applovin.sdk;

/**
 * Empty in this stub, unlike AppLovin's class, which reports values such as the country code.
 */
public final class AppLovinSdkConfiguration {
}
