/*
 * Three CCPA display states, each paired with a fixed integer that getOrd returns.
 */
package com.my.mygamesapp.data

enum class CCPAState(private val ord:Int) {
    NotVisible(0),
    CCPAEnabled(1),
    CCPADisabled(2);

    fun getOrd(): Int {
        return ord
    }
}
