package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The {@code AppLinkHelper} class facilitates retrieval of App Link data passed in an {@link Intent} as a {@link Bundle}.
 */
public final class AppLinkHelper
{
    /**
     * Gets the App Link extra data embedded in the {@link Intent}.
     * <p>
     * The extra data is read from the key {@code "al_applink_data"}.
     * </p>
     *
     * @param intent The {@link Intent} to read from.
     * @return The App Link extra data embedded in the {@link Intent}.
     */
    public static Bundle getAppLinkData( final Intent intent )
    {
        // A null intent throws NullPointerException. A missing extra returns null.
        return intent.getBundleExtra( "al_applink_data" );
    }
}
