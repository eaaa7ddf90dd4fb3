/*
 * Callback contract that hands a loaded ad bean to the listener.
 */
package unnamed;

import com.ad.manager.model.bean.Ad;

public interface AdLoadListener {

    void onAdLoaded(Ad bean);
}
