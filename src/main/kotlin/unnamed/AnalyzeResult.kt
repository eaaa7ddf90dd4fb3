package unnamed

import android.util.Pair

/** What ImageLineDetector.analyzeBitmap returns: the annotated picture and the palm reading. */
typealias AnalyzeResult = Pair<*, *>

/** The palm reading (a PalmResultBean). */
val AnalyzeResult.result: Any?
    get() = second
