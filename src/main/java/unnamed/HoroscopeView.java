package unnamed;

import com.google.firebase.firestore.DocumentSnapshot;

public interface HoroscopeView {
    /**
     * The sign's reading document.
     */
    void showResult(DocumentSnapshot result);
}
