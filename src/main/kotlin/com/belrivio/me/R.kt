package com.belrivio.me

/** Joins `import com.belrivio.me.R` (and `R.id`) to the id numbers of [R$id]. */
object R {
    typealias id = `R$id`
}
