/*
 * Wraps a MediaSessionManager.RemoteUserInfo, a class from API 28, so that it can act as a
 * RemoteUserKey. Equality and hashing go to the wrapped info, and the second constructor builds
 * that info from a package name, pid and uid.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import androidx.core.util.ObjectsCompat;

public final class RemoteUserWrapper
        implements RemoteUserKey
{
    public final MediaSessionManager.RemoteUserInfo userInfo;

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof RemoteUserWrapper))
        {
            return false;
        }
        else
        {
            RemoteUserWrapper remoteUserWrapper = (RemoteUserWrapper)other;
            return this.userInfo.equals(remoteUserWrapper.userInfo);
        }
    }

    public int hashCode()
    {
        // Hashing only the field that equals compares keeps hashCode consistent with equals, so
        // wrappers work as hash map keys.
        return ObjectsCompat.hash(this.userInfo);
    }

    public RemoteUserWrapper(MediaSessionManager.RemoteUserInfo userInfo)
    {
        super();
        this.userInfo = userInfo;
    }

    public RemoteUserWrapper(String packageName, int pid, int uid)
    {
        this(new MediaSessionManager.RemoteUserInfo(packageName, pid, uid));
    }
}
