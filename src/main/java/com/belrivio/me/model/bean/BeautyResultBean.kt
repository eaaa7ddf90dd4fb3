/*
 * Serializable holder of face scores for nose, eye, mouth, smile, ratio and mark.
 */
package com.belrivio.me.model.bean

import java.io.Serializable

data class BeautyResultBean (var nose: Double,var eye:Double,var mouth:Double,var smile:Int,var goldenRatio:Double,var mark:Double) :Serializable
