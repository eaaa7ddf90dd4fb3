/*
 * Zooms pages up and fades them out as they move away from the centre.
 */
package unnamed;

import android.view.View;

public class ZoomPageTransformer extends BasePageTransformer {
  @Override public void transformPage(View page, float position) {
    // Scale grows with distance from centre: position 0.5 gives scale 1.5 and alpha 0.5; beyond ±1
    // alpha is 0.
    float scaleFactor = Math.abs(position) + 1;
    page.setScaleX(scaleFactor);
    page.setScaleY(scaleFactor);
    page.setPivotX(page.getWidth() * 0.5f);
    page.setPivotY(page.getHeight() * 0.5f);
    page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scaleFactor - 1));
    if (position == -1f) {
      page.setTranslationX(page.getWidth() * -1);
    }
  }
}
