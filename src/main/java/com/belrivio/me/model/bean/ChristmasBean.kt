/*
 * Plain holder pairing pic and type ids with an image path and offsets.
 */
package com.belrivio.me.model.bean

data class ChristmasBean (
        var pic:Int,  var type:Int, var imagePath:String, var offsetX:Float, var offsetY:Float
)
