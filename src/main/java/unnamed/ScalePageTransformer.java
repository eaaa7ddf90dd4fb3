/*
 * Shrinks and fades a page as it moves away from the centre position, for pages within one page of
 * the centre.
 */
package unnamed;

import android.view.View;

public class ScalePageTransformer extends BasePageTransformer {


    @Override
    public void transformPage(View view, float position) {
        if (!(position >= -1 && position <= 1)) {
            return;
        }
        //缩小的效果实现
        float height = view.getHeight();
        float width = view.getWidth();
        //设置位移方式为中央
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        float vertMargin = height * (1 - scale) / 2;
        float horzMargin = width * (1 - scale) / 2;
        view.setPivotY(0.5f * height);
        view.setPivotX(0.5f * width);
        if (position < 0) {
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }

        view.setScaleX(scale);
        view.setScaleY(scale);

        //设置颜色渐变的属性
        view.setAlpha(0.5f + (scale - 0.85f) / (1 - 0.85f) * 0.5f);
    }
}
