/*
 * Enumerates five feature kinds; @Keep stops code shrinking from renaming or removing them.
 */
package com.dorrolio.tool.home.function;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public enum FunctionType implements Serializable {
    CLEAN,
    BOOST,
    BATTERY,
    CPU,
    VPN;
}
