package unnamed;

import android.widget.Toast;

import com.belrivio.me.base.MyApp;

public class ToastUtils {

    /**
     * Shows a short toast with the application context, so it can be called from any screen.
     */
    public static void show(String message) {
        Toast.makeText(MyApp.Companion.getHolder(), message, Toast.LENGTH_SHORT).show();
    }
}
