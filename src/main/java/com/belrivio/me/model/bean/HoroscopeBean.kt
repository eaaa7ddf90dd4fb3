package com.belrivio.me.model.bean

/**
 * imageRes is a drawable resource id; equality compares all fields.
 */
data class HoroscopeBean (var imageRes:Int, var name:String, var datatime:String, var imagePic:Int,var sign:Int )
