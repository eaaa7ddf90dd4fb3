package com.belrivio.me

/** Joins `import com.belrivio.me.R` (and `R.id`) to the id numbers of [R$id]. */
object R {
    typealias id = `R$id`

    /** StarBarView's `R.styleable` (Java reads these as static fields of `R.styleable`). */
    object styleable {
        @JvmField val StarBarView: IntArray = com.facescan.old.scanner.funny.R.styleable.StarBarView
        @JvmField val StarBarView_star_solid: Int = com.facescan.old.scanner.funny.R.styleable.StarBarView_star_solid
        @JvmField val StarBarView_star_hollow: Int = com.facescan.old.scanner.funny.R.styleable.StarBarView_star_hollow
    }
}
