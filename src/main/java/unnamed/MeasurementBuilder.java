package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.belrivio.me.ui.palm.util.PalmResultBean;
import com.facescan.old.scanner.funny.R;

/**
 * Turns the three traced palm-line lengths (0..499) into a reading: the right trace is the heart line, the left
 * trace the head line and the bottom trace the life line. The title gives the length as a share of the longest
 * possible line and the text is picked by that share.
 */
public class MeasurementBuilder {

    private final Resources resources;

    public MeasurementBuilder(Context context) {
        this.resources = context.getResources();
    }

    public PalmResultBean build(int right, int left, int bottom) {
        PalmResultBean bean = new PalmResultBean();
        bean.heartLength = right;
        bean.headLength = left;
        bean.lifeLength = bottom;
        bean.heartTitle = resources.getString(R.string.palm_heart_title, percent(right));
        bean.heartContent = pick(R.array.palm_heart_contents, right);
        bean.headTitle = resources.getString(R.string.palm_head_title, percent(left));
        bean.headContent = pick(R.array.palm_head_contents, left);
        bean.lifeTitle = resources.getString(R.string.palm_life_title, percent(bottom));
        bean.lifeContent = pick(R.array.palm_life_contents, bottom);
        return bean;
    }

    private static int percent(int length) {
        return length * 100 / 499;
    }

    private String pick(int arrayId, int length) {
        String[] contents = resources.getStringArray(arrayId);
        return contents[Math.min(length * contents.length / 500, contents.length - 1)];
    }
}
