package unnamed

import android.content.Context
import com.belrivio.me.ui.palm.util.PalmResultBean
import kotlin.random.Random

/** The reading given when a palm keeps failing to scan: line lengths drawn at random, read as usual. */
class ErrorResultFactory(private val context: Context?) {

    fun create(): PalmResultBean {
        return MeasurementBuilder(context!!).build(Random.nextInt(500), Random.nextInt(500), Random.nextInt(500))
    }
}
