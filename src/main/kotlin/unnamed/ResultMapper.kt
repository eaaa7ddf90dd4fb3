package unnamed

import com.belrivio.me.ui.palm.PalmResultFragment
import com.belrivio.me.ui.palm.util.PalmResultBean
import me.yokeyword.fragmentation.ISupportFragment

/** Opens the palm result screen for a reading. */
object ResultMapper {

    @JvmStatic
    fun map(bean: PalmResultBean): ISupportFragment {
        return PalmResultFragment.newInstance(bean)
    }
}
