package unnamed;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager page transformer. */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
}
