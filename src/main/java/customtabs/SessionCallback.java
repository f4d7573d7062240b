package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The callback a custom tabs session reports to; a Stub is sent to the service as a binder. */
public interface SessionCallback extends IInterface {

    public static abstract class Stub extends Binder implements SessionCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
