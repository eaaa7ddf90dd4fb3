package com.belrivio.me.model.bean

/**
 * imageUrl holds an Int, not a URL string; equality compares all fields.
 */
data class HoroscopeBean (var imageUrl:Int, var name:String, var datatime:String, var imagePic:Int,var sign:Int )
